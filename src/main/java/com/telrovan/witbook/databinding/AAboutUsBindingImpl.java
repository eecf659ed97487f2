/*
 * Binds a layout with no variables. The constructor maps the view tree once and hands the views to
 * AAboutUsBinding. The dirty-flag methods then report and clear a single pending rebind. Because
 * there are no expressions, executeBindings only clears the flag and onFieldChange never reports a
 * change.
 */
package com.telrovan.witbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrovan.witbook.R;

public class AAboutUsBindingImpl extends AAboutUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id is given a slot in the bindings array. Slot 0 is reserved for the root, so the
        // seven ids take slots 1 to 7.
        sViewsWithIds.put(R.id.llagreement, 1);
        sViewsWithIds.put(R.id.tv_app_contact, 2);
        sViewsWithIds.put(R.id.llcredit, 3);
        sViewsWithIds.put(R.id.checkupdate, 4);
        sViewsWithIds.put(R.id.feedback, 5);
        sViewsWithIds.put(R.id.tv_app_name, 6);
        sViewsWithIds.put(R.id.tv_app_version, 7);
    }

    /**
     * Starts with every bit set, so a new binding counts as pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public AAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
        );
        // mapBindings reads the root's layout tag, so it is cleared only after mapping; setRootTag
        // then links the root view to this binding.
        this.container.setTag(null);
        // root
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

}
