/*
 * Fills the personal profile views from one UserInfo item. setItem stores the item, sets a dirty
 * bit and schedules a rebind. executeBindings then reads the item's fields, using null for each of
 * them when the item is null. It hands them to text setters and app adapters for age, invite
 * number, sex, avatar, VIP background, expiry and VIP info. No field is observed, so changes
 * inside the same UserInfo reach the screen only after setItem or invalidateAll is called again.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentPersonalBindingImpl extends FragmentPersonalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Slots 10 to 19 are views found by id; slots 0 to 9 are the tagged views that carry
        // bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalbetix.zj.R.id.user_vip, 10);
        sViewsWithIds.put(com.zalbetix.zj.R.id.btn_renew, 11);
        sViewsWithIds.put(com.zalbetix.zj.R.id.v_user_vip_space, 12);
        sViewsWithIds.put(com.zalbetix.zj.R.id.btn_verified, 13);
        sViewsWithIds.put(com.zalbetix.zj.R.id.user_verified, 14);
        sViewsWithIds.put(com.zalbetix.zj.R.id.btn_customer_service, 15);
        sViewsWithIds.put(com.zalbetix.zj.R.id.btn_setting, 16);
        sViewsWithIds.put(com.zalbetix.zj.R.id.appearance, 17);
        sViewsWithIds.put(com.zalbetix.zj.R.id.btn_invite, 18);
        sViewsWithIds.put(com.zalbetix.zj.R.id.job_title, 19);
    }
    /**
     * The root ConstraintLayout in slot 0, held here only so that its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the total number of slots, covering indices 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TableRow) bindings[15]
            , (android.widget.TableRow) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TableRow) bindings[16]
            , (android.widget.TableRow) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (online.fenvavel.framework.view.CornerImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[12]
            );
        this.age.setTag(null);
        this.inviterId.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickName.setTag(null);
        this.sexType.setTag(null);
        this.userAvatar.setTag(null);
        this.userInfo.setTag(null);
        this.userLocation.setTag(null);
        this.userVipExpire.setTag(null);
        this.userVipInfo.setTag(null);
        setRootTag(root);
        // Because bit 0x2 is set, the first pass runs every adapter with null values even if
        // setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full invalidation; both it and the item bit 0x1 fall inside the
                // 0x3 mask.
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
        // 9 is the id of the item variable, the same id given to notifyPropertyChanged in setItem.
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
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no fields are registered, so no change callback here ever
        // asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the bits and clearing them under the lock lets a concurrent setItem set new
            // bits for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemNickName = null;
        java.lang.String itemInviteNumber = null;
        java.lang.String itemAdministrativeDivisionName = null;
        com.zalbetix.zj.model.UserInfo item = mItem;
        online.fenvavel.framework.enums.UserSexType itemSexType = null;
        java.lang.String itemAge = null;
        com.zalbetix.zj.model.UserVipInfo itemVip = null;
        java.lang.String itemCover = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every value below stays null, and the adapters receive nulls.
                if (item != null) {
                    // read Item.inviteNumber
                    itemInviteNumber = item.getInviteNumber();
                    // read Item.sexType
                    itemSexType = item.getSexType();
                    // read Item.age
                    itemAge = item.getAge();
                    // read Item.vip
                    itemVip = item.getVip();
                    // read Item.cover
                    itemCover = item.getCover();
                    // read Item.nickName
                    itemNickName = item.getNickName();
                    // read Item.administrativeDivisionName
                    itemAdministrativeDivisionName = item.getAdministrativeDivisionName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setItem(user) sets 0x1, and 0x1 & 0x3 is nonzero, so all nine setters run
            // with that user's values. The same itemVip feeds three adapters: background, expiry
            // date and VIP info.
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setAge(this.age, itemAge);
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setInviteNumber(this.inviterId, itemInviteNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, itemNickName);
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setSexType(this.sexType, itemSexType);
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setAvatar(this.userAvatar, itemCover);
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setVipBackground(this.userInfo, itemVip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userLocation, itemAdministrativeDivisionName);
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setExpireDate(this.userVipExpire, itemVip);
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setVipInfomation(this.userVipInfo, itemVip);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): null
    flag mapping end*/
}
