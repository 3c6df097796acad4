/*
 * Holds typed references to the views of the activity_invite_v2 layout and the bound ZJUserInfo.
 * It also offers static factories that either inflate that layout or attach to a view already
 * inflated from it. Every factory ends in the ViewDataBinding inflateInternal or bind helper with
 * R.layout.activity_invite_v2, so the data binding library picks the concrete subclass. Callers
 * pass the user through setUserInfo, which the subclass implements to store the value and schedule
 * a rebind. getUserInfo simply reads back the last value stored.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.model.zj.ZJUserInfo;
import com.zalbetix.zj.view.ZJTagView;

import online.fenvavel.framework.view.ToolbarLayout;

public abstract class ActivityInviteV2Binding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final ImageView barCode;

  @NonNull
  public final LinearLayout btnShareToMoments;

  @NonNull
  public final LinearLayout btnShareToQQ;

  @NonNull
  public final LinearLayout btnShareToQzone;

  @NonNull
  public final LinearLayout btnShareToWechat;

  @NonNull
  public final RoundedImageView coverLarge;

  @NonNull
  public final ConstraintLayout inviteCard;

  @NonNull
  public final LinearLayout inviteInfoLayout;

  @NonNull
  public final TextView inviterNumber;

  @NonNull
  public final TextView nickNameView;

  @NonNull
  public final TextView registerDaysView;

  @NonNull
  public final SuperButton sbtCopy;

  @NonNull
  public final ZJTagView sbtTag;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView shareToTitle;

  @NonNull
  public final ToolbarLayout toolbarLayout;

  /**
   * Last user handed to setUserInfo; it is null until one is set, and the subclass reads it when
   * it refreshes the name and tag views.
   */
  @Bindable
  protected ZJUserInfo mUserInfo;

  /**
   * Only subclasses call this, passing views already looked up from the inflated layout.
   * _localFieldCount tells the base class how many observed fields to track for this binding.
   */
  protected ActivityInviteV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarView, ImageView barCode, LinearLayout btnShareToMoments,
      LinearLayout btnShareToQQ, LinearLayout btnShareToQzone, LinearLayout btnShareToWechat,
      RoundedImageView coverLarge, ConstraintLayout inviteCard, LinearLayout inviteInfoLayout,
      TextView inviterNumber, TextView nickNameView, TextView registerDaysView,
      SuperButton sbtCopy, ZJTagView sbtTag, LinearLayout shareLayout, TextView shareToTitle,
      ToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.barCode = barCode;
    this.btnShareToMoments = btnShareToMoments;
    this.btnShareToQQ = btnShareToQQ;
    this.btnShareToQzone = btnShareToQzone;
    this.btnShareToWechat = btnShareToWechat;
    this.coverLarge = coverLarge;
    this.inviteCard = inviteCard;
    this.inviteInfoLayout = inviteInfoLayout;
    this.inviterNumber = inviterNumber;
    this.nickNameView = nickNameView;
    this.registerDaysView = registerDaysView;
    this.sbtCopy = sbtCopy;
    this.sbtTag = sbtTag;
    this.shareLayout = shareLayout;
    this.shareToTitle = shareToTitle;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Implementations must store the value in mUserInfo and request a rebind; a null user is
   * accepted.
   */
  public abstract void setUserInfo(@Nullable ZJUserInfo userInfo);

  @Nullable
  public ZJUserInfo getUserInfo() {
    return mUserInfo;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters and the caller must add the view itself.
   */
  @NonNull
  public static ActivityInviteV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but the given component object is passed straight through to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityInviteV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteV2Binding>inflateInternal(inflater, R.layout.activity_invite_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent layout
   * parameters yet.
   */
  @NonNull
  public static ActivityInviteV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless variant with an explicit component: root is null and attachToRoot is false.
   */
  @Deprecated
  @NonNull
  public static ActivityInviteV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteV2Binding>inflateInternal(inflater, R.layout.activity_invite_v2, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_invite_v2, using the default component, and
   * returns it cast to this binding type.
   */
  public static ActivityInviteV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInviteV2Binding)bind(component, view, R.layout.activity_invite_v2);
  }
}
