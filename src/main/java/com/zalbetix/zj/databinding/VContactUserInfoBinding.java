/*
 * Declares the fifteen views of a contact user-info row inside a swipe-menu layout, together with
 * the UserInfo item they show, and leaves setItem to the concrete binding. The static inflate and
 * bind methods create or attach a binding for layout v_contact_user_info. The shorter forms fill
 * in the default binding component.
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

import com.zalbetix.zj.R;
import com.zalbetix.zj.model.UserInfo;

import online.fenvavel.framework.view.CornerImageView;
import online.fenvavel.framework.view.SwipeMenuLayout;

public abstract class VContactUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView age;

  @NonNull
  public final LinearLayout ageLayout;

  @NonNull
  public final TextView appearance;

  @NonNull
  public final CornerImageView cover;

  @NonNull
  public final TextView height;

  @NonNull
  public final ImageView iUserInfo;

  @NonNull
  public final ImageView iVip;

  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final TextView menuDelete;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView sexType;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView weight;

  @Bindable
  protected UserInfo mItem;

  /**
   * Each view is stored as given, so the parameter order must match the order in which the
   * concrete binding passes its slots. _localFieldCount goes to the base class and sizes its table
   * of observed fields.
   */
  protected VContactUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView age, LinearLayout ageLayout, TextView appearance, CornerImageView cover,
      TextView height, ImageView iUserInfo, ImageView iVip, ConstraintLayout itemView,
      TextView jobTitle, TextView menuDelete, TextView nickName, ImageView sexType,
      SwipeMenuLayout swipeMenuLayout, TextView textView2, TextView weight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.age = age;
    this.ageLayout = ageLayout;
    this.appearance = appearance;
    this.cover = cover;
    this.height = height;
    this.iUserInfo = iUserInfo;
    this.iVip = iVip;
    this.itemView = itemView;
    this.jobTitle = jobTitle;
    this.menuDelete = menuDelete;
    this.nickName = nickName;
    this.sexType = sexType;
    this.swipeMenuLayout = swipeMenuLayout;
    this.textView2 = textView2;
    this.weight = weight;
  }

  /**
   * The concrete binding implements this; it also flags the change and schedules a rebind.
   */
  public abstract void setItem(@Nullable UserInfo item);

  @Nullable
  public UserInfo getItem() {
    return mItem;
  }

  /**
   * attachToRoot decides whether the inflated row is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static VContactUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VContactUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VContactUserInfoBinding>inflateInternal(inflater, R.layout.v_contact_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static VContactUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the row stays detached until the caller adds it.
   */
  @NonNull
  @Deprecated
  public static VContactUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VContactUserInfoBinding>inflateInternal(inflater, R.layout.v_contact_user_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from v_contact_user_info, using the default component.
   */
  public static VContactUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VContactUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning this layout's binding.
    return (VContactUserInfoBinding)bind(component, view, R.layout.v_contact_user_info);
  }
}
