/*
 * Sets up the chat input box so the keyboard's action key shows Done and only hides the keyboard.
 * A single shared instance holds the application context used to reach InputMethodManager. attach
 * can be called on any number of EditTexts, and each gets its own listener.
 */
package cyw.itwukai.com.jr.chat.helper;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Keyboard handling of the chat input box. The keyboard's action key only closes the keyboard;
 * sending stays on the send button.
 */
public class ChatInputManager {
    /**
     * Created lazily by the first getInstance call; contexts passed on later calls are ignored.
     */
    private static ChatInputManager instance;
    private Context context;

    private ChatInputManager(Context context) {
        // Holding the application context, not an Activity, keeps no screen alive through the
        // static instance.
        this.context = context.getApplicationContext();
    }

    /**
     * Singleton; it keeps only the application context.
     */
    public static ChatInputManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChatInputManager(context);
        }
        return instance;
    }

    public void attach(EditText editText) {
        // Makes the keyboard offer Done, the action the listener below handles.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Returning true consumes Done. Other actions return false and get the default
                    // handling.
                    return true;
                }
                return false;
            }
        });
    }
}
