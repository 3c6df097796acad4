/*
 * Declares the public side of the pay-VIP binding: final references to the named views in
 * activity_pay_vip plus the bindable PayVipVM, with static factories that inflate or bind that
 * layout. A subclass supplies setViewModel and the rebinding work, and the constructor fills each
 * view reference once, in the order the caller passes them.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;
import com.zalbetix.zj.R;
import com.zalbetix.zj.view_model.PayVipVM;

import online.fenvavel.framework.view.ToolbarLayout;

public abstract class ActivityPayVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final SuperButton sbtPay;

  @NonNull
  public final ToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvPayInfoTitle;

  @NonNull
  public final TextView tvPayOrderInfo;

  @NonNull
  public final TextView tvPayOrderPrice;

  @NonNull
  public final TextView tvPaySelect;

  @NonNull
  public final View viewAliPay;

  @NonNull
  public final View viewWechatPay;

  /**
   * Read back by getViewModel; only a subclass's setViewModel assigns it, so it stays null until
   * then.
   */
  @Bindable
  protected PayVipVM mViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, passed straight to
   * ViewDataBinding; each view argument is stored unchanged.
   */
  protected ActivityPayVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAlipay, ImageView ivWechat, SuperButton sbtPay, ToolbarLayout toolbarLayout,
      TextView tvPayInfoTitle, TextView tvPayOrderInfo, TextView tvPayOrderPrice,
      TextView tvPaySelect, View viewAliPay, View viewWechatPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlipay = ivAlipay;
    this.ivWechat = ivWechat;
    this.sbtPay = sbtPay;
    this.toolbarLayout = toolbarLayout;
    this.tvPayInfoTitle = tvPayInfoTitle;
    this.tvPayOrderInfo = tvPayOrderInfo;
    this.tvPayOrderPrice = tvPayOrderPrice;
    this.tvPaySelect = tvPaySelect;
    this.viewAliPay = viewAliPay;
    this.viewWechatPay = viewWechatPay;
  }

  /**
   * ActivityPayVipBindingImpl stores the model, sets its dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable PayVipVM viewModel);

  @Nullable
  public PayVipVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPayVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_pay_vip against root; attachToRoot decides whether the new tree is added
    // to root or root only supplies layout params.
    return ViewDataBinding.<ActivityPayVipBinding>inflateInternal(inflater, R.layout.activity_pay_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the tree is inflated standalone, without parent layout
    // params.
    return ViewDataBinding.<ActivityPayVipBinding>inflateInternal(inflater, R.layout.activity_pay_vip, null, false, component);
  }

  public static ActivityPayVipBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from activity_pay_vip.
    return (ActivityPayVipBinding)bind(component, view, R.layout.activity_pay_vip);
  }
}
