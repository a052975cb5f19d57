// Stand-in for the data-binding runtime library (com.android.databinding:library), which is not served here.
package android.databinding;

/**
 * Carries instance binding adapters into generated bindings. The app declares none, so it is only
 * used as a type.
 */
public interface DataBindingComponent {
}
