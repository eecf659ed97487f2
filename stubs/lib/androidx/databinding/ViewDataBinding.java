package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for the data-binding runtime (the one served needs a newer Kotlin and lifecycle than the
 * app builds with): the base of the app's binding classes, with the real one's member names.
 * It maps a layout's views by the ids each binding gives.
 */
public abstract class ViewDataBinding {
    /** Layouts included into a binding's layout; the app's bindings include none. */
    public static class IncludedLayouts {
    }

    private final View root;
    private LifecycleOwner lifecycleOwner;

    /**
     * Ignores the component and the local field count, which the library keeps.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    /** Marks every binding dirty and asks for a rebind. */
    public abstract void invalidateAll();

    /** Whether any binding still waits to run. */
    public abstract boolean hasPendingBindings();

    /** Runs the bindings. */
    protected abstract void executeBindings();

    /** A watched field changed; true when that needs a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object variable, int fieldId);

    /** Asks for the pending bindings to run; they run on the next executePendingBindings. */
    protected void requestRebind() {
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
        if (hasPendingBindings()) {
            executeBindings();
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
        // Places views by id only, unlike the library, which also places views by their binding
        // tags.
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
