/*
 * Declares the binding for a registration list item: nickname layout, avatar, date, index,
 * nickname and VIP icon views, plus a bindable ActivityRegistration value. Instances come from the
 * inflate or bind factories and receive their data through setRegistrationData;
 * getRegistrationData returns the last value, or null before one is set. Factory overloads without
 * a component use DataBindingUtil's default and delegate to deprecated variants, which pass
 * item_activity_registration to ViewDataBinding.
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
import com.zalbetix.zj.model.zj.ActivityRegistration;

public abstract class ItemActivityRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout nickNameLayout;

  @NonNull
  public final RoundedImageView registrationAvatar;

  @NonNull
  public final TextView registrationDate;

  @NonNull
  public final TextView registrationIndex;

  @NonNull
  public final TextView registrationNickName;

  @NonNull
  public final ImageView vipIcon;

  @Bindable
  protected ActivityRegistration mRegistrationData;

  /**
   * The six views are stored in the order given, so a subclass must pass them in this order for
   * each field to hold the right view.
   */
  protected ItemActivityRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout nickNameLayout,
      RoundedImageView registrationAvatar, TextView registrationDate, TextView registrationIndex,
      TextView registrationNickName, ImageView vipIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nickNameLayout = nickNameLayout;
    this.registrationAvatar = registrationAvatar;
    this.registrationDate = registrationDate;
    this.registrationIndex = registrationIndex;
    this.registrationNickName = registrationNickName;
    this.vipIcon = vipIcon;
  }

  /**
   * Left abstract so the subclass decides how storing the value triggers a rebind.
   */
  public abstract void setRegistrationData(@Nullable ActivityRegistration registrationData);

  @Nullable
  public ActivityRegistration getRegistrationData() {
    return mRegistrationData;
  }

  /**
   * Passing a parent with attachToRoot false gives the root its layout params without adding it to
   * that parent.
   */
  @NonNull
  public static ItemActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemActivityRegistrationBinding>inflateInternal(inflater, R.layout.item_activity_registration, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemActivityRegistrationBinding>inflateInternal(inflater, R.layout.item_activity_registration, null, false, component);
  }

  /**
   * Looks up the binding for an existing view inflated from item_activity_registration, using the
   * default component.
   */
  public static ItemActivityRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActivityRegistrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemActivityRegistrationBinding)bind(component, view, R.layout.item_activity_registration);
  }
}
