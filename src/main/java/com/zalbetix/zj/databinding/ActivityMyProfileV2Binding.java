/*
 * Declares the typed view references and the view model slot for the activity_my_profile_v2
 * layout, together with static factories that inflate it or bind an existing view through the data
 * binding library. The header is held as its own IncludeMyProfileHeaderBinding rather than a plain
 * view. It is registered as a contained binding, so rebinding and lifecycle handling on this
 * binding can reach it. The subclass implements setViewModel, which stores the MyProfileVM and
 * passes it on to the header.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.zalbetix.zj.view_model.MyProfileVM;

import online.fenvavel.framework.view.ToolbarLayout;

public abstract class ActivityMyProfileV2Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Binding of the included header layout rather than a view; it carries its own variables and
   * pending state.
   */
  @NonNull
  public final IncludeMyProfileHeaderBinding includeHeader;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final ToolbarLayout toolbarLayout;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Most recent view model from setViewModel; it is null until one is set.
   */
  @Bindable
  protected MyProfileVM mViewModel;

  protected ActivityMyProfileV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, ConstraintLayout constraintLayout,
      IncludeMyProfileHeaderBinding includeHeader, ImageView ivPublish,
      SlidingTabLayout slidingTabLayout, ToolbarLayout toolbarLayout, View viewLine,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.constraintLayout = constraintLayout;
    this.includeHeader = includeHeader;
    // Registers the header as a child binding so this binding's rebind and lifecycle handling
    // include it.
    setContainedBinding(this.includeHeader);
    this.ivPublish = ivPublish;
    this.slidingTabLayout = slidingTabLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind that passes it on to
   * includeHeader.
   */
  public abstract void setViewModel(@Nullable MyProfileVM viewModel);

  @Nullable
  public MyProfileVM getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component; when attachToRoot is true, the new view is added to root.
   */
  @NonNull
  public static ActivityMyProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant. Every inflate overload ends in inflateInternal with the
   * activity_my_profile_v2 layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityMyProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyProfileV2Binding>inflateInternal(inflater, R.layout.activity_my_profile_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless variant: root is null and attachToRoot is false, so the caller places the view
   * itself.
   */
  @Deprecated
  @NonNull
  public static ActivityMyProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyProfileV2Binding>inflateInternal(inflater, R.layout.activity_my_profile_v2, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_my_profile_v2, using the default component.
   */
  public static ActivityMyProfileV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyProfileV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyProfileV2Binding)bind(component, view, R.layout.activity_my_profile_v2);
  }
}
