/*
 * Abstract binding for the item_user_like_black_list row. It holds final references to twelve
 * views, among them a SwipeMenuLayout, a RoundedImageView, layout containers and several text
 * views, plus a bindable HomeUserInfo item. A concrete subclass supplies setItem and decides which
 * views receive item values. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.item_user_like_black_list. The bind overloads attach to an existing view, and overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.model.zj.HomeUserInfo;

import online.fenvavel.framework.view.SwipeMenuLayout;

public abstract class ItemUserLikeBlackListBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView civUser;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCancelFollow;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvHeightWeight;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvTime;

  /**
   * User data for this row. It is null until setItem is called and is returned unchanged by
   * getItem.
   */
  @Bindable
  protected HomeUserInfo mItem;

  /**
   * The subclass passes every view it located in the inflated row. Each is stored once, so callers
   * can use these fields directly, for example to wire click handlers, for the binding's whole
   * life.
   */
  protected ItemUserLikeBlackListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView civUser, ConstraintLayout constraintLayout,
      LinearLayout llContent, SwipeMenuLayout swipeMenuLayout, TextView tvAge,
      TextView tvCancelFollow, TextView tvDistance, TextView tvHeightWeight, TextView tvLocation,
      TextView tvNickName, TextView tvOccupation, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civUser = civUser;
    this.constraintLayout = constraintLayout;
    this.llContent = llContent;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvAge = tvAge;
    this.tvCancelFollow = tvCancelFollow;
    this.tvDistance = tvDistance;
    this.tvHeightWeight = tvHeightWeight;
    this.tvLocation = tvLocation;
    this.tvNickName = tvNickName;
    this.tvOccupation = tvOccupation;
    this.tvTime = tvTime;
  }

  /**
   * The implementation stores the user, marks it dirty and schedules a rebind, so any view changes
   * happen after this call.
   */
  public abstract void setItem(@Nullable HomeUserInfo item);

  @Nullable
  public HomeUserInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemUserLikeBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout parameters and the caller attaches the
    // view, which suits list adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserLikeBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated. The explicit component goes directly to inflateInternal together with
    // this layout's resource id.
    return ViewDataBinding.<ItemUserLikeBlackListBinding>inflateInternal(inflater, R.layout.item_user_like_black_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserLikeBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserLikeBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root has no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ItemUserLikeBlackListBinding>inflateInternal(inflater, R.layout.item_user_like_black_list, null, false, component);
  }

  public static ItemUserLikeBlackListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserLikeBlackListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the view. The cast assumes the view was inflated
    // from item_user_like_black_list.
    return (ItemUserLikeBlackListBinding)bind(component, view, R.layout.item_user_like_black_list);
  }
}
