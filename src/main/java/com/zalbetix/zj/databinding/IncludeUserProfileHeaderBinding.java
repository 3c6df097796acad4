/*
 * Declares the views and the bindable view-model slot of the profile header layout, including a
 * nested user-info binding. The constructor stores each view and links the nested binding as a
 * child. Subclasses supply setViewModel. The inflate and bind overloads all resolve
 * R.layout.include_user_profile_header through ViewDataBinding.inflateInternal or bind. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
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

import com.allen.library.SuperButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.view.ZJTagView;
import com.zalbetix.zj.view_model.UserProfileVM;

public abstract class IncludeUserProfileHeaderBinding extends ViewDataBinding {
  @Bindable
  protected UserProfileVM mViewModel;

  @NonNull
  public final RoundedImageView civUser;

  /**
   * A child binding for the included user-info layout rather than a plain view; it is bound
   * through its own setters.
   */
  @NonNull
  public final IncludeUserInfoBinding includeUserInfoContent;

  @NonNull
  public final ImageView ivUserProfileBg;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llHeaderContent;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llLoveMe;

  @NonNull
  public final LinearLayout llMeLove;

  @NonNull
  public final ZJTagView llTagContent;

  @NonNull
  public final SuperButton sbtChat;

  @NonNull
  public final SuperButton sbtFollow;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLoveMeCount;

  @NonNull
  public final TextView tvMeLoveCount;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvTopOccupation;

  protected IncludeUserProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView civUser, IncludeUserInfoBinding includeUserInfoContent, ImageView ivUserProfileBg,
      ImageView ivVip, LinearLayout llHeaderContent, LinearLayout llLike, LinearLayout llLoveMe,
      LinearLayout llMeLove, ZJTagView llTagContent, SuperButton sbtChat, SuperButton sbtFollow, TextView tvAge,
      TextView tvLikeCount, TextView tvLocation, TextView tvLoveMeCount, TextView tvMeLoveCount, TextView tvNickName,
      TextView tvSignature, TextView tvTopOccupation) {
    // _localFieldCount tells the base class how many observed objects the subclass will track,
    // which sizes its listener storage.
    super(_bindingComponent, _root, _localFieldCount);
    this.civUser = civUser;
    this.includeUserInfoContent = includeUserInfoContent;
    // Registers this binding as the parent of the child, so the child's rebind requests go through
    // this binding and its changes can reach this binding's onFieldChange.
    setContainedBinding(this.includeUserInfoContent);
    this.ivUserProfileBg = ivUserProfileBg;
    this.ivVip = ivVip;
    this.llHeaderContent = llHeaderContent;
    this.llLike = llLike;
    this.llLoveMe = llLoveMe;
    this.llMeLove = llMeLove;
    this.llTagContent = llTagContent;
    this.sbtChat = sbtChat;
    this.sbtFollow = sbtFollow;
    this.tvAge = tvAge;
    this.tvLikeCount = tvLikeCount;
    this.tvLocation = tvLocation;
    this.tvLoveMeCount = tvLoveMeCount;
    this.tvMeLoveCount = tvMeLoveCount;
    this.tvNickName = tvNickName;
    this.tvSignature = tvSignature;
    this.tvTopOccupation = tvTopOccupation;
  }

  /**
   * Abstract because storing the model, marking it dirty and scheduling a rebind depend on the
   * subclass's flag layout.
   */
  public abstract void setViewModel(@Nullable UserProfileVM viewModel);

  @Nullable
  public UserProfileVM getViewModel() {
    // Returns the stored model, which is null until setViewModel runs.
    return mViewModel;
  }

  @NonNull
  public static IncludeUserProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; the boolean decides whether the inflated root
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeUserProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that takes an explicit component; all inflation ends in inflateInternal
    // with this layout id.
    return ViewDataBinding.<IncludeUserProfileHeaderBinding>inflateInternal(inflater, R.layout.include_user_profile_header, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeUserProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters from a parent are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeUserProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is never attached.
    return ViewDataBinding.<IncludeUserProfileHeaderBinding>inflateInternal(inflater, R.layout.include_user_profile_header, null, false, component);
  }

  public static IncludeUserProfileHeaderBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeUserProfileHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding class for this layout id; the cast succeeds only when the
    // view was inflated from this layout.
    return (IncludeUserProfileHeaderBinding)bind(component, view, R.layout.include_user_profile_header);
  }
}
