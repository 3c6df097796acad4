/*
 * Fills one fan row from a ZJFanUser. The cover goes to the avatar, and the nick name, direct
 * count and create time go to text views. The sex icon gets a flag that is true only for
 * UserSexType.Female. Every child view carries a binding, so sViewsWithIds is null and mapBindings
 * collects all six views by their tags. Bit 0x1 marks a new item and bit 0x2 a full invalidation;
 * executeBindings swaps the flags to zero under the lock and redraws all five views if either bit
 * was set.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class ItemFanBindingImpl extends ItemFanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root LinearLayout at 0 and the five bound views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so createTime takes slot 5 and
        // directlyCount takes slot 4.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.avatarView.setTag(null);
        this.createTime.setTag(null);
        this.directlyCount.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickName.setTag(null);
        this.sexIcon.setTag(null);
        setRootTag(root);
        // The first pass therefore runs even if setItem is never called, and it writes null values
        // to every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone covers every expression, so overwriting a pending 0x1 here is
                // harmless.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the local flags are checked, because this row has no included binding whose
            // pending work would need asking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the same id that setItem reports through notifyPropertyChanged; any other id
        // returns false.
        if (9 == variableId) {
            setItem((com.zalbetix.zj.model.zj.ZJFanUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zalbetix.zj.model.zj.ZJFanUser Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about the new item at once, while requestRebind only
        // schedules the pass that updates the views.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the count is 0 in the constructor), so there is never
        // anything to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Example: a setItem after the first pass leaves 0x1 here; 0x1 & 0x3 is nonzero, so
            // every value is reread and all five views are written.
            mDirtyFlags = 0;
        }
        com.zalbetix.zj.model.zj.ZJFanUser item = mItem;
        java.lang.String itemCover = null;
        java.lang.String itemNickName = null;
        java.lang.String itemDirectlyCount = null;
        java.lang.String itemCreateTime = null;
        Object itemSexType = null;
        boolean itemSexTypeFemale = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item all four strings and the sex stay null, so the sex flag comes
                // out false.
                if (item != null) {
                    // read item.cover
                    itemCover = item.getCover();
                    // read item.nickName
                    itemNickName = item.getNickName();
                    // read item.directlyCount
                    itemDirectlyCount = item.getDirectlyCount();
                    // read item.createTime
                    itemCreateTime = item.getCreateTime();
                    // read item.sexType
                    itemSexType = item.getSexType();
                }
                // read (item.sexType) == (UserSexType.Female)
                itemSexTypeFemale = itemSexType == online.fenvavel.framework.enums.UserSexType.Female;
        }
        // Both checks use the same mask, so values are never read without also being written to
        // the views.
        if ((dirtyFlags & 0x3L) != 0) {
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.avatarView, itemCover, 2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createTime, itemCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.directlyCount, itemDirectlyCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, itemNickName);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.bindSelected(this.sexIcon, itemSexTypeFemale);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
