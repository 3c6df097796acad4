/*
 * Declares typed references to the views of the activity_my_task_center layout and a
 * MyTaskCenterVM variable, plus static factories that inflate the layout or bind an existing view.
 * Every factory passes R.layout.activity_my_task_center to the ViewDataBinding helpers, which
 * choose the concrete subclass. That subclass implements setVm and decides how the model reaches
 * the views, while getVm only returns the stored field.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalbetix.zj.R;
import com.zalbetix.zj.view_model.MyTaskCenterVM;

import online.fenvavel.framework.view.ToolbarLayout;

public abstract class ActivityMyTaskCenterBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentRateUpwardText;

  @NonNull
  public final LinearLayout currentRateUpwardView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View line;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView todayRateUpwardText;

  @NonNull
  public final LinearLayout todayRateUpwardView;

  @NonNull
  public final ToolbarLayout toolbarLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * View model last passed to setVm; it is null until one is set.
   */
  @Bindable
  protected MyTaskCenterVM mVm;

  /**
   * Called by the subclass with views looked up from the inflated layout; each argument is kept in
   * the matching final field.
   */
  protected ActivityMyTaskCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentRateUpwardText, LinearLayout currentRateUpwardView, TextView hintText,
      View line, SlidingTabLayout tabLayout, TextView todayRateUpwardText,
      LinearLayout todayRateUpwardView, ToolbarLayout toolbarLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentRateUpwardText = currentRateUpwardText;
    this.currentRateUpwardView = currentRateUpwardView;
    this.hintText = hintText;
    this.line = line;
    this.tabLayout = tabLayout;
    this.todayRateUpwardText = todayRateUpwardText;
    this.todayRateUpwardView = todayRateUpwardView;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the model in mVm; null is accepted.
   */
  public abstract void setVm(@Nullable MyTaskCenterVM vm);

  @Nullable
  public MyTaskCenterVM getVm() {
    return mVm;
  }

  /**
   * Default-component inflate. Root supplies layout parameters and becomes the parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityMyTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component object and passes it straight to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityMyTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyTaskCenterBinding>inflateInternal(inflater, R.layout.activity_my_task_center, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attachment, so the caller adds the root view where it is needed.
   */
  @NonNull
  public static ActivityMyTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless variant with an explicit component: root is null and attachToRoot is false.
   */
  @Deprecated
  @NonNull
  public static ActivityMyTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyTaskCenterBinding>inflateInternal(inflater, R.layout.activity_my_task_center, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_my_task_center, using the default component.
   */
  public static ActivityMyTaskCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyTaskCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyTaskCenterBinding)bind(component, view, R.layout.activity_my_task_center);
  }
}
