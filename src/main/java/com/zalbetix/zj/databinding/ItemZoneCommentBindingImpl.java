/*
 * Fills the comment layout's views from a ZoneComment and a nullable show-like flag. Each setter
 * stores its value, ORs its own bit into mDirtyFlags (0x1 for the flag, 0x2 for the comment) and
 * requests a rebind. invalidateAll sets only 0x4, which both masks in executeBindings include.
 * executeBindings then writes only the views whose input changed: 0x5 drives the like button's
 * visibility and 0x6 drives the texts, like state, tag view and VIP icon through
 * TextViewBindingAdapter and ZJAppModelDataBindingAdapter.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;
import com.zalbetix.zj.model.zj.ZoneComment;

public class ItemZoneCommentBindingImpl extends ItemZoneCommentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.commentAvatar, 8);
    sViewsWithIds.put(R.id.nickNameLayout, 9);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * The tag view in slot 3 has no public field; it is only reached through initTags.
   */
  @NonNull
  private final com.zalbetix.zj.view.ZJTagView mboundView3;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public ItemZoneCommentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Maps the view tree into 10 slots; slot 0 is the root ConstraintLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemZoneCommentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0, because no observable fields are tracked and onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ImageView) bindings[2]
        );
    this.commentContent.setTag(null);
    this.commentDataTime.setTag(null);
    this.commentIndex.setTag(null);
    this.commentLikeButton.setTag(null);
    this.commentNickName.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (com.zalbetix.zj.view.ZJTagView) bindings[3];
    this.mboundView3.setTag(null);
    this.vipIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets exactly 0x4, which both masks in executeBindings include, so a full pass rewrites
        // every view.
        mDirtyFlags = 0x4L;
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
    // Id 3 goes to the show-like flag and id 14 to the comment; any other id returns false.
    if (3 == variableId) {
      setIsShowLikeButton((Boolean) variable);
    }
    else if (14 == variableId) {
      setComment((ZoneComment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsShowLikeButton(@Nullable Boolean isShowLikeButton) {
    // The value is stored before bit 0x1 is raised, so the next pass reads the new value.
    this.mIsShowLikeButton = isShowLikeButton;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setComment(@Nullable ZoneComment comment) {
    this.mComment = comment;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and cleared under the lock, so a setter that runs concurrently schedules
    // another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isShowLikeButton = mIsShowLikeButton;
    int itemIsLiked = 0;
    boolean isLiked = false;
    int IsShowLikeButtonViewVISIBLEViewGONE = 0;
    com.zalbetix.zj.model.zj.ZoneComment comment = mComment;
    java.lang.String itemFloorNumber = null;
    java.lang.String commentContent = null;
    int itemVideoValidation = 0;
    java.lang.String commentIndexAndroidStringFloorNumberItemFloorNumber = null;
    java.lang.String itemCommentDateTimeDisplay = null;
    java.lang.String itemVideoValidationTag = null;
    java.lang.String itemNickName = null;
    int itemVipLevel = 0;

    // Mask 0x5 is the show-like bit or the invalidate-all bit.
    if ((dirtyFlags & 0x5L) != 0) {



        // read isShowLikeButton ? View.VISIBLE : View.GONE (null counts as false)
        IsShowLikeButtonViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(isShowLikeButton)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Mask 0x6 is the comment bit or the invalidate-all bit.
    if ((dirtyFlags & 0x6L) != 0) {



        // With a null comment every string stays null and the numbers stay 0, so the like state is
        // false and 0 goes to initTags and setVipOrNot.
        if (comment != null) {
            // read comment.isLiked()
            itemIsLiked = comment.isLiked();
            // read comment.content
            commentContent = comment.getContent();
            // read comment.videoValidationTag
            itemVideoValidationTag = comment.getVideoValidationTag();
            // read comment.vipLevel
            itemVipLevel = comment.getVipLevel();
            // read comment.nickName
            itemNickName = comment.getNickName();
            // read comment.commentDateTimeDisplay
            itemCommentDateTimeDisplay = comment.getCommentDateTimeDisplay();
            // read comment.floorNumber
            itemFloorNumber = comment.getFloorNumber();
            // read comment.videoValidation
            itemVideoValidation = comment.getVideoValidation();
        }


        // read comment.isLiked() == 1
        isLiked = (itemIsLiked) == (1);
        // read @{@string/floor_number(comment.floorNumber)}
        commentIndexAndroidStringFloorNumberItemFloorNumber = commentIndex.getResources().getString(R.string.floor_number, itemFloorNumber);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentContent, commentContent);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentDataTime, itemCommentDateTimeDisplay);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentIndex, commentIndexAndroidStringFloorNumberItemFloorNumber);
        // bindSelected receives the computed boolean, not the raw int from isLiked().
        com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.bindSelected(this.commentLikeButton, isLiked);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentNickName, itemNickName);
        com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.initTags(this.mboundView3, itemVideoValidation, itemVideoValidationTag);
        com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setVipOrNot(this.vipIcon, itemVipLevel);
    }
    // Visibility is applied separately from the like state, so toggling the flag alone does not
    // rewrite the comment texts.
    if ((dirtyFlags & 0x5L) != 0) {

        this.commentLikeButton.setVisibility(IsShowLikeButtonViewVISIBLEViewGONE);
    }
  }
}
