package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for the data-binding runtime (not served here): the base of the app's binding classes.
 * It maps a layout's views by the ids each binding gives; the letters are the members the
 * bindings override and call.
 */
public abstract class ViewDataBinding {
    /** Layouts included into a binding's layout; the app's bindings include none. */
    public static class IncludedLayouts {
    }

    private final View root;
    private LifecycleOwner lifecycleOwner;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    /** Marks every binding dirty and asks for a rebind. */
    public abstract void F();

    /** Whether any binding still waits to run. */
    public abstract boolean E();

    /** Runs the bindings. */
    protected abstract void v();

    /** A watched field changed; true when that needs a rebind. */
    protected abstract boolean J(int localFieldId, Object variable, int fieldId);

    /** Asks for the pending bindings to run; they run on the next executePendingBindings. */
    protected void M() {
    }

    public View getRoot() {
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void executePendingBindings() {
        if (E()) {
            v();
        }
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /** Index 0 is the root; each view whose id the binding lists lands at that id's index. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        collect(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void collect(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        if (index > 0) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }
}
