/*
 * Declares the binding for the post action bar: two text views for the comment and like counts, a
 * share image, and the bindable PostData item that the implementation reads when it rebinds.
 * Callers get an instance through the inflate or bind factories, then supply the item with
 * setItem; getItem returns the last value set, or null before any. Factory overloads without a
 * component use DataBindingUtil's default and delegate to the deprecated ones, which pass
 * include_zone_action_view to ViewDataBinding.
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
import com.zalbetix.zj.model.zj.PostData;

public abstract class IncludeZoneActionViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionComment;

  @NonNull
  public final TextView actionLike;

  @NonNull
  public final ImageView actionShare;

  @Bindable
  protected PostData mItem;

  protected IncludeZoneActionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionComment, TextView actionLike, ImageView actionShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionComment = actionComment;
    this.actionLike = actionLike;
    this.actionShare = actionShare;
  }

  /**
   * Abstract so the implementation can flag the change and schedule a rebind along with storing
   * the value.
   */
  public abstract void setItem(@Nullable PostData item);

  @Nullable
  public PostData getItem() {
    return mItem;
  }

  @NonNull
  public static IncludeZoneActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeZoneActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeZoneActionViewBinding>inflateInternal(inflater, R.layout.include_zone_action_view, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeZoneActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the caller is responsible for adding the root
   * view to a container.
   */
  @Deprecated
  @NonNull
  public static IncludeZoneActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeZoneActionViewBinding>inflateInternal(inflater, R.layout.include_zone_action_view, null, false, component);
  }

  public static IncludeZoneActionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeZoneActionViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeZoneActionViewBinding)bind(component, view, R.layout.include_zone_action_view);
  }
}
