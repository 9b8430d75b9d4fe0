package androidx.databinding;

/**
 * The component that generated bindings are handed; this app's binding adapters are static, so it
 * provides none.
 */
public interface DataBindingComponent {
}
