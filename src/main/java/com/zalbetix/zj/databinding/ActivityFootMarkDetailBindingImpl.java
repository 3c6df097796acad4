/*
 * Concrete binding for the foot mark detail layout, which turns a FootMarkDetailVM into view
 * content. mapBindings fills a 20-slot array: slots 0 to 10 are tagged views with expressions, 11
 * is the included action view, and 12 to 19 are views matched by ID. mDirtyFlags tracks what
 * changed: 0x1 the postData LiveData, 0x2 the included binding, 0x4 a new view model and 0x8 a
 * full invalidation. Setters and change callbacks only set bits and request a rebind.
 * executeBindings later copies and clears the bits under the lock, refreshes only the views those
 * bits cover, and then runs the included binding.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbetix.zj.R;

public class ActivityFootMarkDetailBindingImpl extends ActivityFootMarkDetailBinding {

  /**
   * Records that the view in slot 1 contains an include of include_zone_action_view, whose binding
   * is placed in slot 11. The total of 20 slots matches the size passed to mapBindings.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(1, 
            new String[] {"include_zone_action_view"},
            new int[] {11},
            new int[] {com.zalbetix.zj.R.layout.include_zone_action_view});
    // These are views that have IDs but no expressions. They are found by ID and placed in slots
    // 12 to 19.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbarLayout, 12);
    sViewsWithIds.put(R.id.refreshLayout, 13);
    sViewsWithIds.put(R.id.commandButton, 14);
    sViewsWithIds.put(R.id.imageGridView, 15);
    sViewsWithIds.put(R.id.group, 16);
    sViewsWithIds.put(R.id.shareToView, 17);
    sViewsWithIds.put(R.id.commentRecyclerView, 18);
    sViewsWithIds.put(R.id.commentLayout, 19);
  }
  /**
   * These bound views have expressions but no public field: the root, the include's container, the
   * image loaded from myAvatar and the tag view filled by initTags.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
  @NonNull
  private final com.makeramen.roundedimageview.RoundedImageView mboundView10;
  @NonNull
  private final com.zalbetix.zj.view.ZJTagView mboundView5;

  public ActivityFootMarkDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ActivityFootMarkDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 2 gives slot 0 to the postData LiveData and slot 1 to the included
      // binding, as routed in onFieldChange.
      super(bindingComponent, root, 2
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.zalbetix.zj.view.photogrid.NineGridView) bindings[15]
            , (com.zalbetix.zj.databinding.IncludeZoneActionViewBinding) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[12]
            );
        // Clears the tags that mapBindings used to find the views with expressions, leaving those
        // tags free for other code.
        this.avatarView.setTag(null);
        this.contentView.setTag(null);
        this.giveALikeHintView.setTag(null);
        this.ivVip.setTag(null);
        this.locationView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.makeramen.roundedimageview.RoundedImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView5 = (com.zalbetix.zj.view.ZJTagView) bindings[5];
        this.mboundView5.setTag(null);
        this.nickName.setTag(null);
        this.publishTimeView.setTag(null);
        setRootTag(root);
        // The field initializer left every bit set. invalidateAll replaces that with 0x8 and
        // queues the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone is enough because both update masks, 0xd and
                // 0xc, include it.
                mDirtyFlags = 0x8L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        includeActionView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings count as pending if either this binding or the included one still has unapplied
        // changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeActionView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type for id 13 fails at the cast with
        // ClassCastException.
        if (13 == variableId) {
            setViewModel((com.zalbetix.zj.view_model.FootMarkDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbetix.zj.view_model.FootMarkDetailVM ViewModel) {
        // The model is stored before the flag is set, so a rebind that sees 0x4 reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells property observers of this binding about the change, then schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding works with the same lifecycle as this one.
        includeActionView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the registration slots. 0 is postData, registered in
        // executeBindings, and 1 is the included binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPostData((androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.PostData>) object, fieldId);
            case 1 :
                return onChangeIncludeActionView((com.zalbetix.zj.databinding.IncludeZoneActionViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPostData(androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.PostData> ViewModelPostData, int fieldId) {
        // Only field id 0 marks postData dirty. Any other id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeActionView(com.zalbetix.zj.databinding.IncludeZoneActionViewBinding IncludeActionView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lies outside both masks, 0xd and 0xc. Such a change therefore only
                    // reaches the executeBindingsOn call for the included binding.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. Changes that arrive
            // afterwards set fresh bits and trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsFemale = false;
        boolean viewModelIsMyself = false;
        java.lang.String viewModelPostDataPublishUserInfoCover = null;
        java.lang.String viewModelIsFemaleGiveALikeHintViewGetResourcesGetStringGiveALikeHintViewAndroidStringGiveALikeHintMale = null;
        java.lang.String viewModelPostDataPublishUserInfoNickName = null;
        java.lang.String viewModelPostDataSaySomething = null;
        java.lang.String viewModelPostDataLocation = null;
        java.lang.String viewModelIsMyselfViewModelMyAvatar = null;
        int viewModelPostDataPublishUserInfoVideoValidation = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsMyselfVIEWGONEVISIBLE = 0;
        java.lang.String viewModelPostDataPublishUserInfoVideoValidationTag = null;
        java.lang.String viewModelPostDataPublishTime = null;
        com.zalbetix.zj.model.zj.PostData viewModelPostDataValue = null;
        int viewModelPostDataPublishUserInfoVipLevel = 0;
        com.zalbetix.zj.model.zj.ZJUserInfo viewModelPostDataPublishUserInfo = null;
        androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.PostData> viewModelPostData = null;
        // Reads the field once so the whole pass uses one view model. Because the locals start at
        // null, false or 0, a null view model, postData value or publishUserInfo leaves the
        // dependent views with those defaults instead of throwing.
        com.zalbetix.zj.view_model.FootMarkDetailVM viewModel = mViewModel;

        // Mask 0xd covers postData updates, a new view model and invalidation. Example: a LiveData
        // update sets only 0x1, so 0x1 & 0xd runs this block, while 0x1 & 0xc is 0 and the hint
        // and own-avatar views are skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.postData
                    viewModelPostData = viewModel.getPostData();
                }
                // Registers the current postData as local field 0 on each pass. Its later updates
                // then reach onChangeViewModelPostData, and a new view model's LiveData takes over
                // that slot.
                updateLiveDataRegistration(0, viewModelPostData);


                if (viewModelPostData != null) {
                    // read viewModel.postData.getValue()
                    viewModelPostDataValue = viewModelPostData.getValue();
                }


                if (viewModelPostDataValue != null) {
                    // read viewModel.postData.getValue().location
                    viewModelPostDataLocation = viewModelPostDataValue.getLocation();
                    // read viewModel.postData.getValue().publishUserInfo
                    viewModelPostDataPublishUserInfo = viewModelPostDataValue.getPublishUserInfo();
                    // read viewModel.postData.getValue().saySomething
                    viewModelPostDataSaySomething = viewModelPostDataValue.getSaySomething();
                    // read viewModel.postData.getValue().publishTime
                    viewModelPostDataPublishTime = viewModelPostDataValue.getPublishTime();
                }


                if (viewModelPostDataPublishUserInfo != null) {
                    // read viewModel.postData.getValue().publishUserInfo.cover
                    viewModelPostDataPublishUserInfoCover = viewModelPostDataPublishUserInfo.getCover();
                    // read viewModel.postData.getValue().publishUserInfo.nickName
                    viewModelPostDataPublishUserInfoNickName = viewModelPostDataPublishUserInfo.getNickName();
                    // read viewModel.postData.getValue().publishUserInfo.videoValidationTag
                    viewModelPostDataPublishUserInfoVideoValidationTag = viewModelPostDataPublishUserInfo.getVideoValidationTag();
                    // read viewModel.postData.getValue().publishUserInfo.videoValidation
                    viewModelPostDataPublishUserInfoVideoValidation = viewModelPostDataPublishUserInfo.getVideoValidation();
                    // read viewModel.postData.getValue().publishUserInfo.vipLevel
                    viewModelPostDataPublishUserInfoVipLevel = viewModelPostDataPublishUserInfo.getVipLevel();
                }
        }
        // Mask 0xc covers only a new view model or invalidation, because isFemale, myAvatar and
        // isMyself are plain reads that are not observed.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isFemale
                    viewModelIsFemale = viewModel.isFemale();
                    // read viewModel.myAvatar
                    viewModelIsMyselfViewModelMyAvatar = viewModel.getMyAvatar();
                    // read viewModel.isMyself
                    viewModelIsMyself = viewModel.isMyself();
                }
            // Bits 0x10 to 0x80 record which branch each boolean took, on the local copy only;
            // mDirtyFlags is not changed.
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelIsFemale) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelIsMyself) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.isFemale ? @string/give_a_like_hint_female : @string/give_a_like_hint_male
                viewModelIsFemaleGiveALikeHintViewGetResourcesGetStringGiveALikeHintViewAndroidStringGiveALikeHintMale = ((viewModelIsFemale) ? (giveALikeHintView.getResources().getString(R.string.give_a_like_hint_female)) : (giveALikeHintView.getResources().getString(R.string.give_a_like_hint_male)));
                // read viewModel.isMyself ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsMyselfVIEWGONEVISIBLE = ((viewModelIsMyself) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.avatarView, viewModelPostDataPublishUserInfoCover, 2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, viewModelPostDataSaySomething);
            // The included binding receives the same PostData value, which may be null, as its
            // item.
            this.includeActionView.setItem(viewModelPostDataValue);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setProfileVipOrNot(this.ivVip, viewModelPostDataPublishUserInfoVipLevel);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setTextV2(this.locationView, viewModelPostDataLocation);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.initTags(this.mboundView5, viewModelPostDataPublishUserInfoVideoValidation, viewModelPostDataPublishUserInfoVideoValidationTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, viewModelPostDataPublishUserInfoNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.publishTimeView, viewModelPostDataPublishTime);
        }
        // With a null view model both booleans stay false, so the male hint string is shown and
        // the hint view is visible. For the model's own user, isMyself is true and the hint is
        // hidden with GONE.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giveALikeHintView, viewModelIsFemaleGiveALikeHintViewGetResourcesGetStringGiveALikeHintViewAndroidStringGiveALikeHintMale);
            this.giveALikeHintView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsMyselfVIEWGONEVISIBLE);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.mboundView10, viewModelIsMyselfViewModelMyAvatar, 2);
        }
        // Runs last and on every pass, so the included binding applies its own pending changes,
        // including the item set above, in the same pass.
        executeBindingsOn(includeActionView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
