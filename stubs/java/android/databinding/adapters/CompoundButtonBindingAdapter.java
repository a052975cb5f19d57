// Stand-in for the data-binding runtime library (com.android.databinding:library), which is not served here.
package android.databinding.adapters;

import android.widget.CompoundButton;

/**
 * Binding adapter for android:checked.
 */
public class CompoundButtonBindingAdapter {

    /**
     * Sets the checked state unless it is already so, so no change listener fires for nothing.
     */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
