// Stand-in for the data-binding runtime library (com.android.databinding:library), which is not served here.
package android.databinding;

/**
 * An observable int, 0 until set.
 */
public class ObservableInt extends BaseObservable {

    private int value;

    public int get() {
        return value;
    }

    /**
     * Stores the value and notifies the callbacks, only when it differs from the current one.
     */
    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
