/*
 * Copies one HomeUserInfo into the views of an item_home_child row. The constructor collects the
 * views with mapBindings, hands them to the parent, clears their tags and requests a first pass.
 * setItem and invalidateAll only set bits in mDirtyFlags (0x1 for a new item, 0x2 for a full
 * refresh) and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, reads each item property once and pushes the values through the app's and the
 * androidx binding adapters. Either bit refreshes every bound view at once.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class ItemHomeChildBindingImpl extends ItemHomeChildBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sbt_bg, 11);
  }

  /**
   * The ConstraintLayout in slot 0, which is the layout root. It is held here because the parent
   * class has no field for it.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

  public ItemHomeChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 12-element array: slots 0 to 10 come from the layout's binding tags, and
    // slot 11 comes from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ItemHomeChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order differs from the parameter order; for example, ivVip is slot 3 and
    // tvLocationDistance is slot 2. These indices must stay in step with the layout.
    super(bindingComponent, root, 0
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[11]
        , (com.zalbetix.zj.view.ZJTagView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (com.allen.library.SuperButton) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        );
    // Clears the tags that mapBindings used to find each bound view, so View tags are free for
    // other code.
    this.ivAvatar.setTag(null);
    this.ivLikeStatus.setTag(null);
    this.ivVip.setTag(null);
    this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.boundView0.setTag(null);
    this.sbtTag.setTag(null);
    this.tvAge.setTag(null);
    this.tvHeightWeight.setTag(null);
    this.tvLikeCount.setTag(null);
    this.tvLocationDistance.setTag(null);
    this.tvNickName.setTag(null);
    this.tvOccupation.setTag(null);
    // Tags the root with this binding so that a later bind on the same view can find it.
    setRootTag(root);
    // Schedules the first pass. If setItem runs before that pass, both bits are handled in the
    // same executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which also replaces the all-ones starting value. 0x2 alone
        // still passes the 0x3 checks in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from a setItem or invalidateAll until executeBindings clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 9 is the id setItem also reports through notifyPropertyChanged. Any other id returns false
    // and leaves the item alone. A value of another type fails the cast with a ClassCastException.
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
    // The item is stored before the bit is set, so the pass scheduled below reads the new value. A
    // null item is accepted.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so nothing reaches this method that could trigger a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes and clears the flags under the lock, so a setItem that arrives during this pass sets
    // fresh bits and gets its own later pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemWeight = null;
    java.lang.String stringFormatTvHeightWeightItemHeightItemWeight = null;
    java.lang.String itemVideoValidationTag = null;
    int colorAccentColorTvLikeCountColorColorFF4777ItemIsLikeJavaLangInt1 = 0;
    java.lang.String itemLocation = null;
    java.lang.String itemAge = null;
    java.lang.String itemJob = null;
    java.lang.String stringValueOfItemLikeNumber = null;
    java.lang.String itemHeight = null;
    java.lang.String itemCover = null;
    android.graphics.drawable.Drawable ivLikeStatusAndroidDrawableIcHomeLikeNoIvLikeStatusAndroidDrawableIcHomeLikeYes = null;
    int itemCoverLikeCount = 0;
    java.lang.String itemNickName = null;
    int itemVipLevel = 0;
    int itemIsLikeJavaLangInt = 0;
    int itemVideoValidation = 0;
    // Reads mItem once, so every value in this pass comes from the same item.
    com.zalbetix.zj.model.zj.HomeUserInfo item = mItem;
    boolean itemIsLikeJavaLangInt1 = false;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item every value keeps its default: strings stay null and numbers stay 0.
        // The like count then reads "0", and an isLike of 0 picks the not-liked look.
        if (item != null) {
          // read item.weight
          itemWeight = item.getWeight();
          // read item.vipLevel
          itemVipLevel = item.getVipLevel();
          // read item.videoValidationTag
          itemVideoValidationTag = item.getVideoValidationTag();
          // read item.echoLocation
          itemLocation = item.getEchoLocation();
          // read item.age
          itemAge = item.getAge();
          // read item.job
          itemJob = item.getJob();
          // read item.height
          itemHeight = item.getHeight();
          // read item.cover
          itemCover = item.getCover();
          // read item.coverLikeCount
          itemCoverLikeCount = item.getCoverLikeCount();
          // read item.nickName
          itemNickName = item.getNickName();
          // read item.videoValidation
          itemVideoValidation = item.getVideoValidation();
          // read item.isLike
          itemIsLikeJavaLangInt = item.isLike();
        }
        // read String.format(@string/height_weight, item.height, item.weight)
        stringFormatTvHeightWeightItemHeightItemWeight = java.lang.String.format(tvHeightWeight.getResources().getString(R.string.height_weight), itemHeight, itemWeight);
        // read String.valueOf(item.coverLikeCount)
        stringValueOfItemLikeNumber = java.lang.String.valueOf(itemCoverLikeCount);
        // read item.isLike == 0
        itemIsLikeJavaLangInt1 = itemIsLikeJavaLangInt == 0;


        // Records the chosen branch in the local copy only (0x8 and 0x20 when not liked, 0x4 and
        // 0x10 when liked); the field is left untouched.
        if((dirtyFlags & 0x3L) != 0) {
          // For example, isLike 0 gives white text and ic_home_like_no, while 1 or any other
          // nonzero value gives color_FF4777 and ic_home_like_yes.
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
    // tvHeightWeight first gets the formatted height and weight text, and then showOrHide receives
    // the raw height and weight strings.
    if ((dirtyFlags & 0x3L) != 0) {

        com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.ivAvatar, itemCover, (Integer) null);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivLikeStatus, ivLikeStatusAndroidDrawableIcHomeLikeNoIvLikeStatusAndroidDrawableIcHomeLikeYes);
        com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setVipOrNot(this.ivVip, itemVipLevel);
        // initTags receives both the numeric videoValidation and its tag text.
        com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.initTags(this.sbtTag, itemVideoValidation, itemVideoValidationTag);
        com.zalbetix.zj.model.AppModelDataBindingAdapter.setAge(this.tvAge, itemAge);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeightWeight, stringFormatTvHeightWeightItemHeightItemWeight);
        com.zalbetix.zj.model.AppModelDataBindingAdapter.showOrHide(this.tvHeightWeight, itemHeight, itemWeight);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, stringValueOfItemLikeNumber);
        this.tvLikeCount.setTextColor(colorAccentColorTvLikeCountColorColorFF4777ItemIsLikeJavaLangInt1);
        com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setTextV2(this.tvLocationDistance, itemLocation);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, itemNickName);
        com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setTextV2(this.tvOccupation, itemJob);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
