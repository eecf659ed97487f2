/*
 * Maps the view tree once in its constructor, passes the two buttons and the text view to
 * AAgrBinding, and keeps the root LinearLayout privately. There are no bound variables, so the
 * dirty flag only tracks whether the rebind requested by invalidateAll has run.
 */
package com.telrovan.witbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrovan.witbook.R;

public class AAgrBindingImpl extends AAgrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 follow the root in slot 0. The constructor reads each view back from the
        // slot its id is given here.
        sViewsWithIds.put(R.id.tv_agreement_detail, 1);
        sViewsWithIds.put(R.id.btnAgree, 2);
        sViewsWithIds.put(R.id.btnNoagree, 3);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public AAgrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root and three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AAgrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (TextView) bindings[1]
        );
        // root
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executePendingBindings, which runs executeBindings and clears
        // the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means construction or invalidateAll set a flag that executeBindings
            // has not yet cleared.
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
