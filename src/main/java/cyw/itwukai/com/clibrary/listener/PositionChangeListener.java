/*
 * Reports an item moving from one position index to another.
 */
package cyw.itwukai.com.clibrary.listener;

public interface PositionChangeListener {
    void onPositionChanged(int fromPosition, int toPosition);
}
