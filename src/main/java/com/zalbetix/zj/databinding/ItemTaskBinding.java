/*
 * Abstract binding for the item_task row. It exposes a SuperButton, two text views and an image as
 * final fields, with a bindable Task item whose setter a subclass implements. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.item_task. The bind overloads
 * wrap an existing view, and calls without a component use DataBindingUtil.getDefaultComponent().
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
import com.zalbetix.zj.model.zj.Task;

public abstract class ItemTaskBinding extends ViewDataBinding {
  @NonNull
  public final SuperButton actionButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView typeIcon;

  /**
   * Task currently shown. It is null until setItem runs.
   */
  @Bindable
  protected Task mItem;

  /**
   * The four references come from the subclass's slot array and never change afterwards.
   */
  protected ItemTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperButton actionButton, TextView descriptionText, TextView titleText, ImageView typeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.typeIcon = typeIcon;
  }

  /**
   * The implementation stores the task, marks it dirty and requests a rebind.
   */
  public abstract void setItem(@Nullable Task item);

  @Nullable
  public Task getItem() {
    return mItem;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false lets root supply layout parameters while the caller keeps control of
    // attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated. The explicit component is handed directly to inflateInternal.
    return ViewDataBinding.<ItemTaskBinding>inflateInternal(inflater, R.layout.item_task, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemTaskBinding>inflateInternal(inflater, R.layout.item_task, null, false, component);
  }

  public static ItemTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_task.
    return (ItemTaskBinding)bind(component, view, R.layout.item_task);
  }
}
