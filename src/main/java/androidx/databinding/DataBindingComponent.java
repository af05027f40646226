package androidx.databinding;

/**
 * The component that the data binding runtime hands to each binding. The app's binding adapters are
 * all static methods, so the component declares no getters.
 */
public interface DataBindingComponent {
}
