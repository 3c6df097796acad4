/*
 * Fills one completion promotion task row from a CompletionPromotionTask. The task name,
 * description and rate go to text views, the associated user's cover goes to the rounded avatar,
 * and the nick name goes to its text view. The sex icon gets true only when the user's sex equals
 * UserSexType.Female. setItem stores the item and marks bit 0x1, and invalidateAll marks bit 0x2;
 * both then ask for a rebind. executeBindings later takes the flags under the object lock, clears
 * them, and rewrites every bound view if either bit was set.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class ItemCompletionPromotionTaskBindingImpl extends ItemCompletionPromotionTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The views at slots 7 and 8 have ids but no bound values, so mapBindings finds them by id
        // and their tags are never cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.typeIcon, 7);
        sViewsWithIds.put(R.id.createDate, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCompletionPromotionTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nine slots, 0 to 8: the root layout at 0, the six bound views at 1 to 6 and
        // the two id-only views at 7 and 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCompletionPromotionTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable field is watched, and the slots are
        // cast in the order the base constructor expects, not in index order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            );
        // Each bound view was located through its layout tag, and the tag is cleared once the view
        // is held in a field.
        this.amountText.setTag(null);
        this.avatarView.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickName.setTag(null);
        this.sexIcon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // This starts with every binding dirty, so the first pass fills all views even if no item
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 0x2 alone makes both checks in executeBindings
                // pass, so dropping a pending 0x1 loses nothing.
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
        // Variable id 9 is the only one accepted, and any other id returns false and leaves the
        // binding unchanged; a value of another type fails this cast with ClassCastException.
        if (9 == variableId) {
            setItem((com.zalbetix.zj.model.zj.CompletionPromotionTask) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zalbetix.zj.model.zj.CompletionPromotionTask Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear the flags,
            // so a call that races a pass is either seen by that pass or left set for the next
            // one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Example: right after construction the flags are 0x2, and a setItem before the first
            // pass makes them 0x3; this pass reads 0x3, leaves 0 behind, and both checks below
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalbetix.zj.model.zj.CompletionPromotionTask item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemDescription = null;
        java.lang.String itemRate = null;
        java.lang.String itemAssociatedUserCover = null;
        java.lang.String itemAssociatedUserNickName = null;
        Object itemAssociatedUserSex = null;
        boolean itemAssociatedUserSexFemale = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item every string stays null and is passed on as null, and the sex
                // test compares null with Female, giving false.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.rate
                    itemRate = item.getRate();
                    // read item.associatedUserCover
                    itemAssociatedUserCover = item.getAssociatedUserCover();
                    // read item.associatedUserNickName
                    itemAssociatedUserNickName = item.getAssociatedUserNickName();
                    // read item.associatedUserSex
                    itemAssociatedUserSex = item.getAssociatedUserSex();
                }
                // read (item.associatedUserSex) == (UserSexType.Female)
                itemAssociatedUserSexFemale = itemAssociatedUserSex == online.fenvavel.framework.enums.UserSexType.Female;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, itemRate);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.avatarView, itemAssociatedUserCover, 2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, itemAssociatedUserNickName);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.bindSelected(this.sexIcon, itemAssociatedUserSexFemale);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
