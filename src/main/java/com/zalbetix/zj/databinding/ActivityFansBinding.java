/*
 * Declares the typed handle for the fans screen layout, with five public view references that the
 * constructor fills once. Static factories either inflate activity_fans or wrap a view already
 * inflated from it. Each factory hands off to the data binding library, which creates the concrete
 * subclass and passes the views it found into the protected constructor. The class has no binding
 * variables, so callers just use the view fields after creation.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbetix.zj.R;

import online.fenvavel.framework.view.ToolbarLayout;

public abstract class ActivityFansBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout tableTitle;

  @NonNull
  public final ToolbarLayout toolbarLayout;

  /**
   * Called by a subclass with views already found in the inflated tree. _localFieldCount sizes the
   * observed-object slots the base class keeps, and the generated subclass passes 0 here.
   */
  protected ActivityFansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, RecyclerView listView, SmartRefreshLayout refreshLayout, LinearLayout tableTitle,
      ToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.tableTitle = tableTitle;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * When attachToParent is false, parent only supplies layout parameters and the returned root
   * stays detached. The default binding component is used.
   */
  @NonNull
  public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityFansBinding>inflateInternal(inflater, R.layout.activity_fans, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFansBinding>inflateInternal(inflater, R.layout.activity_fans, null, false, component);
  }

  /**
   * Wraps a view that was inflated elsewhere. The cast in the two-argument overload expects a
   * binding made for activity_fans.
   */
  public static ActivityFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFansBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFansBinding)bind(component, view, R.layout.activity_fans);
  }
}
