/*
 * Base type for one activity choice. It exposes the icon and name views and holds the
 * ActivityModel item, and the Impl subclass writes item values into the views. Setting the item is
 * abstract here, so only the subclass decides how a change is recorded and when the views update.
 * getItem returns whatever was last set. The static inflate and bind overloads all create or look
 * up a binding for the item_publish_activity layout, using either the default component or a given
 * one.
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

import com.zalbetix.zj.R;
import com.zalbetix.zj.model.zj.ActivityModel;

/**
 * Binding for item_publish_activity, one activity type to pick when publishing. The binder sets
 * the icon and text colour for the selection; the binding shows the type's name.
 */
public abstract class ItemPublishActivityBinding extends ViewDataBinding {
  /**
   * The binding never writes this view, so the icon is left for callers to set.
   */
  @NonNull
  public final ImageView ivActivity;

  /**
   * Filled from the item's name on each binding pass.
   */
  @NonNull
  public final TextView tvActivityName;

  /**
   * Null until setItem is called; the subclass reads it during the binding pass, not at the moment
   * it is set.
   */
  @Bindable
  protected ActivityModel mItem;

  protected ItemPublishActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActivity, TextView tvActivityName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActivity = ivActivity;
    this.tvActivityName = tvActivityName;
  }

  /**
   * The new value appears only after the next binding pass, which the subclass schedules.
   */
  public abstract void setItem(@Nullable ActivityModel item);

  @Nullable
  public ActivityModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPublishActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent supplies layout params, and attachToRoot decides whether the new row is added to
    // it straight away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPublishActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPublishActivityBinding>inflateInternal(inflater, R.layout.item_publish_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPublishActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPublishActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPublishActivityBinding>inflateInternal(inflater, R.layout.item_publish_activity, null, false, component);
  }

  public static ItemPublishActivityBinding bind(@NonNull View view) {
    // Returns the binding already stored on the view when there is one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPublishActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_publish_activity.
    return (ItemPublishActivityBinding)bind(component, view, R.layout.item_publish_activity);
  }
}
