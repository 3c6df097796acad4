/*
 * Abstract holder for the greeting_user_info views and the one bindable ZJUserInfo item. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.greeting_user_info, and
 * every bind overload ends in ViewDataBinding.bind with that same id, so the object returned is
 * whatever concrete subclass ViewDataBinding builds for the layout. Callers reach the views
 * through the public final fields and push data through setItem, which only a subclass implements.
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
import com.zalbetix.zj.model.zj.ZJUserInfo;

/**
 * Binding for greeting_user_info, one card of the greeting grid. The adapter loads the cover and
 * sizes it; the binding shows the user's nick name and age.
 */
public abstract class GreetingUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView age;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ImageView greetingCheck;

  @NonNull
  public final TextView nickName;

  /**
   * The value last passed to setItem. getItem returns it as stored, so it can be null before the
   * first setItem or after setItem(null).
   */
  @Bindable
  protected ZJUserInfo mItem;

  /**
   * The four view references are fixed here and never reassigned. _localFieldCount tells
   * ViewDataBinding how many observable fields the subclass tracks.
   */
  protected GreetingUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView age, RoundedImageView cover, ImageView greetingCheck, TextView nickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.age = age;
    this.cover = cover;
    this.greetingCheck = greetingCheck;
    this.nickName = nickName;
  }

  /**
   * Abstract so the concrete binding decides how a new item is stored and when the views are
   * refreshed. Null is accepted.
   */
  public abstract void setItem(@Nullable ZJUserInfo item);

  @Nullable
  public ZJUserInfo getItem() {
    return mItem;
  }

  /**
   * Uses the process-wide default DataBindingComponent. With attachToRoot false, root only
   * supplies layout params and the view is not added to it.
   */
  @NonNull
  public static GreetingUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GreetingUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GreetingUserInfoBinding>inflateInternal(inflater, R.layout.greeting_user_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static GreetingUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GreetingUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GreetingUserInfoBinding>inflateInternal(inflater, R.layout.greeting_user_info, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one, again with the default
   * component.
   */
  public static GreetingUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GreetingUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of greeting_user_info.
    return (GreetingUserInfoBinding)bind(component, view, R.layout.greeting_user_info);
  }
}
