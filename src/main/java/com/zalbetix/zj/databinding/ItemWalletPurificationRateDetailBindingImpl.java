/*
 * Shows a WalletPurificationRate row. setItem stores the item and sets dirty bit 0x1, while
 * invalidateAll sets bit 0x2. executeBindings, run later by the framework, then writes the name
 * and a formatted rate into two text views. mDirtyFlags is read and written only inside
 * synchronized(this), and executeBindings clears it before reading mItem, so an update during
 * binding schedules another pass. dateTimeText is held but never written here.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class ItemWalletPurificationRateDetailBindingImpl extends ItemWalletPurificationRateDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // dateTimeText has an id but no binding expression, so it takes slot 3 and executeBindings
        // leaves it untouched.
        sViewsWithIds.put(R.id.dateTimeText, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemWalletPurificationRateDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A 4-slot array: slot 0 is the root, 1 is nameText, 2 is rateText and 3 is dateTimeText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemWalletPurificationRateDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 comes first because the superclass takes dateTimeText as its first view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only views mapped through expressions get their tags cleared; dateTimeText, found by id,
        // is skipped.
        this.nameText.setTag(null);
        this.rateText.setTag(null);
        setRootTag(root);
        // Forces a first pass, so rateText shows the percent format right away even though no item
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which lies inside the 0x3 mask, so the next pass rewrites both
                // bound views.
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
        // Only variable id 9 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (9 == variableId) {
            setItem((com.zalbetix.zj.model.zj.WalletPurificationRate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zalbetix.zj.model.zj.WalletPurificationRate Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 9 that setVariable accepts, then schedules a rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalbetix.zj.model.zj.WalletPurificationRate item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemRate = null;
        java.lang.String javaLangStringRateTextResourcesGetStringRId0OItemRate = null;

        // Either bit triggers the read; for example the flags are 0x2 after invalidateAll, and 0x2
        // & 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, the name and rate stay null, but the percent string is still
                // formatted, with a null argument, and rateText still receives the result.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.rate
                    itemRate = item.getRate();
                }


                // format item.rate with @string/percent
                javaLangStringRateTextResourcesGetStringRId0OItemRate = rateText.getResources().getString(R.string.percent, itemRate);
        }
        // The rate is formatted through rateText's own resources, so the string follows that
        // view's current configuration.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rateText, javaLangStringRateTextResourcesGetStringRId0OItemRate);
        }
    }
    // dirty flags: 0x1L item changed, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
