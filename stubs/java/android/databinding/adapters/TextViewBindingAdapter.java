// Stand-in for the data-binding runtime library (com.android.databinding:library), which is not served here.
package android.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Binding adapter for android:text.
 */
public class TextViewBindingAdapter {

    /**
     * Sets the text unless the view already shows it, so the cursor and selection of an edited
     * field are kept. Null counts as the empty text; styled text is always set.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        // The library also returns without setting styled text that equals the shown text.
        if (text == null ? old.length() == 0 : !(text instanceof Spanned) && TextUtils.equals(text, old)) {
            return;
        }
        view.setText(text);
    }
}
