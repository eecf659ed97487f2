package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data-binding runtime (see ViewDataBinding): inflates a layout and makes the
 * binding class generated for it, named after the layout (a_agr gives databinding.AAgrBindingImpl).
 */
public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(activity, content.getChildAt(0), layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(inflater.getContext(), root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(Context context, View root, int layoutId) {
        // Finds the binding class by building a name from the layout's resource name (a_agr gives
        // AAgrBindingImpl). The library instead looks it up in its generated mapper. If no class
        // has that name, this throws.
        StringBuilder name = new StringBuilder(context.getPackageName()).append(".databinding.");
        for (String part : context.getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return (T) Class.forName(name.append("BindingImpl").toString())
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no binding for layout " + layoutId, e);
        }
    }
}
