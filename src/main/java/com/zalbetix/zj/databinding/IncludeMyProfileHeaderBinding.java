/*
 * Declares the view fields, the bindable MyProfileVM and the inflate and bind factories for the
 * include_my_profile_header layout. The constructor stores each view handed over by a subclass and
 * registers the nested user-info binding as a contained child. Each factory forwards to
 * ViewDataBinding helpers with this layout id; the overloads without a component use
 * DataBindingUtil's default. Subclasses implement setViewModel to store the model and schedule a
 * rebind.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.view.ZJTagView;
import com.zalbetix.zj.view_model.MyProfileVM;

/**
 * Instances come from the inflate and bind methods; a subclass supplies the constructor arguments
 * and setViewModel.
 */
public abstract class IncludeMyProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView civUser;

  /**
   * A binding for an included layout rather than a plain view, so it has its own variables and
   * rebind cycle.
   */
  @NonNull
  public final IncludeUserInfoBinding includeUserInfoContent;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivUserProfileBg;

  @NonNull
  public final ImageView ivVideoCert;

  @NonNull
  public final ImageView ivVipBtBg;

  @NonNull
  public final ImageView ivVipLevelBg;

  @NonNull
  public final LinearLayout llEditProfile;

  @NonNull
  public final LinearLayout llHeaderContent;

  @NonNull
  public final LinearLayout llLikeMe;

  @NonNull
  public final LinearLayout llLove;

  /**
   * Typed as ZJTagView despite its prefix, so callers use that view's API for the tags.
   */
  @NonNull
  public final ZJTagView llTagContent;

  @NonNull
  public final LinearLayout llVideoCert;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLoveCount;

  @NonNull
  public final TextView tvMeLoveCount;

  @NonNull
  public final TextView tvMyWallet;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvTopOccupation;

  @NonNull
  public final TextView tvVipLevelDuration;

  @NonNull
  public final TextView tvVipLevelName;

  @NonNull
  public final TextView tvVipRenewal;

  /**
   * Written by the subclass's setViewModel and read back through getViewModel.
   */
  @Bindable
  protected MyProfileVM mViewModel;

  /**
   * The local field count sets how many observable sources the subclass may register; all view
   * arguments are stored unchanged.
   */
  protected IncludeMyProfileHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView civUser,
      IncludeUserInfoBinding includeUserInfoContent, ImageView ivCamera, ImageView ivUserProfileBg,
      ImageView ivVideoCert, ImageView ivVipBtBg, ImageView ivVipLevelBg,
      LinearLayout llEditProfile, LinearLayout llHeaderContent, LinearLayout llLikeMe,
      LinearLayout llLove, ZJTagView llTagContent, LinearLayout llVideoCert, TextView tvAge,
      TextView tvLocation, TextView tvLoveCount, TextView tvMeLoveCount, TextView tvMyWallet,
      TextView tvNickName, TextView tvSignature, TextView tvTopOccupation,
      TextView tvVipLevelDuration, TextView tvVipLevelName, TextView tvVipRenewal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civUser = civUser;
    this.includeUserInfoContent = includeUserInfoContent;
    // Registers the included binding as a child of this one, so its rebind requests go through
    // this binding rather than running separately.
    setContainedBinding(this.includeUserInfoContent);
    this.ivCamera = ivCamera;
    this.ivUserProfileBg = ivUserProfileBg;
    this.ivVideoCert = ivVideoCert;
    this.ivVipBtBg = ivVipBtBg;
    this.ivVipLevelBg = ivVipLevelBg;
    this.llEditProfile = llEditProfile;
    this.llHeaderContent = llHeaderContent;
    this.llLikeMe = llLikeMe;
    this.llLove = llLove;
    this.llTagContent = llTagContent;
    this.llVideoCert = llVideoCert;
    this.tvAge = tvAge;
    this.tvLocation = tvLocation;
    this.tvLoveCount = tvLoveCount;
    this.tvMeLoveCount = tvMeLoveCount;
    this.tvMyWallet = tvMyWallet;
    this.tvNickName = tvNickName;
    this.tvSignature = tvSignature;
    this.tvTopOccupation = tvTopOccupation;
    this.tvVipLevelDuration = tvVipLevelDuration;
    this.tvVipLevelName = tvVipLevelName;
    this.tvVipRenewal = tvVipRenewal;
  }

  /**
   * Implementations must store the model and schedule a rebind so the header shows its data.
   */
  public abstract void setViewModel(@Nullable MyProfileVM viewModel);

  @Nullable
  public MyProfileVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the header uses root only for layout params and is not added to it.
   */
  @NonNull
  public static IncludeMyProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
   @Deprecated
  public static IncludeMyProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id has to be include_my_profile_header for the generic result to match this type.
    return ViewDataBinding.<IncludeMyProfileHeaderBinding>inflateInternal(inflater, R.layout.include_my_profile_header, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeMyProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
   @Deprecated
  public static IncludeMyProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching leaves the inflated header without parent layout params.
    return ViewDataBinding.<IncludeMyProfileHeaderBinding>inflateInternal(inflater, R.layout.include_my_profile_header, null, false, component);
  }

  /**
   * Binds a view already inflated from include_my_profile_header, using the default component.
   */
  public static IncludeMyProfileHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

   @Deprecated
  public static IncludeMyProfileHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call returns the generic binding type, so the cast relies on the view coming
    // from this layout.
    return (IncludeMyProfileHeaderBinding)bind(component, view, R.layout.include_my_profile_header);
  }
}
