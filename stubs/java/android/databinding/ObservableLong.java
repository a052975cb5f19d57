// Stand-in for the data-binding runtime library (com.android.databinding:library), which is not served here.
package android.databinding;

/**
 * An observable long, 0 until set.
 */
public class ObservableLong extends BaseObservable {

    private long value;

    public long get() {
        return value;
    }

    /**
     * Stores the value and notifies the callbacks, only when it differs from the current one.
     */
    public void set(long value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
