/*
 * Binds the profile header layout to a MyProfileVM and forwards clicks back to that model. It maps
 * the inflated view tree into fields and watches the model's userInfo LiveData. It pushes the
 * user's fields into texts, images, tags and visibilities. State lives in mDirtyFlags: 0x1 means
 * the userInfo LiveData emitted, 0x2 means the included user-info binding changed, 0x4 means a new
 * view model was set, and 0x8 means a full invalidation. Setters and change callbacks only raise
 * bits and request a rebind; executeBindings later takes and clears the bits and updates the
 * views. The included include_user_info binding is invalidated with this one, receives the same
 * lifecycle owner and user object, and is executed at the end of every pass.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbetix.zj.R;

/**
 * Implementing the callback Listener lets each OnClickListener built with this binding and an id
 * call back into _internalCallbackOnClick with that id.
 */
public class IncludeMyProfileHeaderBindingImpl extends IncludeMyProfileHeaderBinding implements com.zalbetix.zj.generated.callback.OnClickListener.Listener {

    /**
     * Tells mapBindings that the view in slot 0 contains an include of include_user_info whose
     * binding goes into slot 18; 27 is the same slot count the public constructor passes to
     * mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to slots 19 to 26 so they still reach
     * the base class constructor as fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0,
                new String[]{"include_user_info"},
                new int[]{18},
                new int[]{R.layout.include_user_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_camera, 19);
        sViewsWithIds.put(R.id.iv_video_cert, 20);
        sViewsWithIds.put(R.id.ll_edit_profile, 21);
        sViewsWithIds.put(R.id.tv_my_wallet, 22);
        sViewsWithIds.put(R.id.iv_vip_level_bg, 23);
        sViewsWithIds.put(R.id.tv_vip_level_name, 24);
        sViewsWithIds.put(R.id.tv_vip_level_duration, 25);
        sViewsWithIds.put(R.id.tv_vip_renewal, 26);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * mboundView16 shows the wallet's gold-coin text, which is null when the user or the wallet
     * info is null.
     */
    @NonNull
    private final com.allen.library.shape.ShapeTextView mboundView16;
    /**
     * mboundView10 is VISIBLE only when videoValidation is -1 and GONE otherwise.
     */
    @NonNull
    private final com.allen.library.SuperButton mboundView10;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each callback carries the source id that _internalCallbackOnClick switches on: mCallback3
     * uses 1, mCallback4 uses 2, mCallback5 uses 3, mCallback6 uses 4 and mCallback7 uses 5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Splits the root's view tree into 27 slots with mapBindings and hands the array to the
     * private constructor.
     */
    public IncludeMyProfileHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private IncludeMyProfileHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields. Slot 0 is the userInfo LiveData and slot
        // 1 is the included binding, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
                , (com.zalbetix.zj.databinding.IncludeUserInfoBinding) bindings[18]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[12]
                , (com.zalbetix.zj.view.ZJTagView) bindings[7]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[26]
        );
        // Clears the tags that mapBindings used to locate these views; setRootTag afterwards ties
        // the root view to this binding.
        this.civUser.setTag(null);
        this.ivUserProfileBg.setTag(null);
        this.ivVipBtBg.setTag(null);
        this.llHeaderContent.setTag(null);
        this.llLikeMe.setTag(null);
        this.llLove.setTag(null);
        this.llTagContent.setTag(null);
        this.llVideoCert.setTag(null);
        // These three views have no field in the base class, so they are taken from the slot array
        // here.
        this.mboundView10 = (com.allen.library.SuperButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView16 = (com.allen.library.shape.ShapeTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.tvAge.setTag(null);
        this.tvLocation.setTag(null);
        this.tvLoveCount.setTag(null);
        this.tvMeLoveCount.setTag(null);
        this.tvNickName.setTag(null);
        this.tvSignature.setTag(null);
        this.tvTopOccupation.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.zalbetix.zj.generated.callback.OnClickListener(this, 4);
        // The listeners are only built here. executeBindings attaches them to views on a pass
        // where the 0x8 bit is set.
        mCallback5 = new com.zalbetix.zj.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.zalbetix.zj.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.zalbetix.zj.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.zalbetix.zj.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x8, so the first executeBindings
        // attaches the listeners and fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag word is assigned rather than ORed because 0x8 alone makes executeBindings
            // apply every expression. The include is invalidated too, so it also rebinds in full.
            mDirtyFlags = 0x8L;
        }
        includeUserInfoContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists if this binding has any dirty bit or if the included binding
            // reports pending work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeUserInfoContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is accepted, the same id setViewModel notifies; any other id returns
        // false. A value with id 13 that is not a MyProfileVM fails the cast.
        if (13 == variableId) {
            setViewModel((com.zalbetix.zj.view_model.MyProfileVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbetix.zj.view_model.MyProfileVM ViewModel) {
        // The model is stored before 0x4 is raised, so the next executeBindings reads the new
        // model and re-registers its userInfo LiveData. A null model is accepted and leaves the
        // views at default values.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that any LiveData the included binding observes follows the same lifecycle
        // as this binding.
        includeUserInfoContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or to the include.
        // Returning true makes the base class schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUserInfo((androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.ZJUserInfo>) object, fieldId);
            case 1:
                return onChangeIncludeUserInfoContent((com.zalbetix.zj.databinding.IncludeUserInfoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUserInfo(androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.ZJUserInfo> ViewModelUserInfo, int fieldId) {
        // fieldId 0 means the observed LiveData as a whole emitted a value; any other id is
        // ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeUserInfoContent(com.zalbetix.zj.databinding.IncludeUserInfoBinding IncludeUserInfoContent, int fieldId) {
        // Bit 0x2 is raised for the include, and executeBindings runs the included binding on
        // every pass whatever this bit holds.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means changes that arrive while the
        // views are updated raise fresh bits and trigger another pass rather than being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalbetix.zj.view_model.MyProfileVM viewModel = mViewModel;
        java.lang.String viewModelVideoCertTag = null;
        int viewModelUserInfoVideoValidation = 0;
        androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.ZJUserInfo> viewModelUserInfo = null;
        java.lang.String viewModelUserInfoNickName = null;
        com.zalbetix.zj.model.zj.ZJUserInfo viewModelUserInfo_andThen = null;
        java.lang.String viewModelUserInfoJob = null;
        java.lang.String viewModelUserInfoCover = null;
        long viewModelUserInfoTotalLikeCount = 0;
        long viewModelUserInfoFollowCount = 0;
        java.lang.String userInfoAgeValue = null;
        java.lang.String viewModelUserInfoSaySomethingValue = null;
        boolean viewModelUserInfoSaySomethingIsEmpty = false;
        java.lang.String viewModelUserInfoTotalLikeCountValueOf = null;
        com.zalbetix.zj.model.UserWalletInfoInfo viewModelUserInfoWalletInfo = null;
        java.lang.String viewModelUserInfoAdministrativeDivisionName = null;
        java.lang.String viewModelUserInfoFollowCountValueOf = null;
        java.lang.String viewModelUserInfoWalletInfoGoldCoin = null;
        java.lang.String mboundView11VideoCertText = null;
        int mboundView10Visibility = 0;
        int llVideoCertVisibility = 0;
        int tvLocationVisibility = 0;

        // 0xd combines 0x1, 0x4 and 0x8: userInfo emitted, view model replaced, or full
        // invalidation. A change to the include alone (0x2) skips this whole block.
        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
                // read viewModel.userInfo
                viewModelUserInfo = viewModel.getUserInfo();
            }
            // Observes this LiveData in slot 0 and drops the observer on any LiveData previously
            // held there. With a null model null is passed, and nothing stays observed.
            updateLiveDataRegistration(0, viewModelUserInfo);

            if (viewModelUserInfo != null) {
                // read viewModel.userInfo.getValue()
                viewModelUserInfo_andThen = viewModelUserInfo.getValue();
            }

            // With no model, no LiveData or no value yet, every read keeps its default: null
            // strings, 0 counts and videoValidation 0.
            if (viewModelUserInfo_andThen != null) {
                viewModelUserInfoNickName = viewModelUserInfo_andThen.getNickName();
                viewModelUserInfoCover = viewModelUserInfo_andThen.getCover();
                userInfoAgeValue = viewModelUserInfo_andThen.getAge();
                viewModelUserInfoSaySomethingValue = viewModelUserInfo_andThen.getSaySomething();
                viewModelUserInfoTotalLikeCount = viewModelUserInfo_andThen.getTotalLikeCount();
                viewModelUserInfoVideoValidation = viewModelUserInfo_andThen.getVideoValidation();
                viewModelUserInfoFollowCount = viewModelUserInfo_andThen.getFollowCount();
                viewModelUserInfoJob = viewModelUserInfo_andThen.getJob();
                viewModelVideoCertTag = viewModelUserInfo_andThen.getVideoValidationTag();
                viewModelUserInfoWalletInfo = viewModelUserInfo_andThen.getWalletInfo();
                viewModelUserInfoAdministrativeDivisionName = viewModelUserInfo_andThen.getAdministrativeDivisionName();
            }

            // Defaults still pass through these conversions. For example, a null user gives like
            // and follow texts of "0", a true signature-empty check, and a true location-empty
            // check.
            viewModelUserInfoSaySomethingIsEmpty = android.text.TextUtils.isEmpty(viewModelUserInfoSaySomethingValue);
            viewModelUserInfoTotalLikeCountValueOf = String.valueOf(viewModelUserInfoTotalLikeCount);
            boolean viewModelUserInfoVideoValidationIntN1 = viewModelUserInfoVideoValidation == -1;
            boolean viewModelUserInfoVideoValidationInt0 = viewModelUserInfoVideoValidation == 0;
            boolean viewModelUserInfoVideoValidationInt1 = viewModelUserInfoVideoValidation == 1;
            viewModelUserInfoFollowCountValueOf = String.valueOf(viewModelUserInfoFollowCount);
            boolean viewModelUserInfoAdministrativeDivisionNameIsEmpty = android.text.TextUtils.isEmpty(viewModelUserInfoAdministrativeDivisionName);
            // Records in the local flag copy which side of each condition was taken. Only the
            // local variable changes; mDirtyFlags is not touched.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelUserInfoSaySomethingIsEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelUserInfoVideoValidationIntN1) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelUserInfoVideoValidationInt0) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelUserInfoVideoValidationInt1) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelUserInfoAdministrativeDivisionNameIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read viewModel.userInfo.getValue().walletInfo.goldCoin
            viewModelUserInfoWalletInfoGoldCoin = ((viewModelUserInfoWalletInfo != null) ? (viewModelUserInfoWalletInfo.getGoldCoin()) : (null));
            // unverified (-1) shows the button, otherwise it is gone
            mboundView10Visibility = viewModelUserInfoVideoValidationIntN1 ? 0 : 8;
            // videoValidation 0 shows the under_review text, and any other value shows
            // video_certification. For example, -1 gives video_certification with mboundView10
            // visible, while 1 gives the same text but hides the whole llVideoCert row.
            mboundView11VideoCertText = viewModelUserInfoVideoValidationInt0
                    ? mboundView11.getResources().getString(R.string.under_review)
                    : mboundView11.getResources().getString(R.string.video_certification);
            // verified (1) hides the certification row
            llVideoCertVisibility = viewModelUserInfoVideoValidationInt1 ? 8 : 0;
            // 4 is View.INVISIBLE, so an empty or null division name hides the location text but
            // keeps its space; 0 is VISIBLE.
            tvLocationVisibility = viewModelUserInfoAdministrativeDivisionNameIsEmpty ? 4 : 0;
        }
        // Falls back to the say_something_empty string when the signature is null or empty.
        // Outside the 0xd case it stays null, and the block that would set it is skipped too.
        java.lang.String signature = ((dirtyFlags & 0xdL) != 0)
                ? (viewModelUserInfoSaySomethingIsEmpty
                        ? tvSignature.getResources().getString(R.string.say_something_empty)
                        : viewModelUserInfoSaySomethingValue)
                : null;
        // batch finished
        if ((dirtyFlags & 8) != 0) {
            // Click listeners are attached only on a full invalidation (0x8), so data changes do
            // not reattach them.
            this.civUser.setOnClickListener(mCallback3);
            this.ivVipBtBg.setOnClickListener(mCallback7);
            this.llLikeMe.setOnClickListener(mCallback6);
            this.llLove.setOnClickListener(mCallback5);
            this.tvSignature.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The avatar and the profile background load the same cover value, with 2 and 1 passed
            // as the last argument to loadImage.
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.civUser, viewModelUserInfoCover, 2);
            // The included binding receives the same user object, null included, so both layouts
            // follow one user.
            this.includeUserInfoContent.setUserInfo(viewModelUserInfo_andThen);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.ivUserProfileBg, viewModelUserInfoCover, 1);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.initTags(this.llTagContent, viewModelUserInfoVideoValidation, viewModelVideoCertTag);
            this.llVideoCert.setVisibility(llVideoCertVisibility);
            this.mboundView10.setVisibility(mboundView10Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, mboundView11VideoCertText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelUserInfoWalletInfoGoldCoin);
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setAge(this.tvAge, userInfoAgeValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, viewModelUserInfoAdministrativeDivisionName);
            this.tvLocation.setVisibility(tvLocationVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoveCount, viewModelUserInfoFollowCountValueOf);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMeLoveCount, viewModelUserInfoTotalLikeCountValueOf);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, viewModelUserInfoNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignature, signature);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setTextV2(this.tvTopOccupation, viewModelUserInfoJob);
        }
        // Runs the included binding's pending work after this binding's own view updates, on every
        // pass.
        executeBindingsOn(includeUserInfoContent);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelNull2 = false;
        // localize variables for thread safety
        com.zalbetix.zj.view_model.MyProfileVM viewModel = mViewModel;
        boolean viewModelNull = false;


        // Source ids match the callbacks built in the constructor: 1 is the avatar calling
        // changeAvatar, 2 the signature calling modifySignature, 3 llLove calling myFollowList, 4
        // llLikeMe calling likeMeList, and 5 ivVipBtBg calling goVipRenewal. Other ids do nothing.
        switch (sourceId) {
            case 5: {

                viewModelNull = (null != viewModel);
                if (viewModelNull) {

                    viewModel.goVipRenewal();
                }
                break;
            }
            case 4: {

                viewModelNull2 = (null != viewModel);
                if (viewModelNull2) {

                    viewModel.likeMeList();
                }
                break;
            }
            case 3: {

                viewModelNull2 = (null != viewModel);
                if (viewModelNull2) {

                    viewModel.myFollowList();
                }
                break;
            }
            case 2: {

                viewModelNull2 = (null != viewModel);
                if (viewModelNull2) {

                    viewModel.modifySignature();
                }
                break;
            }
            case 1: {

                viewModelNull2 = (null != viewModel);
                if (viewModelNull2) {

                    viewModel.changeAvatar();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
