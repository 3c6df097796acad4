/*
 * Holds typed references to the views of the user-profile layout, including the binding of its
 * included header, plus the UserProfileVM variable, and creates instances by inflating or binding
 * that layout. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_user_profile_v2. The object returned is the concrete subclass, which
 * implements setViewModel and the rebind logic.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zalbetix.zj.R;
import com.zalbetix.zj.view_model.UserProfileVM;

import online.fenvavel.framework.view.ToolbarLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityUserProfileV2Binding extends ViewDataBinding {
  public final AppBarLayout appbarLayout;

  public final ConstraintLayout constraintLayout;

  /**
   * This is a binding object, not a view, and this binding forwards its own view model into it on
   * each rebind.
   */
  public final IncludeUserProfileHeaderBinding includeHeader;

  public final SlidingTabLayout slidingTabLayout;

  public final ToolbarLayout toolbarLayout;

  public final ViewPager viewPager;

  @Bindable
  protected UserProfileVM mViewModel;

  protected ActivityUserProfileV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, ConstraintLayout constraintLayout,
      IncludeUserProfileHeaderBinding includeHeader, SlidingTabLayout slidingTabLayout,
      ToolbarLayout toolbarLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.constraintLayout = constraintLayout;
    this.includeHeader = includeHeader;
    // Registers this binding as the header's container, so rebind requests raised by the header
    // are routed through this binding.
    setContainedBinding(this.includeHeader);
    this.slidingTabLayout = slidingTabLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  /**
   * Implemented by the concrete subclass, which stores the model, marks it dirty and schedules a
   * rebind instead of updating views at once.
   */
  public abstract void setViewModel(@Nullable UserProfileVM viewModel);

  @Nullable
  public UserProfileVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil; root supplies layout params and
   * receives the inflated view only when attachToRoot is true.
   */
  @NonNull
  public static ActivityUserProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserProfileV2Binding>inflateInternal(inflater, R.layout.activity_user_profile_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied to the
   * root view.
   */
  @NonNull
  public static ActivityUserProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserProfileV2Binding>inflateInternal(inflater, R.layout.activity_user_profile_v2, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityUserProfileV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserProfileV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserProfileV2Binding)bind(component, view, R.layout.activity_user_profile_v2);
  }
}
