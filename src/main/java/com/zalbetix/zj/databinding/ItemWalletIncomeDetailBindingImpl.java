/*
 * Fills a wallet income row from a WalletIncome. setItem stores the object and marks it dirty;
 * later the framework runs executeBindings, which reads all fields of the item in one go and
 * writes them into four text views, the avatar and two selectable icons. A single long,
 * mDirtyFlags, guarded by synchronized(this), records whether a rebind is owed: bit 0x1 means the
 * item changed and 0x2 means invalidateAll was called. executeBindings takes and clears the flags
 * under the lock, so a setItem arriving during binding sets a flag again and leads to another
 * pass.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

import online.fenvavel.framework.enums.UserSexType;

public class ItemWalletIncomeDetailBindingImpl extends ItemWalletIncomeDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots 8 and 9 of the binding
        // array, after the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iconView, 8);
        sViewsWithIds.put(R.id.contentView, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemWalletIncomeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 10-slot array: slot 0 is the root, slots 1 to 7
        // are the bound views, and slots 8 and 9 are iconView and contentView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemWalletIncomeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order; for example
        // amountText is slot 2 and avatarView is slot 6. The 0 means no observable fields are
        // tracked, which matches onFieldChange returning false for every id.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // Tags are cleared only on views mapped through binding expressions; iconView and
        // contentView, reached by id, are left alone.
        this.amountText.setTag(null);
        this.avatarView.setTag(null);
        this.createDate.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sexIcon.setTag(null);
        this.title.setTag(null);
        this.typeIcon.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Forces a first pass so the views reflect the item state, null at this point, instead of
        // layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Since 0x2 lies inside the 0x3 mask checked in
                // executeBindings, every view gets rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including the all-ones value the field starts with.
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
        // Variable id 9 is the only one this binding accepts; for any other id it returns false,
        // so the caller can tell the variable was not applied. A non-WalletIncome object passed
        // with id 9 makes the cast throw ClassCastException.
        if (9 == variableId) {
            setItem((com.zalbetix.zj.model.zj.WalletIncome) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zalbetix.zj.model.zj.WalletIncome Item) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // object.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id 9 that setVariable accepts, then schedules a rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed on its own, so no change reported here ever triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a concurrent setItem either lands in this
            // pass or leaves a fresh flag for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalbetix.zj.model.zj.WalletIncome item = mItem;
        boolean itemTypeEqualsInt1 = false;
        Object itemAssociatedUserSex = null;
        java.lang.String itemAssociatedUserCover = null;
        java.lang.String itemCreateDate = null;
        java.lang.String itemAmount = null;
        java.lang.String itemDescription = null;
        int itemType = 0;
        java.lang.String itemTitle = null;
        boolean itemAssociatedUserSexFemale = false;

        // Either flag bit leads here. After setItem the flags are 0x1, and 0x1 & 0x3 = 1; after
        // invalidateAll they are 0x2, and 0x2 & 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item every read is skipped. The texts become null, itemType stays 0
                // and the sex stays null, so both icons end up not selected.
                if (item != null) {
                    // read item.associatedUserSex
                    itemAssociatedUserSex = item.getAssociatedUserSex();
                    // read item.amount
                    itemAmount = item.getAmount();
                    // read item.createDate
                    itemCreateDate = item.getCreateDate();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.type
                    itemType = item.getType();
                    // read item.associatedUserCover
                    itemAssociatedUserCover = item.getAssociatedUserCover();
                }


                // read (item.associatedUserSex) == (UserSexType.Female)
                itemAssociatedUserSexFemale = itemAssociatedUserSex == UserSexType.Female;
                // read (item.type) == (1)
                itemTypeEqualsInt1 = itemType == 1;
        }
        // All seven bound views are rewritten together; none is ever updated alone.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, itemAmount);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.avatarView, itemAssociatedUserCover, 2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createDate, itemCreateDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemDescription);
            // sexIcon is selected only when the sex is the very UserSexType.Female constant (a
            // reference comparison), and typeIcon only when type equals 1.
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.bindSelected(this.sexIcon, itemAssociatedUserSexFemale);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.bindSelected(this.typeIcon, itemTypeEqualsInt1);
        }
    }
    // dirty flags: 0x1L item changed, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
