/*
 * Concrete binding for activity_activity_detail that copies values from an ActivityDetailVM and
 * its postData LiveData into the layout's views. The constructor maps the inflated tree into 27
 * slots, hands the views with ids to the parent class and calls invalidateAll. After that,
 * setViewModel, LiveData changes and include changes set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and recomputes only the values whose
 * inputs changed. It writes them to the views and finally runs the included action view's
 * bindings, which also share this binding's lifecycle owner and invalidation.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.BR;
import com.zalbetix.zj.R;

public class ActivityActivityDetailBindingImpl extends ActivityActivityDetailBinding {

    /**
     * Slot 1, the inner ConstraintLayout, holds one include_zone_action_view layout whose binding
     * is placed in slot 13.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expression, mapped to slots 14 to 26; with slots 0 to 13
     * this fills all 27 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1, 
            new String[] {"include_zone_action_view"},
            new int[] {13},
            new int[] {R.layout.include_zone_action_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 14);
        sViewsWithIds.put(R.id.refreshLayout, 15);
        sViewsWithIds.put(R.id.commandButton, 16);
        sViewsWithIds.put(R.id.titleLayout, 17);
        sViewsWithIds.put(R.id.registrationButton, 18);
        sViewsWithIds.put(R.id.contentView, 19);
        sViewsWithIds.put(R.id.desiredObjectView, 20);
        sViewsWithIds.put(R.id.imageGridView, 21);
        sViewsWithIds.put(R.id.membersLayout, 22);
        sViewsWithIds.put(R.id.pileAvatarRecyclerView, 23);
        sViewsWithIds.put(R.id.tabLayout, 24);
        sViewsWithIds.put(R.id.viewPager, 25);
        sViewsWithIds.put(R.id.commentLayout, 26);
    }
    /**
     * Bound views that have no public field of their own: slots 0, 1, 12 and 5.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView12;
    @NonNull
    private final com.zalbetix.zj.view.ZJTagView mboundView5;

    public ActivityActivityDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 27 views and bindings, indexed by the
        // slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityActivityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed objects: local field 0 is the postData LiveData and local
        // field 1 is the include binding.
        super(bindingComponent, root, 2
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (com.zalbetix.zj.view.photogrid.NineGridView) bindings[21]
            , (com.zalbetix.zj.databinding.IncludeZoneActionViewBinding) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[15]
            , (com.allen.library.SuperButton) bindings[18]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[14]
            , (androidx.viewpager.widget.ViewPager) bindings[25]
            );
        // Clears the tags that were used to find bound views during mapping; setRootTag then
        // stores this binding on the root.
        this.avatarView.setTag(null);
        this.dateTimeView.setTag(null);
        this.hintView.setTag(null);
        this.ivVip.setTag(null);
        this.locationView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (com.makeramen.roundedimageview.RoundedImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView5 = (com.zalbetix.zj.view.ZJTagView) bindings[5];
        this.mboundView5.setTag(null);
        this.memberCountView.setTag(null);
        this.nickName.setTag(null);
        this.publishTimeView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any earlier bits collapse into 0x8, which both
                // masks in executeBindings include.
                mDirtyFlags = 0x8L;
        }
        // The include is invalidated too, so its views are rebound when executeBindingsOn runs at
        // the end of the pass.
        includeActionView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending for this binding.
        if (includeActionView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, and a value that is not an
        // ActivityDetailVM throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalbetix.zj.view_model.ActivityDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbetix.zj.view_model.ActivityDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks a new model; executeBindings then recomputes both the post values (mask
            // 0xd) and the avatar and hint values (mask 0xc).
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding's viewModel property, separately from the view rebind
        // that follows.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include needs the same owner, or the LiveData it registers is not observed.
        includeActionView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the postData LiveData registered in executeBindings and id 1 is the include
        // binding; a true result means a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPostData((androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.PostData>) object, fieldId);
            case 1 :
                return onChangeIncludeActionView((com.zalbetix.zj.databinding.IncludeZoneActionViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPostData(androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.PostData> ViewModelPostData, int fieldId) {
        // LiveData reports each delivered value with BR._all, so every update sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeActionView(com.zalbetix.zj.databinding.IncludeZoneActionViewBinding IncludeActionView, int fieldId) {
        // Bit 0x2 is in neither mask in executeBindings; the include's views are refreshed only
        // through executeBindingsOn at the end.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // mDirtyFlags bits: 0x1 postData changed, 0x2 include changed, 0x4 new model, 0x8 full
        // invalidate; the field starts with all bits set until the constructor's invalidateAll
        // replaces it with 0x8.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes that arrive during this pass set fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalbetix.zj.view_model.ActivityDetailVM viewModel = mViewModel;
        java.lang.String viewModelPostDataDateTimeStr = null;
        java.lang.String viewModelGetMyAvatar = null;
        com.zalbetix.zj.model.zj.ZJUserInfo viewModelPostDataGetPublishUserInfo = null;
        int viewModelIsMyselfGONEVISIBLE = 0;
        java.lang.String viewModelPostDataPublishTime = null;
        java.lang.String viewModelPostDataLocation = null;
        androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.PostData> viewModelPostData = null;
        com.zalbetix.zj.model.zj.PostData postData = null;
        long postDataGetRegistrationCount = 0;
        boolean viewModelIsMyself = false;
        int viewModelPostDataGetPublishUserInfoGetVipLevel = 0;
        java.lang.String viewModelPostDataGetPublishUserInfoGetCover = null;
        java.lang.String viewModelPostDataGetTopicDisplayName = null;
        int viewModelPostDataGetPublishUserInfoGetVideoValidation = 0;
        java.lang.String viewModelPostDataGetPublishUserInfoGetVideoValidationTag = null;
        java.lang.String viewModelPostDataGetPublishUserInfoGetNickName = null;
        java.lang.String registrationCountText = null;

        // Mask 0xd is postData (0x1), a new model (0x4) or a full invalidate (0x8). Example: a
        // LiveData update alone gives 0x1, so 0x1 & 0xd is 1 and this block runs, while 0x1 & 0xc
        // is 0 and the avatar and hint are left untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            // Mask 0xc: only a new model or a full invalidate re-read myAvatar and isMyself.
            if ((dirtyFlags & 0xcL) != 0) {

                // With a null model the defaults stand: no avatar URL and isMyself false, so the
                // hint ends up VISIBLE.
                if (viewModel != null) {
                    // read viewModel.myAvatar
                    viewModelGetMyAvatar = viewModel.getMyAvatar();
                    // read viewModel.isMyself()
                    viewModelIsMyself = viewModel.isMyself();
                }
                if(viewModelIsMyself) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // read viewModel.isMyself() ? View.GONE : View.VISIBLE
                viewModelIsMyselfGONEVISIBLE = ((viewModelIsMyself) ? (View.GONE) : (View.VISIBLE));
            }

                // Read on every run of this block, since a LiveData-only change still needs the
                // current value.
                if (viewModel != null) {
                    // read viewModel.postData
                    viewModelPostData = viewModel.getPostData();
                }

                // Observes the current LiveData as local field 0 and drops any earlier one; a null
                // model passes null, which stops observing.
                updateLiveDataRegistration(0, viewModelPostData);


                if (viewModelPostData != null) {
                    // read viewModel.postData.getValue()
                    postData = viewModelPostData.getValue();
                }


                // With no postData every post value stays null or 0, so the text views are cleared
                // and the count shows 0.
                if (postData != null) {
                    // read viewModel.postData.getValue().location
                    viewModelPostDataLocation = postData.getLocation();
                    // read viewModel.postData.getValue().publishUserInfo
                    viewModelPostDataGetPublishUserInfo = postData.getPublishUserInfo();
                    // read viewModel.postData.getValue().publishTime
                    viewModelPostDataPublishTime = postData.getPublishTime();
                    // read viewModel.postData.getValue().topicDisplayName
                    viewModelPostDataGetTopicDisplayName = postData.getTopicDisplayName();
                    // read viewModel.postData.getValue().dateTimeStr
                    viewModelPostDataDateTimeStr = postData.getDateTimeStr();
                    // read viewModel.postData.getValue().registrationCount
                    postDataGetRegistrationCount = postData.getRegistrationCount();
                }


                // A post without publishUserInfo leaves the nickname, cover and tag values null
                // and both ints at 0.
                if (viewModelPostDataGetPublishUserInfo != null) {
                    // read viewModel.postData.getValue().publishUserInfo.nickName
                    viewModelPostDataGetPublishUserInfoGetNickName = viewModelPostDataGetPublishUserInfo.getNickName();
                    // read viewModel.postData.getValue().publishUserInfo.vipLevel
                    viewModelPostDataGetPublishUserInfoGetVipLevel = viewModelPostDataGetPublishUserInfo.getVipLevel();
                    // read viewModel.postData.getValue().publishUserInfo.cover
                    viewModelPostDataGetPublishUserInfoGetCover = viewModelPostDataGetPublishUserInfo.getCover();
                    // read viewModel.postData.getValue().publishUserInfo.videoValidationTag
                    viewModelPostDataGetPublishUserInfoGetVideoValidationTag = viewModelPostDataGetPublishUserInfo.getVideoValidationTag();
                    // read viewModel.postData.getValue().publishUserInfo.videoValidation
                    viewModelPostDataGetPublishUserInfoGetVideoValidation = viewModelPostDataGetPublishUserInfo.getVideoValidation();
                }

                // Formats the count into the registration_count string resource; a count of 12, or
                // 0 when there is no post, is passed as the format argument.
                registrationCountText = memberCountView.getResources().getString(R.string.registration_count, ((long) postDataGetRegistrationCount));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // All post-derived views are written together whenever mask 0xd matches, even if only
            // some of the values changed.
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.avatarView, viewModelPostDataGetPublishUserInfoGetCover, 2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTimeView, viewModelPostDataDateTimeStr);
            // The include gets the whole PostData, possibly null; its own views update when
            // executeBindingsOn runs below.
            this.includeActionView.setItem(postData);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setProfileVipOrNot(this.ivVip, viewModelPostDataGetPublishUserInfoGetVipLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationView, viewModelPostDataLocation);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.initTags(this.mboundView5, viewModelPostDataGetPublishUserInfoGetVideoValidation, viewModelPostDataGetPublishUserInfoGetVideoValidationTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberCountView, registrationCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, viewModelPostDataGetPublishUserInfoGetNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.publishTimeView, viewModelPostDataPublishTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelPostDataGetTopicDisplayName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.hintView.setVisibility(viewModelIsMyselfGONEVISIBLE);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.mboundView12, viewModelGetMyAvatar, 2);
        }
        // Runs on every pass, whatever the bits, so the include's pending bindings are flushed
        // after this binding's own.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includeActionView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
