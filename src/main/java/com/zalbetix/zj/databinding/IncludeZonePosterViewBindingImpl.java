/*
 * Renders a PostData's author into the header: the cover image into the avatar, the VIP level into
 * the VIP image, the video validation into a tag view, and the nickname and publish time as text.
 * setItem or invalidateAll set a dirty bit and request a rebind. executeBindings takes the bits
 * under lock, walks from item to publishUserInfo with null checks, and hands every value to the
 * adapters in one step. A null item or author leaves the strings null and the numbers 0, and the
 * adapters receive them as is.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.model.ZJAppModelDataBindingAdapter;
import com.zalbetix.zj.model.zj.PostData;
import com.zalbetix.zj.model.zj.ZJUserInfo;
import com.zalbetix.zj.view.ZJTagView;

public class IncludeZonePosterViewBindingImpl extends IncludeZonePosterViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only commandButton needs an id entry because no expression touches it; the other bound views
    // take slots 1 through 5.
    sViewsWithIds.put(R.id.commandButton, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * The tag view has no public field, so only this class binds it.
   */
  @NonNull
  private final ZJTagView mboundView4;

  public IncludeZonePosterViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots are filled: root 0, avatar 1, VIP image 2, nickname 3, tag view 4, publish time
    // 5, command button 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private IncludeZonePosterViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RoundedImageView) bindings[1]
        , (ImageView) bindings[6]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        );
    // Tags are cleared only on views that carry bound values; commandButton is left as it is.
    this.avatarView.setTag(null);
    this.ivVip.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (ZJTagView) bindings[4];
    this.mboundView4.setTag(null);
    this.nickName.setTag(null);
    this.publishTimeView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 forces a full rebind and passes the 0x3 mask in executeBindings even when no
        // item is set.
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
    // Id 9 matches the id that setItem reports through notifyPropertyChanged; any other id is
    // rejected with false.
    if (9 == variableId) {
      setItem((PostData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable PostData Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR-ing keeps a pending 0x2 bit, so an earlier full invalidate survives.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once so every value in this pass comes from the same item.
    PostData item = mItem;
    String itemPublishUserInfoCover = null;
    int itemPublishUserInfoVideoValidation = 0;
    String itemPublishUserInfoNickName = null;
    String itemPublishTime = null;
    ZJUserInfo itemPublishUserInfo = null;
    String itemPublishUserInfoVideoValidationTag = null;
    int itemPublishUserInfoVipLevel = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null item leaves publishUserInfo and publishTime null, which in turn skips the author
        // block below.
        if (item != null) {
          // read item.publishUserInfo
          itemPublishUserInfo = item.getPublishUserInfo();
          // read item.publishTime
          itemPublishTime = item.getPublishTime();
        }


        // With no author, the cover, nickname and tag stay null, and the validation and VIP level
        // stay 0.
        if (itemPublishUserInfo != null) {
          // read item.publishUserInfo.nickName
          itemPublishUserInfoNickName = itemPublishUserInfo.getNickName();
          // read item.publishUserInfo.videoValidationTag
          itemPublishUserInfoVideoValidationTag = itemPublishUserInfo.getVideoValidationTag();
          // read item.publishUserInfo.cover
          itemPublishUserInfoCover = itemPublishUserInfo.getCover();
          // read item.publishUserInfo.videoValidation
          itemPublishUserInfoVideoValidation = itemPublishUserInfo.getVideoValidation();
          // read item.publishUserInfo.vipLevel
          itemPublishUserInfoVipLevel = itemPublishUserInfo.getVipLevel();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // All five adapters run on every pass, even if only one value changed, because a single item
      // bit covers them all.
      ZJAppModelDataBindingAdapter.loadImage(this.avatarView, itemPublishUserInfoCover, 2);
      ZJAppModelDataBindingAdapter.setProfileVipOrNot(this.ivVip, itemPublishUserInfoVipLevel);
      ZJAppModelDataBindingAdapter.initTags(this.mboundView4, itemPublishUserInfoVideoValidation, itemPublishUserInfoVideoValidationTag);
      TextViewBindingAdapter.setText(this.nickName, itemPublishUserInfoNickName);
      TextViewBindingAdapter.setText(this.publishTimeView, itemPublishTime);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
