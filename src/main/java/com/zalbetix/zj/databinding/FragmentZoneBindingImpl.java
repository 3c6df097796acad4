/*
 * Implements the zone binding with one observed local field, the user toolbar include stored as
 * flHomeTop. Its dirty mask uses 0x1 for include changes, 0x2 for the ZoneViewModel and 0x4 for a
 * full invalidation. Invalidation, pending checks and the lifecycle owner all reach the include
 * too, and every pass ends by running the include's bindings.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

/**
 * The fragment fills the banner, tabs and toolbar itself, so a pass only refreshes the include.
 */
public class FragmentZoneBindingImpl extends FragmentZoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots; the include sits under view 0, the root, and is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_user_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_user_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The banner, tabs and pager are found by id into slots 2, 3 and 4, matching the casts in
        // the constructor.
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentZoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentZoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the banner before the include, so slot 2 comes first in the
        // argument list even though the include is slot 1.
        super(bindingComponent, root, 1
            , (com.ms.banner.Banner) bindings[2]
            , (com.zalbetix.zj.databinding.IncludeUserToolbarBinding) bindings[1]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x4 rather than ORing it, replacing any pending bits with the
                // full-invalidation one.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated along with this binding, so a full rebind also reaches the
        // toolbar.
        flHomeTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending include keeps the whole binding pending even when this mask is zero.
        if (flHomeTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13 is taken; any other id returns false and changes nothing.
        if (13 == variableId) {
            setViewModel((com.zalbetix.zj.view_model.ZoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbetix.zj.view_model.ZoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the include's bindings use the same lifecycle owner.
        flHomeTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlHomeTop((com.zalbetix.zj.databinding.IncludeUserToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlHomeTop(com.zalbetix.zj.databinding.IncludeUserToolbarBinding FlHomeTop, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports the change as handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock; the copy is never read afterwards,
            // because the pass always ends at the include alone.
            mDirtyFlags = 0;
        }

        executeBindingsOn(flHomeTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flHomeTop
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
