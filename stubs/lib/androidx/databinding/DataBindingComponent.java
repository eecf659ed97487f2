package androidx.databinding;

/** Stand-in for the data-binding runtime (not served here): the component bindings may be given. */
public interface DataBindingComponent {
}
