/*
 * Binds a layout rooted at a ScrollView with nine id-mapped children and no variables. The
 * constructor resolves all ten views in one mapBindings pass, passes the nine children to
 * ALoginSetupBinding in its parameter order, and keeps the root privately. The dirty-flag methods
 * then track a single pending rebind that executeBindings clears.
 */
package com.telrovan.witbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrovan.witbook.R;

public class ALoginSetupBindingImpl extends ALoginSetupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers decide the constructor's indexes: img_logo is slot 2 and is passed
        // first, and app_img_close is slot 3 and is passed second.
        sViewsWithIds.put(R.id.llImgLogo, 1);
        sViewsWithIds.put(R.id.img_logo, 2);
        sViewsWithIds.put(R.id.app_img_close, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.account, 5);
        sViewsWithIds.put(R.id.password, 6);
        sViewsWithIds.put(R.id.app_img_login, 7);
        sViewsWithIds.put(R.id.weixin, 8);
        sViewsWithIds.put(R.id.code, 9);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView mboundView0;

    public ALoginSetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ALoginSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[8]
        );
        // root
        this.mboundView0 = (ScrollView) bindings[0];
        // mapBindings reads the root's layout tag, so the tag is cleared only after mapping is
        // done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the layout has no variables; any nonzero value reads as
            // pending in hasPendingBindings.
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
