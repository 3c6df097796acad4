/*
 * Abstract holder for the include_like_me_activity_content views with a single bindable LikeMeInfo
 * item. Every inflate overload ends in inflateInternal with
 * R.layout.include_like_me_activity_content, and the bind overloads cast what ViewDataBinding.bind
 * returns for that id. The concrete subclass supplies setItem and decides which views the item
 * fills. The public final view fields let outside code write the views the binding leaves alone.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.model.zj.LikeMeInfo;

/**
 * Binding for include_like_me_activity_content, the liked activity shown inside an
 * item_like_me_activity row. The row hands it the same LikeMeInfo; the row binder loads the
 * picture and writes the desired-object line.
 */
public abstract class IncludeLikeMeActivityContentBinding extends ViewDataBinding {
  /**
   * In the concrete binding this is the layout's root view, taken from slot 0.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView dateTimeView;

  @NonNull
  public final TextView desiredObjectView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView titleView;

  /**
   * The value last given to setItem, returned unchanged by getItem. It may be null.
   */
  @Bindable
  protected LikeMeInfo mItem;

  /**
   * All five view references are fixed at construction. _localFieldCount tells ViewDataBinding how
   * many observable fields to watch.
   */
  protected IncludeLikeMeActivityContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, TextView dateTimeView,
      TextView desiredObjectView, RoundedImageView ivAvatar, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.dateTimeView = dateTimeView;
    this.desiredObjectView = desiredObjectView;
    this.ivAvatar = ivAvatar;
    this.titleView = titleView;
  }

  /**
   * Implemented by the concrete binding, which stores the item and schedules a rebind. Null is
   * accepted.
   */
  public abstract void setItem(@Nullable LikeMeInfo item);

  @Nullable
  public LikeMeInfo getItem() {
    return mItem;
  }

  /**
   * Uses the default DataBindingComponent. root only provides layout params unless attachToRoot is
   * true.
   */
  @NonNull
  public static IncludeLikeMeActivityContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLikeMeActivityContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLikeMeActivityContentBinding>inflateInternal(inflater, R.layout.include_like_me_activity_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching the result.
   */
  @NonNull
  public static IncludeLikeMeActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLikeMeActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeLikeMeActivityContentBinding>inflateInternal(inflater, R.layout.include_like_me_activity_content, null, false, component);
  }

  /**
   * Wraps an already inflated view, which must carry this layout's binding tags.
   */
  public static IncludeLikeMeActivityContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLikeMeActivityContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of include_like_me_activity_content.
    return (IncludeLikeMeActivityContentBinding)bind(component, view, R.layout.include_like_me_activity_content);
  }
}
