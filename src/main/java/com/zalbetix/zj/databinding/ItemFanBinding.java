/*
 * Declares the views and the single ZJFanUser variable of the item_fan row, and offers the static
 * inflate and bind entry points that build an instance through the data binding library. The view
 * fields are final and are filled once by the subclass constructor. mItem is written only by the
 * concrete setItem, and getItem returns whatever was last stored, possibly null.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.model.zj.ZJFanUser;

/**
 * Binding for item_fan, one row of the fans table: avatar, nick name, sex, direct invitee count and
 * the date the fan joined.
 */
public abstract class ItemFanBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView directlyCount;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView sexIcon;

  /**
   * The implementation's setItem writes this field and then calls notifyPropertyChanged(9).
   */
  @Bindable
  protected ZJFanUser mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and it is passed
   * straight to ViewDataBinding.
   */
  protected ItemFanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarView, TextView createTime, TextView directlyCount, TextView nickName,
      ImageView sexIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.createTime = createTime;
    this.directlyCount = directlyCount;
    this.nickName = nickName;
    this.sexIcon = sexIcon;
  }

  public abstract void setItem(@Nullable ZJFanUser item);

  @Nullable
  public ZJFanUser getItem() {
    return mItem;
  }

  @NonNull
  public static ItemFanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This forwards with DataBindingUtil's default component to the four-argument overload, so
    // callers need not pass a component themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the result is always an item_fan binding, attached to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemFanBinding>inflateInternal(inflater, R.layout.item_fan, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not attached and takes no layout parameters from
    // a container.
    return ViewDataBinding.<ItemFanBinding>inflateInternal(inflater, R.layout.item_fan, null, false, component);
  }

  public static ItemFanBinding bind(@NonNull View view) {
    // This uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_fan.
    return (ItemFanBinding)bind(component, view, R.layout.item_fan);
  }
}
