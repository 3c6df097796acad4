/*
 * Data-binding holder for the activity_bind_alipay_account layout, keeping final references to its
 * views, among them the two input fields and the bind button, and the BindAlipayAccountVM set
 * through setVm. The inflate overloads create a new view tree and the bind overloads attach to an
 * existing one. The overloads without a component pass DataBindingUtil's default component. A
 * subclass fills the fields through the protected constructor and implements setVm.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;
import com.zalbetix.zj.R;
import com.zalbetix.zj.view_model.BindAlipayAccountVM;

import online.fenvavel.framework.view.ToolbarLayout;

public abstract class ActivityBindAlipayAccountBinding extends ViewDataBinding {
  @NonNull
  public final EditText accountEditText;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final SuperButton btnBind;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final EditText realNameEditText;

  @NonNull
  public final TextView realNameLabel;

  @NonNull
  public final ToolbarLayout toolbarLayout;

  /**
   * Null until setVm runs on the subclass; getVm only reads it.
   */
  @Bindable
  protected BindAlipayAccountVM mVm;

  /**
   * Stores each view argument unchanged; _localFieldCount is how many observed objects the
   * subclass tracks.
   */
  protected ActivityBindAlipayAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText accountEditText, TextView accountLabel, SuperButton btnBind,
      View line1, View line2, EditText realNameEditText, TextView realNameLabel,
      ToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEditText = accountEditText;
    this.accountLabel = accountLabel;
    this.btnBind = btnBind;
    this.line1 = line1;
    this.line2 = line2;
    this.realNameEditText = realNameEditText;
    this.realNameLabel = realNameLabel;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setVm(@Nullable BindAlipayAccountVM vm);

  @Nullable
  public BindAlipayAccountVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityBindAlipayAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindAlipayAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return ViewDataBinding.<ActivityBindAlipayAccountBinding>inflateInternal(inflater, R.layout.activity_bind_alipay_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindAlipayAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindAlipayAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root view gets no parent layout parameters and is attached nowhere.
    return ViewDataBinding.<ActivityBindAlipayAccountBinding>inflateInternal(inflater, R.layout.activity_bind_alipay_account, null, false, component);
  }

  public static ActivityBindAlipayAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindAlipayAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated activity_bind_alipay_account view instead of inflating a new tree;
    // the result is cast to this type.
    return (ActivityBindAlipayAccountBinding)bind(component, view, R.layout.activity_bind_alipay_account);
  }
}
