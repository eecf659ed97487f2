/*
 * Binds a layout with three id-mapped views and no variables. The root LinearLayout in slot 0
 * becomes the inherited container field, so this class keeps no root field of its own. The
 * dirty-flag methods track one pending rebind that executeBindings clears.
 */
package com.telrovan.witbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrovan.witbook.R;

public class ARecommendBindingImpl extends ARecommendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // btn_submit takes slot 2, which the constructor passes as the Button argument. et_content
        // and et_email, in slots 1 and 3, become the two EditTexts.
        sViewsWithIds.put(R.id.et_content, 1);
        sViewsWithIds.put(R.id.btn_submit, 2);
        sViewsWithIds.put(R.id.et_email, 3);
    }

    private long mDirtyFlags = -1L;

    public ARecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ARecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (EditText) bindings[1]
                , (EditText) bindings[3]
                , (LinearLayout) bindings[0]
        );
        // Here container is the root, so its tag is the one mapBindings read; clearing it and then
        // calling setRootTag ties the root to this binding.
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
