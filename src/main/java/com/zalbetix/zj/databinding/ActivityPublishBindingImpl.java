/*
 * Holds a PublishActivityVM for the activity_publish layout but writes nothing into its views.
 * setViewModel only stores the reference, without setting a dirty bit or notifying listeners.
 * executeBindings only takes and clears the flags. The class mainly maps the root and seven views
 * by id into the parent's fields and keeps the framework's pending-binding state.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbetix.zj.R;
import com.zalbetix.zj.view_model.PublishActivityVM;

public class ActivityPublishBindingImpl extends ActivityPublishBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 are found by id, and slot 0 is the root. The toolbar and list ids resolve
        // from the app's R class and the gallery id from the framework's R class.
        sViewsWithIds.put(R.id.toolbarLayout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(com.zalbetix.zj.R.id.ctx_select_address, 3);
        sViewsWithIds.put(com.zalbetix.zj.R.id.ctx_select_type, 4);
        sViewsWithIds.put(com.zalbetix.zj.R.id.ctx_select_date, 5);
        sViewsWithIds.put(com.zalbetix.zj.R.id.ctx_select_date_stage, 6);
        sViewsWithIds.put(online.fenvavel.framework.R.id.rv_gallery, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one past the highest slot index of 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (com.allen.library.CommonTextView) bindings[3]
            , (com.allen.library.CommonTextView) bindings[5]
            , (com.allen.library.CommonTextView) bindings[6]
            , (com.allen.library.CommonTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the full-rebind bit set; since executeBindings writes nothing, its only effect is
        // that hasPendingBindings returns true until the next pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 is the view model variable; other ids return false.
        if (13 == variableId) {
            setViewModel((PublishActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PublishActivityVM ViewModel) {
        // Stores the reference only: no dirty bit, no notifyPropertyChanged and no rebind request.
        // hasPendingBindings therefore does not change, and listeners on property 13 are not told.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every call, as no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the only work done here; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
