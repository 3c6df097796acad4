/*
 * Copies one HomeUserInfo into the views of an item_home_top_child row, following the same
 * dirty-flag scheme as the item_home_child binding. setItem sets bit 0x1, invalidateAll sets 0x2,
 * and both request a rebind. executeBindings snapshots and clears the flags under the lock, reads
 * the item once and refreshes every bound view whenever either bit is set. Unlike that layout,
 * this row binds a constellation text instead of height, weight, location and job. It also calls
 * initTags with a fixed -1 where the other passes the item's videoValidation.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class ItemHomeTopChildBindingImpl extends ItemHomeTopChildBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sbt_bg, 9);
    sViewsWithIds.put(R.id.iv_top_tag, 10);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

  public ItemHomeTopChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An 11-slot array: slots 0 to 8 come from binding tags, and slots 9 and 10 come from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemHomeTopChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The array indices must match the layout, for example ivVip is slot 2 and tvLikeCount is slot
    // 3.
    super(bindingComponent, root, 0
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[9]
        , (com.zalbetix.zj.view.ZJTagView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.ivAvatar.setTag(null);
    this.ivLikeStatus.setTag(null);
    this.ivVip.setTag(null);
    this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.boundView0.setTag(null);
    this.sbtTag.setTag(null);
    this.tvAge.setTag(null);
    this.tvConstellation.setTag(null);
    this.tvLikeCount.setTag(null);
    this.tvNickName.setTag(null);
    // Tags the root with this binding so that a later bind on the same view can find it.
    setRootTag(root);
    // Requests the first pass. A setItem made before it runs is folded into the same pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags, including the all-ones start value. 0x2 by itself satisfies the
        // 0x3 checks in executeBindings.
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
    // Only id 9 is handled, the same id that setItem notifies. Other ids return false, and a
    // non-HomeUserInfo value fails the cast.
    if (9 == variableId) {
      setItem((com.zalbetix.zj.model.zj.HomeUserInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.zalbetix.zj.model.zj.HomeUserInfo Item) {
    // Stores the item first so the pass requested afterwards sees it. null is accepted.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no observable fields are registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags inside the lock means that an item set during this pass raises new bits
    // and causes another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemVideoValidationTag = null;
    int colorAccentColorTvLikeCountColorColorFF4777ItemIsLikeJavaLangInt1 = 0;
    java.lang.String itemAge = null;
    java.lang.String stringValueOfItemLikeNumber = null;
    java.lang.String itemCover = null;
    android.graphics.drawable.Drawable ivLikeStatusAndroidDrawableIcHomeLikeNoIvLikeStatusAndroidDrawableIcHomeLikeYes = null;
    int itemCoverLikeCount = 0;
    java.lang.String itemNickName = null;
    int itemVipLevel = 0;
    int itemIsLikeJavaLangInt = 0;
    boolean itemIsLikeJavaLangInt1 = false;
    java.lang.String itemConstellation = null;
    // A single read of mItem keeps all values in this pass consistent.
    com.zalbetix.zj.model.zj.HomeUserInfo item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {



        // When item is null, strings stay null and numbers stay 0, so the count reads "0" and the
        // not-liked icon and white text are used.
        if (item != null) {
          // read item.vipLevel
          itemVipLevel = item.getVipLevel();
          // read item.videoValidationTag
          itemVideoValidationTag = item.getVideoValidationTag();
          // read item.age
          itemAge = item.getAge();
          // read item.cover
          itemCover = item.getCover();
          // read item.coverLikeCount
          itemCoverLikeCount = item.getCoverLikeCount();
          // read item.nickName
          itemNickName = item.getNickName();
          // read item.constellation
          itemConstellation = item.getConstellation();
          // read item.isLike
          itemIsLikeJavaLangInt = item.isLike();
        }
        // read String.valueOf(item.coverLikeCount)
        stringValueOfItemLikeNumber = java.lang.String.valueOf(itemCoverLikeCount);
        // read item.isLike == 0
        itemIsLikeJavaLangInt1 = itemIsLikeJavaLangInt == 0;


        // Marks the branch only in the local dirtyFlags (0x8 and 0x20 for isLike 0, 0x4 and 0x10
        // otherwise).
        if((dirtyFlags & 0x3L) != 0) {
          // For example, isLike 0 gives white and ic_home_like_no, and isLike 1 gives color_FF4777
          // and ic_home_like_yes.
          if(itemIsLikeJavaLangInt1) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
          }
        }


        // read item.isLike == 0 ? @color/white : @color/color_FF4777
        colorAccentColorTvLikeCountColorColorFF4777ItemIsLikeJavaLangInt1 = getColorFromResource(tvLikeCount, itemIsLikeJavaLangInt1 ? R.color.white : R.color.color_FF4777);
        // read item.isLike == 0 ? @drawable/ic_home_like_no : @drawable/ic_home_like_yes
        ivLikeStatusAndroidDrawableIcHomeLikeNoIvLikeStatusAndroidDrawableIcHomeLikeYes = getDrawableFromResource(ivLikeStatus, itemIsLikeJavaLangInt1 ? R.drawable.ic_home_like_no : R.drawable.ic_home_like_yes);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.ivAvatar, itemCover, (Integer) null);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivLikeStatus, ivLikeStatusAndroidDrawableIcHomeLikeNoIvLikeStatusAndroidDrawableIcHomeLikeYes);
        com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setVipOrNot(this.ivVip, itemVipLevel);
        // Passes -1 in place of a videoValidation value, so only the tag text comes from the item.
        com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.initTags(this.sbtTag, -1, itemVideoValidationTag);
        com.zalbetix.zj.model.AppModelDataBindingAdapter.setAge(this.tvAge, itemAge);
        // The constellation text goes through setTextV2, as location and job do in the
        // item_home_child binding.
        com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setTextV2(this.tvConstellation, itemConstellation);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, stringValueOfItemLikeNumber);
        this.tvLikeCount.setTextColor(colorAccentColorTvLikeCountColorColorFF4777ItemIsLikeJavaLangInt1);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, itemNickName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
