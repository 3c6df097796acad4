/*
 * Exposes the single FrameLayout of the view_contact_empty_view layout as the emptyView field. The
 * static inflate and bind methods create a binding either from that layout or from an existing
 * root view. It holds no data variable, so once created the binding only gives typed access to
 * that view.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public abstract class ViewContactEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout emptyView;

  protected ViewContactEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout emptyView) {
    // The local field count is passed unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
  }

  @NonNull
  public static ViewContactEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, the root only supplies layout
    // parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewContactEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewContactEmptyViewBinding>inflateInternal(inflater, R.layout.view_contact_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static ViewContactEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewContactEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned view itself.
    return ViewDataBinding.<ViewContactEmptyViewBinding>inflateInternal(inflater, R.layout.view_contact_empty_view, null, false, component);
  }

  public static ViewContactEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewContactEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a view_contact_empty_view layout, because the result
    // is cast to this binding type.
    return (ViewContactEmptyViewBinding)bind(component, view, R.layout.view_contact_empty_view);
  }
}
