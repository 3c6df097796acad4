/*
 * Fills a contact user-info row from a UserInfo item. setItem stores the item and sets dirty bit
 * 0x1. executeBindings reads the user's fields, then the nested vip and appearance objects, and
 * passes each value to a text setter or a project adapter for one view. Nested values fall back to
 * 0 or null when the item or the nested object is null. Nothing is observed, so only setItem and
 * invalidateAll trigger a rebind.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class VContactUserInfoBindingImpl extends VContactUserInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no includes. The item view, info icon, age layout and delete menu are found by id
    // in slots 12 to 15, while slots 0 to 11 are the tagged views bound below.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_view, 12);
    sViewsWithIds.put(R.id.i_user_info, 13);
    sViewsWithIds.put(R.id.age_layout, 14);
    sViewsWithIds.put(R.id.menu_delete, 15);
  }

  // views
  @NonNull
  private final TextView mboundView10;

  public VContactUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Sixteen slots cover indices 0 to 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private VContactUserInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observed fields, hence onFieldChange returning false. Each
    // cast relies on its slot: for example, 0 is the swipe-menu root, 1 the cover and 10 the
    // distance text.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[9]
        , (online.fenvavel.framework.view.CornerImageView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (online.fenvavel.framework.view.SwipeMenuLayout) bindings[0]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[6]
        );
    // Clearing the tags drops the markers used to locate the tagged views. The views found by id
    // (item view, info icon, age layout, delete menu) are left alone.
    this.age.setTag(null);
    this.appearance.setTag(null);
    this.cover.setTag(null);
    this.height.setTag(null);
    this.iVip.setTag(null);
    this.jobTitle.setTag(null);
    // Slot 10 has no public field; it is kept here because it shows the distance.
    this.mboundView10 = (android.widget.TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.nickName.setTag(null);
    this.sexType.setTag(null);
    this.swipeMenuLayout.setTag(null);
    this.textView2.setTag(null);
    this.weight.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The initial all-ones flags are replaced by 0x2, which passes the 0x3 test in
      // executeBindings, so every view is refreshed.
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
    // Only id 9 is handled; any other id returns false and changes nothing.
    if (9 == variableId) {
      setItem((com.zalbetix.zj.model.UserInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.zalbetix.zj.model.UserInfo Item) {
    this.mItem = Item;
    synchronized(this) {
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
      // Taking a snapshot and clearing under the lock means a setItem during binding sets a new
      // bit and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemDistance = null;
    java.lang.String itemAppearanceAppearanceType = null;
    com.zalbetix.zj.model.UserAppearanceInfo itemAppearance = null;
    // Int values start at 0 and object values at null; these are what the views receive when the
    // item or a nested object is missing.
    int itemVipLevel = 0;
    int itemAppearanceHeight = 0;
    java.lang.String itemJobTitle = null;
    com.zalbetix.zj.model.UserInfo item = mItem;
    com.zalbetix.zj.model.UserVipInfo itemVip = null;
    java.lang.String itemAge = null;
    java.lang.String itemCover = null;
    online.fenvavel.framework.enums.UserSexType itemSexType = null;
    java.lang.String itemNickName = null;
    int itemAppearanceWeight = 0;
    java.lang.String itemAdministrativeDivisionName = null;

    if ((dirtyFlags & 0x3L) != 0) {



      if (item != null) {
        // read item.jobTitle
        itemJobTitle = item.getJobTitle();
        // read item.distance
        itemDistance = item.getDistance();
        // read item.sexType
        itemSexType = item.getSexType();
        // read item.age
        itemAge = item.getAge();
        // read item.vip
        itemVip = item.getVip();
        // read item.cover
        itemCover = item.getCover();
        // read item.appearance
        itemAppearance = item.getAppearance();
        // read item.nickName
        itemNickName = item.getNickName();
        // read item.administrativeDivisionName
        itemAdministrativeDivisionName = item.getAdministrativeDivisionName();
      }


      // This check runs after the item block because the item may be null or may have no vip. For
      // example, an item without a vip leaves the level at 0, so setVipOrNot receives 0.
      if (itemVip != null) {
        // read item.vip.level
        itemVipLevel = itemVip.getLevel();
      }
      // The same guard applies to appearance: without one, the type text is null and height and
      // weight reach their adapters as 0.
      if (itemAppearance != null) {
        // read item.appearance.appearanceType
        itemAppearanceAppearanceType = itemAppearance.getAppearanceType();
        // read item.appearance.height
        itemAppearanceHeight = itemAppearance.getHeight();
        // read item.appearance.weight
        itemAppearanceWeight = itemAppearance.getWeight();
      }
    }
    // Every view is rewritten whenever the item bit or the invalidate-all bit is set; there is no
    // tracking of individual fields.
    if ((dirtyFlags & 0x3L) != 0) {

      com.zalbetix.zj.model.AppModelDataBindingAdapter.setAge(this.age, itemAge);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appearance, itemAppearanceAppearanceType);
      com.zalbetix.zj.model.AppModelDataBindingAdapter.setAvatar(this.cover, itemCover);
      com.zalbetix.zj.model.AppModelDataBindingAdapter.setUserAppearanceHeight(this.height, itemAppearanceHeight);
      com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setVipOrNot(this.iVip, itemVipLevel);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobTitle, itemJobTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, itemDistance);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, itemNickName);
      com.zalbetix.zj.model.AppModelDataBindingAdapter.setSexType(this.sexType, itemSexType);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, itemAdministrativeDivisionName);
      com.zalbetix.zj.model.AppModelDataBindingAdapter.setUserAppearanceWeight(this.weight, itemAppearanceWeight);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
