/*
 * Forwards the UserProfileVM into the included header binding and keeps the header's pending work
 * in step with its own. mDirtyFlags records what changed: 0x1 the header, 0x2 the view model, 0x4
 * a full invalidation. setViewModel and invalidateAll set bits and request a rebind.
 * executeBindings later takes and clears the bits under the lock, pushes the model into the header
 * when 0x2 or 0x4 is set, and then runs the header's pending bindings.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class ActivityUserProfileV2BindingImpl extends ActivityUserProfileV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; slot 1, the AppBarLayout, holds the include_user_profile_header
        // layout, whose binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"include_user_profile_header"},
            new int[] {2},
            new int[] {R.layout.include_user_profile_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sliding_tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.toolbar_layout, 5);
    }

    public ActivityUserProfileV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityUserProfileV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for watching the header binding, handled in
        // onFieldChange; each slot cast must match the superclass parameter order.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zalbetix.zj.databinding.IncludeUserProfileHeaderBinding) bindings[2]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[3]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.appbarLayout.setTag(null);
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Runs last so every field is assigned before the first rebind is scheduled, and it
        // replaces the all-ones initial value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's own pending work counts as well, so a caller waiting for bindings also
        // waits for the included layout.
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 13 with a UserProfileVM or null sets it and returns true; any other id returns false
        // and changes nothing, while a value of another type for id 13 throws ClassCastException
        // at the cast.
        boolean variableSet = true;
        // 13 is the variable id of viewModel
        if (13 == variableId) {
            setViewModel((com.zalbetix.zj.view_model.UserProfileVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbetix.zj.view_model.UserProfileVM ViewModel) {
        this.mViewModel = ViewModel;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a call made during a rebind leaves its bit for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.zalbetix.zj.databinding.IncludeUserProfileHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.zalbetix.zj.databinding.IncludeUserProfileHeaderBinding IncludeHeader, int fieldId) {
        // field id 0 stands for all properties of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the framework request a rebind of this binding.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalbetix.zj.view_model.UserProfileVM viewModel = mViewModel;

        // Mask 0x6 covers 0x2 and 0x4: after setViewModel the flags are 0x2, and 0x2 & 0x6 is 0x2,
        // so the header receives the model; after only a header change, 0x1 & 0x6 is 0, so the
        // model is not re-sent.
        if ((dirtyFlags & 0x6L) != 0) {
            this.includeHeader.setViewModel(viewModel);
        }
        // Runs in every pass, so header bindings pending for any reason execute together with this
        // binding's.
        executeBindingsOn(includeHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
