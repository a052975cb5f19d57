// Stand-in for the data-binding runtime library (com.android.databinding:library), which is not served here.
package android.databinding;

/**
 * An observable boolean, false until set.
 */
public class ObservableBoolean extends BaseObservable {

    private boolean value;

    public boolean get() {
        return value;
    }

    /**
     * Stores the value and notifies the callbacks, only when it differs from the current one.
     */
    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
