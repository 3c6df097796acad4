/*
 * Fills the user-info layout from a UserInfo. The constructor locates thirteen views and marks
 * every binding dirty, and setItem records a change in the shared dirty-flag word and requests a
 * rebind. executeBindings takes and clears those flags, reads the item and its nested vip and
 * appearance objects, and pushes each value into its view. Plain text goes through
 * TextViewBindingAdapter, while age, cover, height, weight, sex and VIP go through the app's own
 * adapter methods. The flag word is only touched inside synchronized(this).
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class VUserInfoBindingImpl extends VUserInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the two guidelines and the iUserInfo image are located by id, in slots 10 to 12. They
    // carry no binding expression, so executeBindings never writes them and their tags are not
    // cleared below.
    sViewsWithIds.put(R.id.guideline, 10);
    sViewsWithIds.put(R.id.i_user_info, 11);
    sViewsWithIds.put(R.id.guideline2, 12);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  // 0x1: item changed, 0x2: invalidate all
  private long mDirtyFlags = -1L;

  public VUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots, indices 0 to 12, one for each view cast in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private VUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index has to match that view's slot from mapBindings. For example, slot 1 is the cover
    // and slot 3 is the nick name.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (online.fenvavel.framework.view.CornerImageView) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[6]
        );
    this.age.setTag(null);
    this.appearance.setTag(null);
    this.cover.setTag(null);
    this.height.setTag(null);
    this.iVip.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.nickName.setTag(null);
    this.sexType.setTag(null);
    this.weight.setTag(null);
    setRootTag(root);
    // Forces a first pass so that every bound view is written with the defaults from
    // executeBindings before any item is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 9 is the item id; any other id returns false.
    if (9 == variableId) {
      setItem((com.zalbetix.zj.model.UserInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.zalbetix.zj.model.UserInfo Item) {
    this.mItem = Item;
    synchronized(this) {
      // The OR keeps an invalidate-all bit that is already pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what the views receive when the item or a nested object is missing: null
    // for the strings and 0 for the numbers.
    java.lang.String itemAppearanceAppearanceType = null;
    int itemAppearanceHeight = 0;
    int itemAppearanceWeight = 0;
    online.fenvavel.framework.enums.UserSexType itemSexType = null;
    java.lang.String itemAge = null;
    java.lang.String itemDistance = null;
    java.lang.String itemCover = null;
    int vipLevel = 0;
    com.zalbetix.zj.model.UserVipInfo itemVip = null;
    com.zalbetix.zj.model.UserAppearanceInfo itemAppearance = null;
    java.lang.String itemNickName = null;
    com.zalbetix.zj.model.UserInfo item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {



                // Every read from item is skipped when it is null, which also leaves itemVip and
                // itemAppearance null.
                if (item != null) {
                    // read item.sexType
                    itemSexType = item.getSexType();
                    // read item.age
                    itemAge = item.getAge();
                    // read item.vip
                    itemVip = item.getVip();
                    // read item.cover
                    itemCover = item.getCover();
                    // read item.distance
                    itemDistance = item.getDistance();
                    // read item.appearance
                    itemAppearance = item.getAppearance();
                    // read item.nickName
                    itemNickName = item.getNickName();
                }
                // A null vip leaves the level at 0. For example, a user with no vip info makes
                // setVipOrNot receive 0.
                if (itemVip != null) {
                    // read item.vip.level
                    vipLevel = itemVip.getLevel();
                }
                // A null appearance leaves height and weight at 0 and the appearance text null.
                if (itemAppearance != null) {
                    // read item.appearance.height
                    itemAppearanceHeight = itemAppearance.getHeight();
                    // read item.appearance.weight
                    itemAppearanceWeight = itemAppearance.getWeight();
                    // read item.appearance.appearanceType
                    itemAppearanceAppearanceType = itemAppearance.getAppearanceType();
                }
    }
    // Same mask as above, so the views are written only when the item changed or everything was
    // invalidated.
    if ((dirtyFlags & 0x3L) != 0) {

        com.zalbetix.zj.model.AppModelDataBindingAdapter.setAge(this.age, itemAge);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appearance, itemAppearanceAppearanceType);
        com.zalbetix.zj.model.AppModelDataBindingAdapter.setCoverImageUrl(this.cover, itemCover);
        com.zalbetix.zj.model.AppModelDataBindingAdapter.setUserAppearanceHeight(this.height, itemAppearanceHeight);
        com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setVipOrNot(this.iVip, vipLevel);
        // mboundView2 is reachable only from inside this class; it receives the distance.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDistance);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, itemNickName);
        com.zalbetix.zj.model.AppModelDataBindingAdapter.setSexType(this.sexType, itemSexType);
        com.zalbetix.zj.model.AppModelDataBindingAdapter.setUserAppearanceWeight(this.weight, itemAppearanceWeight);
    }
  }
}
