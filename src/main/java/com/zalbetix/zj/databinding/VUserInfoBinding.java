/*
 * Exposes the views of the v_user_info layout as typed fields, including a CornerImageView for the
 * cover and two guidelines, and holds the UserInfo item they display. The static inflate and bind
 * methods build an instance either from the layout or from an existing root view. Subclasses
 * supply setItem, which stores the item and schedules the views to be refreshed from it.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;
import com.zalbetix.zj.model.UserInfo;

import online.fenvavel.framework.view.CornerImageView;

public abstract class VUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView age;

  @NonNull
  public final TextView appearance;

  @NonNull
  public final CornerImageView cover;

  /**
   * The guidelines and iUserInfo receive no values when the item is bound; they are exposed only
   * for direct use.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView height;

  @NonNull
  public final ImageView iUserInfo;

  @NonNull
  public final ImageView iVip;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView sexType;

  @NonNull
  public final TextView weight;

  /**
   * Set only through the subclass's setItem and returned unchanged by getItem, so it is null until
   * then.
   */
  @Bindable
  protected UserInfo mItem;

  /**
   * Views arrive already cast, in parameter order. Swapping two arguments of the same type, such
   * as age and height, would still compile but show the data in the wrong view.
   */
  protected VUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView age, TextView appearance, CornerImageView cover, Guideline guideline,
      Guideline guideline2, TextView height, ImageView iUserInfo, ImageView iVip,
      TextView nickName, ImageView sexType, TextView weight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.age = age;
    this.appearance = appearance;
    this.cover = cover;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.height = height;
    this.iUserInfo = iUserInfo;
    this.iVip = iVip;
    this.nickName = nickName;
    this.sexType = sexType;
    this.weight = weight;
  }

  public abstract void setItem(@Nullable UserInfo item);

  @Nullable
  public UserInfo getItem() {
    return mItem;
  }

  @NonNull
  public static VUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, the root only supplies layout
    // parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VUserInfoBinding>inflateInternal(inflater, R.layout.v_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static VUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<VUserInfoBinding>inflateInternal(inflater, R.layout.v_user_info, null, false, component);
  }

  public static VUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a v_user_info layout, because the result is cast to
    // this binding type.
    return (VUserInfoBinding)bind(component, view, R.layout.v_user_info);
  }
}
