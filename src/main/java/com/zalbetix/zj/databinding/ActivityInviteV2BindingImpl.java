/*
 * Concrete binding for activity_invite_v2. The constructor collects the layout's views into an
 * 18-slot array, hands them to the parent, and then marks everything dirty so a first pass runs.
 * setUserInfo stores the user, sets a dirty bit and asks for a rebind. executeBindings later takes
 * and clears the bits under the object lock, then copies the user's nick name and video validation
 * fields into nickNameView and sbtTag. The lock guards only mDirtyFlags, not the view updates.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class ActivityInviteV2BindingImpl extends ActivityInviteV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to their slot in the bindings array. Slot 0 is the root and slots 1 and 2
        // are the data-bound name and tag views, so the ids here start at 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 3);
        sViewsWithIds.put(R.id.inviteCard, 4);
        sViewsWithIds.put(R.id.coverLarge, 5);
        sViewsWithIds.put(R.id.avatarView, 6);
        sViewsWithIds.put(R.id.registerDaysView, 7);
        sViewsWithIds.put(R.id.inviteInfoLayout, 8);
        sViewsWithIds.put(R.id.inviterNumber, 9);
        sViewsWithIds.put(R.id.sbt_copy, 10);
        sViewsWithIds.put(R.id.barCode, 11);
        sViewsWithIds.put(R.id.shareToTitle, 12);
        sViewsWithIds.put(R.id.shareLayout, 13);
        sViewsWithIds.put(R.id.btnShareToWechat, 14);
        sViewsWithIds.put(R.id.btnShareToMoments, 15);
        sViewsWithIds.put(R.id.btnShareToQQ, 16);
        sViewsWithIds.put(R.id.btnShareToQzone, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityInviteV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one slot per view: the root, the two bound views and the fifteen id entries above
        // (1 + 2 + 15).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityInviteV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.allen.library.SuperButton) bindings[10]
            , (com.zalbetix.zj.view.ZJTagView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that marked the root and the two bound views for mapping, now that their
        // references are held in fields.
        this.mboundView0.setTag(null);
        this.nickNameView.setTag(null);
        this.sbtTag.setTag(null);
        setRootTag(root);
        // Forces a first pass so the views reflect the current user state, initially null, even if
        // setUserInfo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag; it falls inside the 0x3 mask in
                // executeBindings, so a full refresh updates both bound views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any dirty bit is still set, that is, between a set
            // call and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id for userInfo; any other id returns false. A value of the wrong type
        // makes the cast throw ClassCastException.
        if (1 == variableId) {
            setUserInfo((com.zalbetix.zj.model.zj.ZJUserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfo(@Nullable com.zalbetix.zj.model.zj.ZJUserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // ORs in bit 0x1 rather than assigning, so a pending full refresh (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers that variable 1 changed, then schedules the rebind instead
        // of updating the views right away.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases: with a local field count of zero there is never an observed field to react to.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A set call made during the view
            // updates then leaves a new bit and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalbetix.zj.model.zj.ZJUserInfo userInfo = mUserInfo;
        java.lang.String userInfoNickName = null;
        int userInfoVideoValidation = 0;
        java.lang.String userInfoVideoValidationTag = null;

        // Example: after setUserInfo alone, dirtyFlags is 0x1 and 0x1 & 0x3 = 0x1, so the values
        // are read; a value of 0 skips everything.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user the locals stay null and 0, so the name view gets null text and
                // initTags receives 0 and null.
                if (userInfo != null) {
                    // read userInfo.videoValidation
                    userInfoVideoValidation = userInfo.getVideoValidation();
                    // read userInfo.videoValidationTag
                    userInfoVideoValidationTag = userInfo.getVideoValidationTag();
                    // read userInfo.nickName
                    userInfoNickName = userInfo.getNickName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameView, userInfoNickName);
            // initTags receives the raw validation number and its tag text, and decides itself how
            // sbtTag is shown.
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.initTags(this.sbtTag, userInfoVideoValidation, userInfoVideoValidationTag);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
