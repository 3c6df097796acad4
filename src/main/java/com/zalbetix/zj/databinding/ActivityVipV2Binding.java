/*
 * Holds typed references to the views of the activity_vip_v2 layout and a VipV2VM variable. Every
 * inflate and bind overload resolves to ViewDataBinding with R.layout.activity_vip_v2 and returns
 * the concrete subclass. None of the views exposed here receives a value from the view model
 * during a rebind, so their content has to be set on the fields directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allen.library.SuperButton;
import com.zalbetix.zj.R;
import com.zalbetix.zj.view_model.VipV2VM;

import online.fenvavel.framework.view.ToolbarLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityVipV2Binding extends ViewDataBinding {
  public final LinearLayout llIndicatorContainer;

  public final RecyclerView rvVipDate;

  public final RecyclerView rvVipPrivilege;

  public final SuperButton sbtNext;

  public final ToolbarLayout toolbarLayout;

  public final TextView tvVipDateTitle;

  public final TextView tvVipTitle;

  public final ViewPager viewPager;

  /**
   * Backing field returned by getViewModel; it holds whatever setViewModel last stored, or null
   * before that.
   */
  @Bindable
  protected VipV2VM mViewModel;

  protected ActivityVipV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llIndicatorContainer, RecyclerView rvVipDate, RecyclerView rvVipPrivilege,
      SuperButton sbtNext, ToolbarLayout toolbarLayout, TextView tvVipDateTitle,
      TextView tvVipTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llIndicatorContainer = llIndicatorContainer;
    this.rvVipDate = rvVipDate;
    this.rvVipPrivilege = rvVipPrivilege;
    this.sbtNext = sbtNext;
    this.toolbarLayout = toolbarLayout;
    this.tvVipDateTitle = tvVipDateTitle;
    this.tvVipTitle = tvVipTitle;
    this.viewPager = viewPager;
  }

  /**
   * Implemented by the concrete subclass, which only stores the reference.
   */
  public abstract void setViewModel(@Nullable VipV2VM viewModel);

  @Nullable
  public VipV2VM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; root supplies layout params and receives the inflated
   * view only when attachToRoot is true.
   */
  @NonNull
  public static ActivityVipV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVipV2Binding>inflateInternal(inflater, R.layout.activity_vip_v2, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static ActivityVipV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipV2Binding>inflateInternal(inflater, R.layout.activity_vip_v2, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityVipV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVipV2Binding)bind(component, view, R.layout.activity_vip_v2);
  }
}
