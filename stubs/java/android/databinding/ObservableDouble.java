// Stand-in for the data-binding runtime library (com.android.databinding:library), which is not served here.
package android.databinding;

/**
 * An observable double, 0 until set.
 */
public class ObservableDouble extends BaseObservable {

    private double value;

    public double get() {
        return value;
    }

    /**
     * Stores the value and notifies the callbacks, only when it differs from the current one.
     */
    public void set(double value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
