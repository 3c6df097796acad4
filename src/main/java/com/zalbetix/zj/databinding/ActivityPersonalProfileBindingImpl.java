/*
 * Binds a UserInfo item onto a personal-profile layout. The static id table maps view ids to slots
 * in a 31-element array that mapBindings fills from the view tree. The private constructor hands
 * those slots to the parent class as typed views, and executeBindings copies seven of the item's
 * fields into views. setItem and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the object's lock. No observable fields
 * are registered, so edits inside an item that is already set reach the views only after setItem
 * or invalidateAll is called again.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPersonalProfileBindingImpl extends ActivityPersonalProfileBinding {

    /**
     * Null because the layout has no included layouts whose bindings need to be wired in.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 8 to 30 are found by id.
        // Slots 0 to 7 are absent from this table: they are the root and the seven views whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        // The refresh layout and toolbar ids resolve from the framework module's R class, while
        // the other ids resolve from the app's R class.
        sViewsWithIds.put(online.fenvavel.framework.R.id.refresh_layout, 8);
        sViewsWithIds.put(com.zalbetix.zj.R.id.coordinator, 9);
        sViewsWithIds.put(com.zalbetix.zj.R.id.edit_age, 10);
        sViewsWithIds.put(com.zalbetix.zj.R.id.edit_job, 11);
        sViewsWithIds.put(com.zalbetix.zj.R.id.edit_local, 12);
        sViewsWithIds.put(com.zalbetix.zj.R.id.edit_date, 13);
        sViewsWithIds.put(com.zalbetix.zj.R.id.edit_income, 14);
        sViewsWithIds.put(com.zalbetix.zj.R.id.edit_poeployment, 15);
        sViewsWithIds.put(com.zalbetix.zj.R.id.second_setting_info, 16);
        sViewsWithIds.put(com.zalbetix.zj.R.id.iv_wechat, 17);
        sViewsWithIds.put(com.zalbetix.zj.R.id.iv_qq, 18);
        sViewsWithIds.put(com.zalbetix.zj.R.id.iv_photo, 19);
        sViewsWithIds.put(com.zalbetix.zj.R.id.btn_user_date, 20);
        sViewsWithIds.put(com.zalbetix.zj.R.id.accompany_income_grid, 21);
        sViewsWithIds.put(com.zalbetix.zj.R.id.flex_layout_language, 22);
        sViewsWithIds.put(com.zalbetix.zj.R.id.flex_layout_character, 23);
        sViewsWithIds.put(com.zalbetix.zj.R.id.flex_layout_sport, 24);
        sViewsWithIds.put(com.zalbetix.zj.R.id.accompany_pay_grid, 25);
        sViewsWithIds.put(com.zalbetix.zj.R.id.flex_layout_beverage, 26);
        sViewsWithIds.put(com.zalbetix.zj.R.id.flex_layout_emotion, 27);
        sViewsWithIds.put(com.zalbetix.zj.R.id.flex_layout_music, 28);
        sViewsWithIds.put(com.zalbetix.zj.R.id.register_form, 29);
        sViewsWithIds.put(online.fenvavel.framework.R.id.toolbar_layout, 30);
    }
    /**
     * The root FrameLayout from slot 0, held here because the parent class gets no field for it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityPersonalProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array length, one past the highest slot index of 30 used in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this binding observes no fields. The casts follow the
        // parent constructor's parameter order, not slot order; for example, the first view passed
        // is slot 21 (accompany_income_grid). Reordering either list silently mismatches fields
        // and views.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.zalbetix.zj.view.SquareImageView) bindings[17]
            , (com.zalbetix.zj.view.SquareImageView) bindings[18]
            , (com.zalbetix.zj.view.SquareImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[28]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[29]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[30]
            , (com.zalbetix.zj.view.SquareImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.zalbetix.zj.view.SquareImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.zalbetix.zj.view.SquareImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            );
        // Clears the marker tags that mapBindings used to locate the bound views, so those tags do
        // not stay on the views.
        this.annualIncome.setTag(null);
        this.appearance.setTag(null);
        this.birthday.setTag(null);
        this.cover.setTag(null);
        this.jobTitle.setTag(null);
        this.location.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickName.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: this replaces any pending bits with the full-rebind bit 0x2.
                // executeBindings tests the mask 0x3, so this bit alone is enough to trigger all
                // writes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use. Any set bit, including the initial
            // all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the item variable, the same id setItem passes to notifyPropertyChanged. Any
        // other id leaves this binding unchanged and returns false.
        if (9 == variableId) {
            setItem((com.zalbetix.zj.model.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zalbetix.zj.model.UserInfo Item) {
        // The reference is stored first. Only the dirty bit is set under the lock, so a pass that
        // runs later reads the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that item changed, then schedules executeBindings rather than
        // binding right away.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every call, because no observable fields are registered (local field
        // count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags in one locked step. A setItem that runs during
            // the rest of this pass sets a bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.zalbetix.zj.model.UserInfo.Item
        com.zalbetix.zj.model.UserInfo Item = mItem;
        // field com.zalbetix.zj.model.UserInfo.Item.jobTitle
        java.lang.String itemJobTitle = null;
        // field com.zalbetix.zj.model.UserInfo.Item.birthday
        java.lang.String itemBirthday = null;
        // field com.zalbetix.zj.model.UserInfo.Item.administrativeDivisionName
        java.lang.String itemAdministrativeDivisionName = null;
        // field com.zalbetix.zj.model.UserInfo.Item.appearance
        com.zalbetix.zj.model.UserAppearanceInfo itemAppearance = null;
        // field com.zalbetix.zj.model.UserInfo.Item.annualIncome
        java.lang.String itemAnnualIncome = null;
        // field com.zalbetix.zj.model.UserInfo.Item.nickName
        java.lang.String itemNickName = null;
        // field com.zalbetix.zj.model.UserInfo.Item.cover
        java.lang.String itemCover = null;

        // 0x3 covers bit 0 (item set) and bit 1 (full rebind). After the constructor the flags are
        // 0x2, and 0x2 & 0x3 = 2, so the fields are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local stays null, and the views below are written with
                // null values.
                if (Item != null) {
                    // read com.zalbetix.zj.model.UserInfo.Item.jobTitle
                    itemJobTitle = Item.getJobTitle();
                    // read com.zalbetix.zj.model.UserInfo.Item.birthday
                    itemBirthday = Item.getBirthday();
                    // read com.zalbetix.zj.model.UserInfo.Item.annualIncome
                    itemAnnualIncome = Item.getAnnualIncome();
                    // read com.zalbetix.zj.model.UserInfo.Item.cover
                    itemCover = Item.getCover();
                    // read com.zalbetix.zj.model.UserInfo.Item.appearance
                    itemAppearance = Item.getAppearance();
                    // read com.zalbetix.zj.model.UserInfo.Item.nickName
                    itemNickName = Item.getNickName();
                    // read com.zalbetix.zj.model.UserInfo.Item.administrativeDivisionName
                    itemAdministrativeDivisionName = Item.getAdministrativeDivisionName();
                }
        }
        // Same mask as the read step, so views are written exactly when their values were re-read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.annualIncome, itemAnnualIncome);
            // Appearance and cover go through the app's own adapters. The text views use
            // TextViewBindingAdapter.setText, which skips the write when the text is unchanged.
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setUserAppearanceTag(this.appearance, itemAppearance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthday, itemBirthday);
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setImageUrl(this.cover, itemCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobTitle, itemJobTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.location, itemAdministrativeDivisionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, itemNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
