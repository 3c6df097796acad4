/*
 * Declares the views, the two included bindings (poster and action) and a bindable PostData for
 * the item_zone_foot_mark layout. The constructor registers both included bindings as contained
 * bindings, so they are linked as children of this binding. setItem is abstract and left to a
 * subclass. Each inflate and bind overload ends in inflateInternal or bind with the same layout
 * resource; overloads without a component use DataBindingUtil's default component.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;
import com.zalbetix.zj.model.zj.PostData;

public abstract class ItemZoneFootMarkBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout group;

  @NonNull
  public final com.zalbetix.zj.view.photogrid.NineGridView imageGridView;

  /**
   * This is a binding for an included layout rather than a view, and it is registered through
   * setContainedBinding in the constructor.
   */
  @NonNull
  public final IncludeZoneActionViewBinding includeActionView;

  @NonNull
  public final TextView locationView;

  @NonNull
  public final IncludeZonePosterViewBinding posterView;

  @NonNull
  public final TextView shareToView;

  /**
   * Read through getItem; it can be changed only through the abstract setItem.
   */
  @Bindable
  protected PostData mItem;

  protected ItemZoneFootMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentView, androidx.constraintlayout.widget.ConstraintLayout group,
      com.zalbetix.zj.view.photogrid.NineGridView imageGridView,
      IncludeZoneActionViewBinding includeActionView, TextView locationView,
      IncludeZonePosterViewBinding posterView, TextView shareToView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.group = group;
    this.imageGridView = imageGridView;
    this.includeActionView = includeActionView;
    // Registering each included binding right after assigning it links that binding to this one as
    // a child.
    setContainedBinding(this.includeActionView);
    this.locationView = locationView;
    this.posterView = posterView;
    setContainedBinding(this.posterView);
    this.shareToView = shareToView;
  }

  @Nullable
  public PostData getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable PostData item);

  @NonNull
  public static ItemZoneFootMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemZoneFootMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_zone_foot_mark into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ItemZoneFootMarkBinding>inflateInternal(inflater, R.layout.item_zone_foot_mark, root, attachToRoot, component);
  }

  @NonNull
  public static ItemZoneFootMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemZoneFootMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching it, so the caller adds the returned root view.
    return ViewDataBinding.<ItemZoneFootMarkBinding>inflateInternal(inflater, R.layout.item_zone_foot_mark, null, false, component);
  }

  public static ItemZoneFootMarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZoneFootMarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_zone_foot_mark.
    return (ItemZoneFootMarkBinding)bind(component, view, R.layout.item_zone_foot_mark);
  }
}
