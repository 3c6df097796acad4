/*
 * Exposes the two toolbar child views, an image and a location text, as final fields. Static
 * factories either inflate the include_user_toolbar layout or attach to a view already inflated
 * from it. Each public factory without a component argument fills in DataBindingUtil's default
 * component and delegates to the deprecated overload that takes one, which hands the layout id to
 * ViewDataBinding.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;

public abstract class IncludeUserToolbarBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView civUser;

  @NonNull
  public final TextView tvLocation;

  /**
   * Subclasses pass in the views they located in the layout, and the base keeps them as final
   * fields so callers reach them without findViewById.
   */
  protected IncludeUserToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView civUser, TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civUser = civUser;
    this.tvLocation = tvLocation;
  }

  @NonNull
  public static IncludeUserToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeUserToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeUserToolbarBinding>inflateInternal(inflater, R.layout.include_user_toolbar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root is neither attached nor given parent layout
   * params; the caller must add it to a container.
   */
  @NonNull
  public static IncludeUserToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeUserToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeUserToolbarBinding>inflateInternal(inflater, R.layout.include_user_toolbar, null, false, component);
  }

  public static IncludeUserToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the include_user_toolbar id so the binding is resolved for that layout, then casts the
   * result to this type.
   */
  @Deprecated
  public static IncludeUserToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeUserToolbarBinding)bind(component, view, R.layout.include_user_toolbar);
  }
}
