/*
 * Pushes a UserInfo's fields into the profile layout's text and image views. Field reads happen in
 * executeBindings, and the values are handed to project adapters or the standard TextView adapter.
 * A dirty-flag word records an item change (0x1) or a full invalidation (0x2). Either flag causes
 * every bound view to be rewritten in one pass. Nested objects (appearance, vip) are read only
 * when present, and defaults stand in otherwise. The item is not observed: changes inside an
 * existing UserInfo reach the views only after setItem or invalidateAll is called again.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

import online.fenvavel.framework.enums.UserSexType;

/**
 * Registers no click callbacks. The buttons and thumbnail slots are exposed to callers, who set
 * their content and listeners themselves.
 */
public class ActivityUserFragmentBindingImpl extends ActivityUserFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-located views take slots 13 to 35. Slots 0 to 12 are tag-located views that
        // executeBindings writes, plus the root at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.age_layout, 13);
        sViewsWithIds.put(R.id.i_user_info, 14);
        sViewsWithIds.put(R.id.btn_user_video, 15);
        sViewsWithIds.put(R.id.video1, 16);
        sViewsWithIds.put(R.id.video1Cover, 17);
        sViewsWithIds.put(R.id.video2, 18);
        sViewsWithIds.put(R.id.video2Cover, 19);
        sViewsWithIds.put(R.id.video3, 20);
        sViewsWithIds.put(R.id.video3Cover, 21);
        sViewsWithIds.put(R.id.btn_user_album, 22);
        sViewsWithIds.put(R.id.image1, 23);
        sViewsWithIds.put(R.id.image2, 24);
        sViewsWithIds.put(R.id.image3, 25);
        sViewsWithIds.put(R.id.btn_user_date, 26);
        sViewsWithIds.put(R.id.accompany_income_grid, 27);
        sViewsWithIds.put(R.id.income1, 28);
        sViewsWithIds.put(R.id.income2, 29);
        sViewsWithIds.put(R.id.income3, 30);
        sViewsWithIds.put(R.id.accompany_pay_grid, 31);
        sViewsWithIds.put(R.id.pay1, 32);
        sViewsWithIds.put(R.id.pay2, 33);
        sViewsWithIds.put(R.id.pay3, 34);
        sViewsWithIds.put(R.id.toolbarLayout, 35);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityUserFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 36 slots, indices 0 to 35, matching the highest slot, the toolbar's 35.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityUserFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot with a constructor parameter. For example, slot 27 is the income
        // grid, slot 5 is age, and slot 1 is the cover.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (online.fenvavel.framework.view.CornerImageView) bindings[23]
            , (online.fenvavel.framework.view.CornerImageView) bindings[24]
            , (online.fenvavel.framework.view.CornerImageView) bindings[25]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.ImageView) bindings[4]
            , (com.zalbetix.zj.view.UserProfileToolbar) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (online.fenvavel.framework.view.CornerImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (online.fenvavel.framework.view.CornerImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (online.fenvavel.framework.view.CornerImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[3]
            );
        // Every view written by executeBindings was found by tag, so its tag is cleared after
        // mapping.
        this.age.setTag(null);
        this.annualIncome.setTag(null);
        this.appearance.setTag(null);
        this.cover.setTag(null);
        this.height.setTag(null);
        this.iVip.setTag(null);
        this.inviterId.setTag(null);
        this.jobTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickName.setTag(null);
        this.sexType.setTag(null);
        this.userLocation.setTag(null);
        this.weight.setTag(null);
        setRootTag(root);
        // Must run last, so the initial rebind finds all fields assigned and fills every view from
        // the item, which may still be null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole flag word with 0x2, which still falls inside the 0x3 mask
                // checked by executeBindings.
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
        // Only variable id 9 is accepted; for any other id, false is returned.
        if (9 == variableId) {
            setItem((com.zalbetix.zj.model.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zalbetix.zj.model.UserInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // The set bit 0x1 is inside the 0x3 mask, so replacing the item always rewrites every
            // bound view.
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
        // Flags are copied and cleared under the lock. A setItem arriving during the view writes
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalbetix.zj.model.UserInfo item = mItem;
        // These defaults are what the views receive when the item or a nested object is null:
        // empty texts, and zero for weight, height and VIP level.
        int itemAppearanceWeight = 0;
        java.lang.String itemAppearanceAppearanceType = null;
        java.lang.String itemJobTitle = null;
        com.zalbetix.zj.model.UserAppearanceInfo itemAppearance = null;
        int itemVipLevel = 0;
        UserSexType itemSexType = null;
        java.lang.String itemAdministrativeDivisionName = null;
        int itemAppearanceHeight = 0;
        java.lang.String itemInviteNumber = null;
        java.lang.String itemAge = null;
        java.lang.String itemCover = null;
        com.zalbetix.zj.model.UserVipInfo itemVip = null;
        java.lang.String itemNickName = null;

        // 0x3 means either an item change or a full invalidation. With flags at 0x1 or 0x2 alike,
        // every read and write below runs.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item skips all reads. In that case the adapters below get null strings and
            // zero numbers, clearing whatever a previous item showed.
            if (item != null) {
                // read item.jobTitle
                itemJobTitle = item.getJobTitle();
                // read item.inviteNumber
                itemInviteNumber = item.getInviteNumber();
                // read item.age
                itemAge = item.getAge();
                // read item.cover
                itemCover = item.getCover();
                // read item.appearance
                itemAppearance = item.getAppearance();
                // read item.nickName
                itemNickName = item.getNickName();
                // read item.sexType
                itemSexType = item.getSexType();
                // read item.vip
                itemVip = item.getVip();
                // read item.administrativeDivisionName
                itemAdministrativeDivisionName = item.getAdministrativeDivisionName();
            }


            // Appearance is optional. If it is missing, appearance text, weight and height fall
            // back to null, 0 and 0 even when the item itself exists.
            if (itemAppearance != null) {
                // read item.appearance.appearanceType
                itemAppearanceAppearanceType = itemAppearance.getAppearanceType();
                // read item.appearance.weight
                itemAppearanceWeight = itemAppearance.getWeight();
                // read item.appearance.height
                itemAppearanceHeight = itemAppearance.getHeight();
            }
            // Without a vip object, level 0 is passed to setVipOrNot.
            if (itemVip != null) {
                // read item.vip.level
                itemVipLevel = itemVip.getLevel();
            }
        }
        // Uses the same mask as the read block, so views are written only in passes where their
        // values were also freshly read.
        if ((dirtyFlags & 0x3L) != 0) {

            com.zalbetix.zj.model.AppModelDataBindingAdapter.setAge(this.age, itemAge);
            // The whole item, possibly null, is passed here, unlike the other adapters, which get
            // single field values.
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setAnnualIncome(this.annualIncome, item);
            // The appearance type string goes through the standard TextView adapter; null is
            // passed straight through when there is no appearance.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appearance, itemAppearanceAppearanceType);
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setImageUrl(this.cover, itemCover);
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setUserAppearanceHeight(this.height, itemAppearanceHeight);
            // The only adapter here taken from ZJAppModelDataBindingAdapter rather than
            // AppModelDataBindingAdapter.
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setVipOrNot(this.iVip, itemVipLevel);
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setInviteNumber(this.inviterId, itemInviteNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobTitle, itemJobTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, itemNickName);
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setSexType(this.sexType, itemSexType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userLocation, itemAdministrativeDivisionName);
            // Weight is passed as the int read above, so a missing appearance and a real zero
            // weight reach the adapter as the same value.
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setUserAppearanceWeight(this.weight, itemAppearanceWeight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
