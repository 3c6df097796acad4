/*
 * Concrete binding for activity_my_profile_v2 whose only data work is handing its MyProfileVM to
 * the included header binding. The constructor maps eight slots, one of them the header binding,
 * and marks the binding dirty. setViewModel sets a bit and requests a rebind. executeBindings
 * forwards the model when the view-model or full-refresh bit is set, and then always runs the
 * header's own pending bindings. Invalidation, pending-work checks and the lifecycle owner are all
 * passed on to the header, which is watched as local field 0 with its own dirty bit.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class ActivityMyProfileV2BindingImpl extends ActivityMyProfileV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eight slots match the count given to mapBindings. The include is declared under the view
        // in slot 1, the AppBarLayout, and its binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"include_my_profile_header"},
            new int[] {2},
            new int[] {com.zalbetix.zj.R.layout.include_my_profile_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sliding_tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.toolbarLayout, 5);
        sViewsWithIds.put(R.id.iv_publish, 6);
        sViewsWithIds.put(R.id.view_line, 7);
    }

    public ActivityMyProfileV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityMyProfileV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: index 0 is the header binding, watched through onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zalbetix.zj.databinding.IncludeMyProfileHeaderBinding) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[3]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[5]
            , (android.view.View) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.appbarLayout.setTag(null);
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // A full invalidation also resets the header, so both refresh in the next pass.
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
        // Work pending in the header counts as pending here, since executeBindings runs it.
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the variable id for viewModel; any other id returns false.
        if (13 == variableId) {
            setViewModel((com.zalbetix.zj.view_model.MyProfileVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalbetix.zj.view_model.MyProfileVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x2 without touching bit 0x4, so a pending full refresh survives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so any lifecycle-aware bindings inside it follow the
        // same lifecycle.
        this.includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is includeHeader; every other id is ignored.
            case 0 :
                return onChangeIncludeHeader((com.zalbetix.zj.databinding.IncludeMyProfileHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.zalbetix.zj.databinding.IncludeMyProfileHeaderBinding IncludeHeader, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a change to the header binding as a whole: it sets bit 0x1 and returns
            // true so a rebind follows. Other field ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        com.zalbetix.zj.view_model.MyProfileVM viewModel = mViewModel;
        // 0x6 covers the view-model bit and the full-refresh bit. Example: a header change alone
        // gives 0x1, and 0x1 & 0x6 = 0, so the model is not pushed again. After setViewModel the
        // flags are 0x2, and the model, even a null one, is passed on.
        if ((dirtyFlags & 0x6L) != 0) {

                this.includeHeader.setViewModel(viewModel);
        }
        // Sits outside the if so that the header's own pending changes are applied on every pass.
        executeBindingsOn(includeHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHeader
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
