/*
 * Binds the task center screen's layout. A static table gives nine id-bearing views fixed slots,
 * the constructor resolves those slots from the inflated root and hands the views to the parent
 * binding, and the dirty flag follows the usual invalidate, check and execute cycle. No view reads
 * the vm variable, so executeBindings only clears the flag and updates nothing.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMyTaskCenterBindingImpl extends ActivityMyTaskCenterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root view, so these ids take slots 1 to 9, which is why the array
        // built in the constructor has ten elements.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalbetix.zj.R.id.toolbar_layout, 1);
        sViewsWithIds.put(com.zalbetix.zj.R.id.hintText, 2);
        sViewsWithIds.put(com.zalbetix.zj.R.id.todayRateUpwardView, 3);
        sViewsWithIds.put(com.zalbetix.zj.R.id.todayRateUpwardText, 4);
        sViewsWithIds.put(com.zalbetix.zj.R.id.line, 5);
        sViewsWithIds.put(com.zalbetix.zj.R.id.currentRateUpwardView, 6);
        sViewsWithIds.put(com.zalbetix.zj.R.id.currentRateUpwardText, 7);
        sViewsWithIds.put(com.zalbetix.zj.R.id.slidingTabLayout, 8);
        sViewsWithIds.put(com.zalbetix.zj.R.id.vp_contentPanel, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyTaskCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the ten-slot array by this table; for example,
        // the view with id toolbar_layout lands in bindings[1].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMyTaskCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in its own parameter order, not slot order, which is why the
        // casts jump from 7 to 6 to 2. The zero means no local field is observed for changes.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root view, and setRootTag then records this binding on the root
        // before the first invalidate.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, and it maps to no field. Any nonzero value keeps
                // hasPendingBindings true until executeBindings clears it.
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
        // Id 12 is the only variable this binding takes. Any other id returns false, so callers
        // can tell the value was not applied.
        if (12 == variableId) {
            setVm((com.zalbetix.zj.view_model.MyTaskCenterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalbetix.zj.view_model.MyTaskCenterVM Vm) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, since
        // executeBindings reads nothing from the vm.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
