/*
 * Holds typed references to every view of the activity_settings_v2 layout, plus a SettingVM, for a
 * settings screen: account, blacklist, cache, support, feedback, protocol and version rows, a
 * logout button and a toolbar. Callers get an instance through one of the static inflate or bind
 * methods, then hand it a view model through setViewModel. The view references are fixed at
 * construction, while the view model can be swapped at any time. The subclass decides how a view
 * model change reaches the views.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.CommonTextView;
import com.allen.library.SuperButton;
import com.zalbetix.zj.R;
import com.zalbetix.zj.view_model.SettingVM;

import online.fenvavel.framework.view.ToolbarLayout;

/**
 * Abstract because setViewModel and the rebinding work live in a subclass.
 */
public abstract class ActivitySettingsV2Binding extends ViewDataBinding {
  @NonNull
  public final CommonTextView ctxAccount;

  @NonNull
  public final CommonTextView ctxBlackList;

  @NonNull
  public final CommonTextView ctxClearCache;

  @NonNull
  public final CommonTextView ctxCustomerService;

  @NonNull
  public final CommonTextView ctxFeedback;

  @NonNull
  public final CommonTextView ctxPrivacyProtocol;

  @NonNull
  public final CommonTextView ctxProtocol;

  @NonNull
  public final CommonTextView ctxVersion;

  @NonNull
  public final SuperButton sbtLogout;

  @NonNull
  public final ToolbarLayout toolbarLayout;

  /**
   * Stored here so getViewModel can read it, but only the subclass's setViewModel writes it.
   */
  @Bindable
  protected SettingVM mViewModel;

  /**
   * Takes each view already located in the inflated hierarchy and stores it once, so the public
   * fields never change for the life of the binding.
   */
  protected ActivitySettingsV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTextView ctxAccount, CommonTextView ctxBlackList, CommonTextView ctxClearCache,
      CommonTextView ctxCustomerService, CommonTextView ctxFeedback,
      CommonTextView ctxPrivacyProtocol, CommonTextView ctxProtocol, CommonTextView ctxVersion,
      SuperButton sbtLogout, ToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctxAccount = ctxAccount;
    this.ctxBlackList = ctxBlackList;
    this.ctxClearCache = ctxClearCache;
    this.ctxCustomerService = ctxCustomerService;
    this.ctxFeedback = ctxFeedback;
    this.ctxPrivacyProtocol = ctxPrivacyProtocol;
    this.ctxProtocol = ctxProtocol;
    this.ctxVersion = ctxVersion;
    this.sbtLogout = sbtLogout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Implementations must store the value in mViewModel and schedule a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable SettingVM viewModel);

  @Nullable
  public SettingVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and lets the caller decide whether the new hierarchy
    // joins root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_settings_v2 and returns its binding typed to this class.
    return ViewDataBinding.<ActivitySettingsV2Binding>inflateInternal(inflater, R.layout.activity_settings_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsV2Binding>inflateInternal(inflater, R.layout.activity_settings_v2, null, false, component);
  }

  public static ActivitySettingsV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from activity_settings_v2; the cast assumes the view
    // really came from that layout.
    return (ActivitySettingsV2Binding)bind(component, view, R.layout.activity_settings_v2);
  }
}
