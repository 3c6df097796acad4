/*
 * Declares typed fields for the personal profile layout's views and its item variable, and offers
 * static entry points to inflate or bind that layout. Each inflate or bind overload that takes no
 * component delegates to the overload taking the default component from DataBindingUtil. That
 * overload inflates or binds R.layout.fragment_personal and returns the binding for it. setItem is
 * abstract, so storing the UserInfo and scheduling the rebind are left to the subclass.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;
import com.zalbetix.zj.model.UserInfo;

import online.fenvavel.framework.view.CornerImageView;

/**
 * Holds one final reference for each view the layout exposes, so callers can reach the views
 * without looking them up by id.
 */
public abstract class FragmentPersonalBinding extends ViewDataBinding {
  @NonNull
  public final TextView age;

  @NonNull
  public final TextView appearance;

  @NonNull
  public final TableRow btnCustomerService;

  @NonNull
  public final TableRow btnInvite;

  @NonNull
  public final TextView btnRenew;

  @NonNull
  public final TableRow btnSetting;

  @NonNull
  public final TableRow btnVerified;

  @NonNull
  public final TextView inviterId;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView sexType;

  @NonNull
  public final CornerImageView userAvatar;

  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final TextView userLocation;

  @NonNull
  public final TextView userVerified;

  @NonNull
  public final ConstraintLayout userVip;

  @NonNull
  public final TextView userVipExpire;

  @NonNull
  public final TextView userVipInfo;

  @NonNull
  public final View vUserVipSpace;

  @Bindable
  protected UserInfo mItem;

  /**
   * _localFieldCount is the number of observed fields handed to the base class. The views are
   * assigned in parameter order, so callers must pass them in exactly this order.
   */
  protected FragmentPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView age, TextView appearance, TableRow btnCustomerService, TableRow btnInvite,
      TextView btnRenew, TableRow btnSetting, TableRow btnVerified, TextView inviterId,
      TextView jobTitle, TextView nickName, ImageView sexType, CornerImageView userAvatar,
      ConstraintLayout userInfo, TextView userLocation, TextView userVerified,
      ConstraintLayout userVip, TextView userVipExpire, TextView userVipInfo, View vUserVipSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.age = age;
    this.appearance = appearance;
    this.btnCustomerService = btnCustomerService;
    this.btnInvite = btnInvite;
    this.btnRenew = btnRenew;
    this.btnSetting = btnSetting;
    this.btnVerified = btnVerified;
    this.inviterId = inviterId;
    this.jobTitle = jobTitle;
    this.nickName = nickName;
    this.sexType = sexType;
    this.userAvatar = userAvatar;
    this.userInfo = userInfo;
    this.userLocation = userLocation;
    this.userVerified = userVerified;
    this.userVip = userVip;
    this.userVipExpire = userVipExpire;
    this.userVipInfo = userVipInfo;
    this.vUserVipSpace = vUserVipSpace;
  }

  /**
   * The subclass stores the item and schedules a rebind.
   */
  public abstract void setItem(@Nullable UserInfo Item);

  @Nullable
  public UserInfo getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater: when it is true, the inflated view is added to
    // root.
    return ViewDataBinding.<FragmentPersonalBinding>inflateInternal(inflater, R.layout.fragment_personal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new view is not attached anywhere.
    return ViewDataBinding.<FragmentPersonalBinding>inflateInternal(inflater, R.layout.fragment_personal, null, false, component);
  }

  public static FragmentPersonalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPersonalBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast assumes the view came from
    // fragment_personal.
    return (FragmentPersonalBinding)bind(component, view, R.layout.fragment_personal);
  }
}
