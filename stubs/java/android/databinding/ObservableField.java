// Stand-in for the data-binding runtime library (com.android.databinding:library), which is not served here.
package android.databinding;

/**
 * An observable reference, null until set.
 */
public class ObservableField<T> extends BaseObservable {

    private T value;

    public T get() {
        return value;
    }

    /**
     * Stores the value and notifies the callbacks, only when it is not the object already held.
     */
    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
