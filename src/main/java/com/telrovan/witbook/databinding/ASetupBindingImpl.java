/*
 * Binds a layout rooted at a LinearLayout with nine id-mapped children and no variables. One
 * mapBindings pass fills ten slots; the nine children go to ASetupBinding and the root is kept
 * privately. mDirtyFlags starts with all bits set and marks a pending rebind until executeBindings
 * clears it.
 */
package com.telrovan.witbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrovan.witbook.R;

public class ASetupBindingImpl extends ASetupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers here, not the parameter order, fix which view each argument gets. For
        // example, clear_cache_info is slot 7 and goes in as the second argument.
        sViewsWithIds.put(R.id.app_img_close, 1);
        sViewsWithIds.put(R.id.isupdate, 2);
        sViewsWithIds.put(R.id.isdownloadlesswifi, 3);
        sViewsWithIds.put(R.id.push, 4);
        sViewsWithIds.put(R.id.applysetup, 5);
        sViewsWithIds.put(R.id.setclearcache, 6);
        sViewsWithIds.put(R.id.clear_cache_info, 7);
        sViewsWithIds.put(R.id.del_info, 8);
        sViewsWithIds.put(R.id.versionupdate, 9);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ASetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus nine ids. A smaller count would leave no room for slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ASetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is the slot of the id its parameter is named after.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[5]
        );
        // root
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings reads the layout tag, so it is cleared only after mapping; setRootTag then
        // links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        // The rebind is scheduled rather than run here, and until it runs hasPendingBindings
        // returns true.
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
            // No observable fields are registered (localFieldCount is 0), so every id returns
            // false.
            case 0 :
                return false;
        }
        return false;
    }

}
