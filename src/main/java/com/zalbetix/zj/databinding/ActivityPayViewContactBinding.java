/*
 * Declares the pay-to-view-contact screen's binding. Ten public views are set once by the
 * constructor: the two payment option icons and areas, the pay button, the toolbar and the order
 * text fields. A bindable PayViewContactVM slot is left for a subclass's setViewModel. The static
 * inflate and bind overloads all resolve to activity_pay_view_contact. The short ones pass the
 * default component to the deprecated ones, which call ViewDataBinding's inflateInternal or bind.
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
import com.zalbetix.zj.view_model.PayViewContactVM;

import online.fenvavel.framework.view.ToolbarLayout;

public abstract class ActivityPayViewContactBinding extends ViewDataBinding {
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
   * Null until setViewModel runs; getViewModel only reads it back.
   */
  @Bindable
  protected PayViewContactVM mViewModel;

  /**
   * The number of observed local fields comes from the subclass, and each view is stored as given.
   */
  protected ActivityPayViewContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAlipay, ImageView ivWechat, SuperButton sbtPay,
      ToolbarLayout toolbarLayout, TextView tvPayInfoTitle, TextView tvPayOrderInfo,
      TextView tvPayOrderPrice, TextView tvPaySelect, View viewAliPay, View viewWechatPay) {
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

  @Nullable
  public PayViewContactVM getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable PayViewContactVM viewModel);

  @NonNull
  public static ActivityPayViewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only sized against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayViewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPayViewContactBinding>inflateInternal(inflater, R.layout.activity_pay_view_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayViewContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: root is null and attachToRoot is false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayViewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPayViewContactBinding>inflateInternal(inflater, R.layout.activity_pay_view_contact, null, false, component);
  }

  public static ActivityPayViewContactBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_pay_view_contact, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayViewContactBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base ViewDataBinding result to this type.
    return (ActivityPayViewContactBinding)bind(component, view, R.layout.activity_pay_view_contact);
  }
}
