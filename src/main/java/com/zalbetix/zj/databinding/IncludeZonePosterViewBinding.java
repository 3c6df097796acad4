/*
 * Declares the binding for the post author header: avatar, command button, VIP image, nickname and
 * publish time views, plus the bindable PostData item that the implementation reads on rebind.
 * Instances come from the inflate or bind factories, and the item is supplied through setItem;
 * getItem returns the last value, or null before one is set. Factory overloads without a component
 * use DataBindingUtil's default and delegate to the deprecated variants, which pass
 * include_zone_poster_view to ViewDataBinding.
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
import com.zalbetix.zj.model.zj.PostData;

public abstract class IncludeZonePosterViewBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarView;

  /**
   * Exposed to callers, but the implementation binds no data to it.
   */
  @NonNull
  public final ImageView commandButton;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView publishTimeView;

  @Bindable
  protected PostData mItem;

  /**
   * Views arrive in the order avatar, command button, VIP image, nickname, publish time; a
   * subclass must pass them in this order for each field to hold the right view.
   */
  protected IncludeZonePosterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarView, ImageView commandButton, ImageView ivVip, TextView nickName,
      TextView publishTimeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.commandButton = commandButton;
    this.ivVip = ivVip;
    this.nickName = nickName;
    this.publishTimeView = publishTimeView;
  }

  public abstract void setItem(@Nullable PostData item);

  @Nullable
  public PostData getItem() {
    return mItem;
  }

  @NonNull
  public static IncludeZonePosterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeZonePosterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeZonePosterViewBinding>inflateInternal(inflater, R.layout.include_zone_poster_view, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeZonePosterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeZonePosterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeZonePosterViewBinding>inflateInternal(inflater, R.layout.include_zone_poster_view, null, false, component);
  }

  /**
   * Attaches to an already inflated include_zone_poster_view view, using the default component.
   */
  public static IncludeZonePosterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeZonePosterViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeZonePosterViewBinding)bind(component, view, R.layout.include_zone_poster_view);
  }
}
