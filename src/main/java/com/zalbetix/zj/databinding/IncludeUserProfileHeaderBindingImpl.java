/*
 * Binds the profile header: it observes the view model's userInfo LiveData, writes the user's
 * fields into the header views, forwards the same user to the nested user-info binding, and routes
 * five click targets to view-model actions. Setters and the change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then snapshots the bits, re-registers the
 * LiveData observation, binds the views and finally runs the child's pending bindings in the same
 * pass. The click listeners are built once in the constructor and attached only on a full
 * invalidation. Each listener reads mViewModel when it is clicked.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.zalbetix.zj.R;

/**
 * Implements the callback listener interface, so each OnClickListener built with a source id calls
 * back _internalCallbackOnClick with that id.
 */
public class IncludeUserProfileHeaderBindingImpl extends IncludeUserProfileHeaderBinding implements com.zalbetix.zj.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots; the root, index 0, holds one include of include_user_info whose binding
        // goes to slot 18.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"include_user_info"},
            new int[] {18},
            new int[] {com.zalbetix.zj.R.layout.include_user_info});
        // Null because every slot comes from a view tagged for binding; no view is found by id
        // alone.
        sViewsWithIds = null;
    }
    /**
     * Each of the five listener fields is built once with a fixed source id, so one instance stays
     * attached across passes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    public IncludeUserProfileHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private IncludeUserProfileHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2: field 0 is the userInfo LiveData and field 1 is the included
        // binding. bindings[0] is the root LinearLayout, and bindings[18] is the child binding
        // created from the include.
        super(bindingComponent, root, 2
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (com.zalbetix.zj.databinding.IncludeUserInfoBinding) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (com.zalbetix.zj.view.ZJTagView) bindings[10]
            , (com.allen.library.SuperButton) bindings[7]
            , (com.allen.library.SuperButton) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that marked bound views once mapBindings has read them.
        this.civUser.setTag(null);
        this.ivUserProfileBg.setTag(null);
        this.ivVip.setTag(null);
        this.llHeaderContent.setTag(null);
        this.llLike.setTag(null);
        this.llLoveMe.setTag(null);
        this.llMeLove.setTag(null);
        this.llTagContent.setTag(null);
        this.sbtChat.setTag(null);
        this.sbtFollow.setTag(null);
        this.tvAge.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvLocation.setTag(null);
        this.tvLoveMeCount.setTag(null);
        this.tvMeLoveCount.setTag(null);
        this.tvNickName.setTag(null);
        this.tvSignature.setTag(null);
        this.tvTopOccupation.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.zalbetix.zj.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.zalbetix.zj.generated.callback.OnClickListener(this, 5);
        mCallback9 = new com.zalbetix.zj.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.zalbetix.zj.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.zalbetix.zj.generated.callback.OnClickListener(this, 3);
        // Runs after the listener fields are set, because the full pass it requests (bit 0x8)
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in both the data mask 0xd and the listener mask, so a full pass
                // binds everything. The child is invalidated separately because it keeps its own
                // flags.
                mDirtyFlags = 0x8L;
        }
        includeUserInfoContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header counts as pending while the child still has unbound changes, since both bind
        // in one pass.
        if (includeUserInfoContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 13 is the view model; other ids return false.
        if (13 == variableId) {
            setViewModel((com.zalbetix.zj.view_model.UserProfileVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbetix.zj.view_model.UserProfileVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 falls inside the data mask 0xd but not 0x8, so a new model rebinds the data
            // without reattaching listeners, which read mViewModel when clicked anyway.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData registered in updateLiveDataRegistration needs a lifecycle owner to be
        // observed, so the owner is also passed to the child.
        includeUserInfoContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registration order: 0 is the LiveData registered in
        // executeBindings, 1 is the child registered by setContainedBinding. A true result asks
        // the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserInfo((androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.ZJUserInfo>) object, fieldId);
            case 1 :
                return onChangeIncludeUserInfoContent((com.zalbetix.zj.databinding.IncludeUserInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserInfo(androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.ZJUserInfo> ViewModelUserInfo, int fieldId) {
        // Field id 0 is the whole-object change that a LiveData value update reports.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeUserInfoContent(com.zalbetix.zj.databinding.IncludeUserInfoBinding IncludeUserInfoContent, int fieldId) {
        // Bit 0x2 lies outside masks 0xd and 0x8, so the pass it triggers binds no header view and
        // only runs executeBindingsOn for the child.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so changes that arrive mid-pass schedule a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserInfoNickName = null;
        java.lang.String viewModelUserInfoCover = null;
        java.lang.String viewModelUserInfoAge = null;
        java.lang.String viewModelUserInfoSaySomething = null;
        java.lang.String viewModelUserInfoJob = null;
        java.lang.String viewModelUserInfoVideoValidationTag = null;
        java.lang.String viewModelUserInfoAdministrativeDivisionName = null;
        java.lang.String totalLikeCountString = null;
        java.lang.String byFollowCountString = null;
        java.lang.String followCountString = null;
        java.lang.String signatureText = null;
        androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.ZJUserInfo> viewModelUserInfoLiveData = null;
        com.zalbetix.zj.view_model.UserProfileVM viewModel = mViewModel;
        com.zalbetix.zj.model.zj.ZJUserInfo viewModelUserInfo = null;
        com.zalbetix.zj.model.UserVipInfo viewModelUserInfoVip = null;
        long viewModelUserInfoTotalLikeCount = 0;
        long viewModelUserInfoByFollowCount = 0;
        long viewModelUserInfoFollowCount = 0;
        int viewModelUserInfoVideoValidation = 0;
        int viewModelUserInfoVipVipLevel = 0;
        int tvLocationVisibility = 0;
        boolean saySomethingEmpty = false;
        boolean administrativeDivisionNameEmpty = false;

        // 0xd is 0x1 (a new LiveData value), 0x4 (a new view model) or 0x8 (a full invalidation).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.userInfo
                    viewModelUserInfoLiveData = viewModel.getUserInfo();
                }
            // Called even with a null LiveData, so replacing the view model stops observing the
            // old LiveData and starts on the new one; otherwise the header would follow stale
            // data.
            updateLiveDataRegistration(0, viewModelUserInfoLiveData);


                if (viewModelUserInfoLiveData != null) {
                    // read viewModel.userInfo.getValue()
                    viewModelUserInfo = viewModelUserInfoLiveData.getValue();
                }


                // With no user, every string stays null and every number 0. For example,
                // followCount 0 becomes "0", a null saySomething is empty so the signature falls
                // back to the string resource, and a null division name hides tvLocation.
                if (viewModelUserInfo != null) {
                    // read viewModel.userInfo.getValue().nickName
                    viewModelUserInfoNickName = viewModelUserInfo.getNickName();
                    // read viewModel.userInfo.getValue().cover
                    viewModelUserInfoCover = viewModelUserInfo.getCover();
                    // read viewModel.userInfo.getValue().vip
                    viewModelUserInfoVip = viewModelUserInfo.getVip();
                    // read viewModel.userInfo.getValue().age
                    viewModelUserInfoAge = viewModelUserInfo.getAge();
                    // read viewModel.userInfo.getValue().saySomething
                    viewModelUserInfoSaySomething = viewModelUserInfo.getSaySomething();
                    // read viewModel.userInfo.getValue().totalLikeCount
                    viewModelUserInfoTotalLikeCount = viewModelUserInfo.getTotalLikeCount();
                    // read viewModel.userInfo.getValue().byFollowCount
                    viewModelUserInfoByFollowCount = viewModelUserInfo.getByFollowCount();
                    // read viewModel.userInfo.getValue().videoValidation
                    viewModelUserInfoVideoValidation = viewModelUserInfo.getVideoValidation();
                    // read viewModel.userInfo.getValue().followCount
                    viewModelUserInfoFollowCount = viewModelUserInfo.getFollowCount();
                    // read viewModel.userInfo.getValue().job
                    viewModelUserInfoJob = viewModelUserInfo.getJob();
                    // read viewModel.userInfo.getValue().videoValidationTag
                    viewModelUserInfoVideoValidationTag = viewModelUserInfo.getVideoValidationTag();
                    // read viewModel.userInfo.getValue().administrativeDivisionName
                    viewModelUserInfoAdministrativeDivisionName = viewModelUserInfo.getAdministrativeDivisionName();
                }


            // read TextUtils.isEmpty(viewModel.userInfo.getValue().saySomething)
            saySomethingEmpty = android.text.TextUtils.isEmpty(viewModelUserInfoSaySomething);
            // read String.valueOf(viewModel.userInfo.getValue().totalLikeCount)
            totalLikeCountString = java.lang.String.valueOf(viewModelUserInfoTotalLikeCount);
            // read String.valueOf(viewModel.userInfo.getValue().byFollowCount)
            byFollowCountString = java.lang.String.valueOf(viewModelUserInfoByFollowCount);
            // read String.valueOf(viewModel.userInfo.getValue().followCount)
            followCountString = java.lang.String.valueOf(viewModelUserInfoFollowCount);
            // read TextUtils.isEmpty(viewModel.userInfo.getValue().administrativeDivisionName)
            administrativeDivisionNameEmpty = android.text.TextUtils.isEmpty(viewModelUserInfoAdministrativeDivisionName);
            if ((dirtyFlags & 0xdL) != 0) {
                if (saySomethingEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (administrativeDivisionNameEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // A missing vip object leaves the level at 0 for setProfileVipOrNot.
                if (viewModelUserInfoVip != null) {
                    // read viewModel.userInfo.getValue().vip.vipLevel
                    viewModelUserInfoVipVipLevel = viewModelUserInfoVip.getVipLevel();
                }
                // read TextUtils.isEmpty(viewModel.userInfo.getValue().administrativeDivisionName) ? View.GONE : View.VISIBLE
                tvLocationVisibility = ((administrativeDivisionNameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The fallback text is read from tvSignature's resources, so it follows the view's current
        // configuration.
        if ((dirtyFlags & 0xdL) != 0) {

                    // read TextUtils.isEmpty(viewModel.userInfo.getValue().saySomething) ? @string/say_something_empty : viewModel.userInfo.getValue().saySomething
                    signatureText = ((saySomethingEmpty) ? (tvSignature.getResources().getString(R.string.say_something_empty)) : (viewModelUserInfoSaySomething));
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // The avatar and the background both load the same cover value. Only the last argument
            // differs, 2 here and 1 below, and the adapter interprets it.
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.civUser, viewModelUserInfoCover, 2);
                // Sets bit 0x1 in the child and schedules it; the child's views are updated by
                // executeBindingsOn at the end of this pass.
                this.includeUserInfoContent.setUserInfo(viewModelUserInfo);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.ivUserProfileBg, viewModelUserInfoCover, 1);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setProfileVipOrNot(this.ivVip, viewModelUserInfoVipVipLevel);
            // Tags are built from both the validation number and its tag text, so both must come
            // from the same user.
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.initTags(this.llTagContent, viewModelUserInfoVideoValidation, viewModelUserInfoVideoValidationTag);
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setAge(this.tvAge, viewModelUserInfoAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, totalLikeCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, viewModelUserInfoAdministrativeDivisionName);
            // Visibility is set beside the text, so an empty location is hidden rather than shown
            // blank.
            this.tvLocation.setVisibility(tvLocationVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoveMeCount, byFollowCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMeLoveCount, followCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, viewModelUserInfoNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignature, signatureText);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setTextV2(this.tvTopOccupation, viewModelUserInfoJob);
        }
        // Listeners are attached only on bit 0x8, after construction or invalidateAll, since the
        // same instances stay valid for any view model.
        if ((dirtyFlags & 0x8L) != 0) {

            this.llLike.setOnClickListener(mCallback12);
            this.llLoveMe.setOnClickListener(mCallback10);
            this.llMeLove.setOnClickListener(mCallback11);
            this.sbtChat.setOnClickListener(mCallback8);
            this.sbtFollow.setOnClickListener(mCallback9);
        }
        // Runs last, after the child received the new user above, so both layouts show the same
        // user when this pass ends.
        executeBindingsOn(includeUserInfoContent);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map to views: 1 sbtChat to privateChat, 2 sbtFollow to followUser, 3 llLoveMe
        // to beFollowMeList, 4 llMeLove to meFollowList, 5 llLike to likeMeList.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.zalbetix.zj.view_model.UserProfileVM viewModel = mViewModel;


                // The model is read once into a local; a click before setViewModel, or after it is
                // set to null, does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.privateChat();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.zalbetix.zj.view_model.UserProfileVM viewModel = mViewModel;


                // Same null guard as case 1: without a view model the follow click is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.followUser();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.zalbetix.zj.view_model.UserProfileVM viewModel = mViewModel;


                // Same null guard; llLoveMe clicks do nothing until a view model is set.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.beFollowMeList();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.zalbetix.zj.view_model.UserProfileVM viewModel = mViewModel;


                // Same null guard; llMeLove clicks do nothing until a view model is set.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.meFollowList();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.zalbetix.zj.view_model.UserProfileVM viewModel = mViewModel;


                // Same null guard; llLike clicks do nothing until a view model is set.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.likeMeList();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userInfo
        flag 1 (0x2L): includeUserInfoContent
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(viewModel.userInfo.getValue().saySomething) is false
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.userInfo.getValue().saySomething) is true
        flag 6 (0x40L): TextUtils.isEmpty(viewModel.userInfo.getValue().administrativeDivisionName) is false
        flag 7 (0x80L): TextUtils.isEmpty(viewModel.userInfo.getValue().administrativeDivisionName) is true
    flag mapping end*/
}
