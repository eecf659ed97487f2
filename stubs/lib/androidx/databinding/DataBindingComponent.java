package androidx.databinding;

/** Stand-in for the data-binding runtime (see ViewDataBinding): the component bindings may be given. */
public interface DataBindingComponent {
}
