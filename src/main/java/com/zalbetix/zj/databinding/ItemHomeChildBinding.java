/*
 * Exposes the views of the item_home_child layout as typed public fields and holds one bindable
 * HomeUserInfo item, while a concrete subclass supplies the views and the binding logic. Callers
 * get an instance from the static inflate or bind factories, which all end in
 * ViewDataBinding.inflateInternal or the inherited bind with R.layout.item_home_child. They then
 * call setItem to push a user into the views. getItem returns whatever setItem last stored, or
 * null before any call.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.model.zj.HomeUserInfo;
import com.zalbetix.zj.view.ZJTagView;

public abstract class ItemHomeChildBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivLikeStatus;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final View sbtBg;

  @NonNull
  public final ZJTagView sbtTag;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvHeightWeight;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final SuperButton tvLocationDistance;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOccupation;

  /**
   * Written by the subclass's setItem, and read back both by getItem and by the subclass when it
   * copies values into the views.
   */
  @Bindable
  protected HomeUserInfo mItem;

  /**
   * Stores each view exactly as handed over. The subclass picks them out of its bindings array and
   * passes 0 as the local field count, so no observable fields are tracked.
   */
  protected ItemHomeChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivAvatar, ImageView ivLikeStatus, ImageView ivVip, View sbtBg,
      ZJTagView sbtTag, TextView tvAge, TextView tvHeightWeight, TextView tvLikeCount,
      SuperButton tvLocationDistance, TextView tvNickName, TextView tvOccupation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivLikeStatus = ivLikeStatus;
    this.ivVip = ivVip;
    this.sbtBg = sbtBg;
    this.sbtTag = sbtTag;
    this.tvAge = tvAge;
    this.tvHeightWeight = tvHeightWeight;
    this.tvLikeCount = tvLikeCount;
    this.tvLocationDistance = tvLocationDistance;
    this.tvNickName = tvNickName;
    this.tvOccupation = tvOccupation;
  }

  /**
   * The implementation stores the item, marks it dirty and schedules a rebind instead of touching
   * the views at once.
   */
  public abstract void setItem(@Nullable HomeUserInfo item);

  @Nullable
  public HomeUserInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemHomeChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component. root supplies the layout parameters, and the
    // view is only added to root when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeChildBinding>inflateInternal(inflater, R.layout.item_home_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ItemHomeChildBinding>inflateInternal(inflater, R.layout.item_home_child, null, false, component);
  }

  public static ItemHomeChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an item_home_child layout, and whatever the inherited
    // bind returns is cast to this type.
    return (ItemHomeChildBinding)bind(component, view, R.layout.item_home_child);
  }
}
