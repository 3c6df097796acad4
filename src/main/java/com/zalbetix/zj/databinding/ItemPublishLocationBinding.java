/*
 * Abstract binding for the item_publish_location row layout. It keeps final references to five of
 * the row's views and a bindable POILocation item, and leaves setItem and the view refresh to a
 * concrete subclass. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_publish_location. The bind overloads attach to a view that has already been
 * inflated. Overloads that take no component pass DataBindingUtil.getDefaultComponent().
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
import com.zalbetix.zj.model.zj.POILocation;

public abstract class ItemPublishLocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationDesc;

  @NonNull
  public final View viewLine;

  /**
   * Row data currently shown. It is written only through the subclass's setItem and is null until
   * an item is set.
   */
  @Bindable
  protected POILocation mItem;

  /**
   * The subclass passes in the views it found in the row, and each is stored once in a final
   * field.
   */
  protected ItemPublishLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLocation, ImageView ivRight, TextView tvLocation, TextView tvLocationDesc,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLocation = ivLocation;
    this.ivRight = ivRight;
    this.tvLocation = tvLocation;
    this.tvLocationDesc = tvLocationDesc;
    this.viewLine = viewLine;
  }

  /**
   * The implementation stores the item, marks it dirty and schedules a rebind, so the views change
   * later rather than inside this call.
   */
  public abstract void setItem(@Nullable POILocation item);

  @Nullable
  public POILocation getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPublishLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself, as list adapters expect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPublishLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated. The explicit component goes straight to inflateInternal together with
    // this layout's resource id.
    return ViewDataBinding.<ItemPublishLocationBinding>inflateInternal(inflater, R.layout.item_publish_location, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPublishLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPublishLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the inflated root gets no layout parameters from a parent until it is
    // added somewhere.
    return ViewDataBinding.<ItemPublishLocationBinding>inflateInternal(inflater, R.layout.item_publish_location, null, false, component);
  }

  public static ItemPublishLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPublishLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up a binding for this layout id on the given view. The cast assumes the view was
    // inflated from item_publish_location.
    return (ItemPublishLocationBinding)bind(component, view, R.layout.item_publish_location);
  }
}
