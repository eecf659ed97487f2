/*
 * Binds a layout that has six id-mapped views and no variables. The constructor collects those
 * views and the root in one mapBindings pass and casts each slot to the type its parameter
 * expects. It then calls invalidateAll, so one rebind is queued even though executeBindings only
 * clears the flag. hasPendingBindings reads the same flag under the instance lock.
 */
package com.telrovan.witbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrovan.witbook.R;

public class AFeedbackBindingImpl extends AFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here must match the indexes read in the private constructor. For example,
        // btn_submit is slot 6 and becomes the Button argument.
        sViewsWithIds.put(R.id.llImgLogo, 1);
        sViewsWithIds.put(R.id.ratingbar, 2);
        sViewsWithIds.put(R.id.et_content, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.rv_pic_list, 5);
        sViewsWithIds.put(R.id.btn_submit, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public AFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root in slot 0 plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (LinearLayout) bindings[1]
                , (RatingBar) bindings[2]
                , (RecyclerView) bindings[5]
        );
        // root
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done, and setRootTag records this
        // binding on the root view.
        this.mboundView0.setTag(null);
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
            // There are no expressions to evaluate, so clearing the flag is the whole rebind;
            // afterwards hasPendingBindings returns false.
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
