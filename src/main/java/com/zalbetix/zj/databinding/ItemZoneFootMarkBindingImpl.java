/*
 * Binds a post item to a list row made of a constraint-layout root, two text views, a grid view
 * and two included sub-layouts (a poster view and an action view). setItem stores the post and
 * marks a dirty bit, and requestRebind later runs executeBindings. executeBindings copies the
 * post's text and location into the two text views and hands the same post to both included
 * bindings. Changes reported by the included bindings mark their own bits through onFieldChange.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also reach both
 * children, so the row and its includes stay in step.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemZoneFootMarkBindingImpl extends ItemZoneFootMarkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Under the root (slot 0), the poster and action sub-layouts land in slots 3 and 4 of the
        // eight-slot bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_zone_poster_view", "include_zone_action_view"},
            new int[] {3, 4},
            new int[] {com.zalbetix.zj.R.layout.include_zone_poster_view, com.zalbetix.zj.R.layout.include_zone_action_view});
        // These views are found by id rather than by binding tag, each in a fixed slot: 5 for the
        // grid, 6 for the group and 7 for the share view. Slots 1 and 2 are the two tagged text
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalbetix.zj.R.id.imageGridView, 5);
        sViewsWithIds.put(com.zalbetix.zj.R.id.group, 6);
        sViewsWithIds.put(com.zalbetix.zj.R.id.shareToView, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemZoneFootMarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-entry array (slots 0 to 7) from the view tree using the two
        // static tables, so the count must cover the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemZoneFootMarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two included bindings that
        // onFieldChange handles as ids 0 and 1. Each cast relies on its slot holding the view type
        // listed.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.zalbetix.zj.view.photogrid.NineGridView) bindings[5]
            , (com.zalbetix.zj.databinding.IncludeZoneActionViewBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.zalbetix.zj.databinding.IncludeZonePosterViewBinding) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.contentView.setTag(null);
        this.locationView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the row is filled even before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts with every bit set, and this assignment replaces that value
                // and any later bits with 0x8 alone. 0x8 still passes the 0xc test in
                // executeBindings, so every value is rewritten.
                mDirtyFlags = 0x8L;
        }
        posterView.invalidateAll();
        includeActionView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this row or either include still has work to do. The row's own bits are
        // checked under the lock and the children's outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (posterView.hasPendingBindings()) {
            return true;
        }
        if (includeActionView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the only variable id accepted; any other id leaves the state untouched and returns
        // false, so the caller can tell it was not applied.
        if (9 == variableId) {
            setItem((com.zalbetix.zj.model.zj.PostData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zalbetix.zj.model.zj.PostData Item) {
        // Only the flag update is synchronized. notifyPropertyChanged(9) informs listeners of the
        // item, and requestRebind schedules executeBindings.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        posterView.setLifecycleOwner(lifecycleOwner);
        includeActionView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the poster include and 1 is the action include, fixed by the slot
        // order in the super call; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePosterView((com.zalbetix.zj.databinding.IncludeZonePosterViewBinding) object, fieldId);
            case 1 :
                return onChangeIncludeActionView((com.zalbetix.zj.databinding.IncludeZoneActionViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePosterView(com.zalbetix.zj.databinding.IncludeZonePosterViewBinding PosterView, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the child marks bit 0x1. That bit is outside the 0xc mask, so
            // it does not re-read the post; the child is rebound by executeBindingsOn instead.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeActionView(com.zalbetix.zj.databinding.IncludeZoneActionViewBinding IncludeActionView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // Reading and clearing the flags under the lock means a setItem made while binding
            // runs sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSaySomething = null;
        com.zalbetix.zj.model.zj.PostData item = mItem;
        java.lang.String itemLocation = null;

        // 0xc combines the item bit (0x4) and the invalidate-all bit (0x8). For example, after
        // setItem alone dirtyFlags is 0x4, and 0x4 & 0xc is 0x4, so the fields are read. If the
        // item is null, both strings stay null and the text views are cleared.
        if ((dirtyFlags & 0xcL) != 0) {



                if (item != null) {
                    // read item.saySomething
                    itemSaySomething = item.getSaySomething();
                    // read item.location
                    itemLocation = item.getLocation();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, itemSaySomething);
            // Both includes receive the same post, including when it is null.
            this.includeActionView.setItem(item);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setTextV2(this.locationView, itemLocation);
            this.posterView.setItem(item);
        }
        // The children are bound on every pass, even when none of this row's bits were set, so
        // their pending changes are flushed together with the row.
        executeBindingsOn(posterView);
        executeBindingsOn(includeActionView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): posterView
        flag 1 (0x2L): includeActionView
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
