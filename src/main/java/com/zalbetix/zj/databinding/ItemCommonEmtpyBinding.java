/*
 * Abstract holder for the item_common_emtpy layout, with no view fields and no variables. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.item_common_emtpy. The
 * bind overloads cast ViewDataBinding.bind for that id, so the object returned is the concrete
 * subclass for the layout.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

/**
 * Binding for item_common_emtpy, the static "no data" row. It declares no variables, so nothing is
 * ever bound.
 */
public abstract class ItemCommonEmtpyBinding extends ViewDataBinding {
  /**
   * Takes no view references, only what ViewDataBinding needs, because the layout exposes nothing
   * to callers.
   */
  protected ItemCommonEmtpyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default DataBindingComponent. root supplies layout params and is the parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static ItemCommonEmtpyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonEmtpyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonEmtpyBinding>inflateInternal(inflater, R.layout.item_common_emtpy, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and leaves the view unattached.
   */
  @NonNull
  public static ItemCommonEmtpyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonEmtpyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonEmtpyBinding>inflateInternal(inflater, R.layout.item_common_emtpy, null, false, component);
  }

  /**
   * Wraps an existing item_common_emtpy view using the default component.
   */
  public static ItemCommonEmtpyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonEmtpyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_common_emtpy.
    return (ItemCommonEmtpyBinding)bind(component, view, R.layout.item_common_emtpy);
  }
}
