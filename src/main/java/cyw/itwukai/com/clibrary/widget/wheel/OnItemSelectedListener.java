/*
 * The callback LoopView makes with the middle item's index each time a scroll settles, for any
 * non-empty list.
 */
package cyw.itwukai.com.clibrary.widget.wheel;

/**
 * LoopView 停在某一项时回调
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
