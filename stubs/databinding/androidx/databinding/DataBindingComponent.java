// Stand-in for the data binding runtime (not served by the registry): the component handed to bindings.
package androidx.databinding;

/**
 * Supplies instance binding adapters to bindings. The app's adapters are all static, so it declares none.
 */
public interface DataBindingComponent {
}
