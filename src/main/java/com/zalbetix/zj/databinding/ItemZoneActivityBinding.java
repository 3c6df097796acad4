/*
 * Declares the views of the item_zone_activity layout, including two nested bindings for included
 * layouts, plus one PostData variable, mItem. A concrete subclass supplies the views and
 * implements setItem. Callers get instances through the inflate overloads, which all go through
 * ViewDataBinding.inflateInternal with this layout, or through bind for a view already inflated
 * from it. The constructor registers both nested bindings with setContainedBinding, linking them
 * to this binding as their container.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperButton;
import com.zalbetix.zj.R;
import com.zalbetix.zj.model.zj.PostData;
import com.zalbetix.zj.view.photogrid.NineGridView;

public abstract class ItemZoneActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView dateTimeView;

  @NonNull
  public final TextView desiredObjectView;

  @NonNull
  public final NineGridView imageGridView;

  /**
   * This is a nested binding rather than a view; its own fields reach the views of the included
   * layout.
   */
  @NonNull
  public final IncludeZoneActionViewBinding includeActionView;

  @NonNull
  public final TextView locationView;

  @NonNull
  public final TextView memberCountView;

  @NonNull
  public final LinearLayout membersLayout;

  @NonNull
  public final RecyclerView pileAvatarRecyclerView;

  /**
   * Another nested binding for an included layout, registered as contained the same way as
   * includeActionView.
   */
  @NonNull
  public final IncludeZonePosterViewBinding posterView;

  @NonNull
  public final SuperButton registrationButton;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Holds the post shown by this row, returned by getItem; it is null until setItem is called.
   */
  @Bindable
  protected PostData mItem;

  /**
   * Stores each supplied view in parameter order; _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  protected ItemZoneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentView, TextView dateTimeView, TextView desiredObjectView,
      NineGridView imageGridView, IncludeZoneActionViewBinding includeActionView,
      TextView locationView, TextView memberCountView, LinearLayout membersLayout,
      RecyclerView pileAvatarRecyclerView, IncludeZonePosterViewBinding posterView,
      SuperButton registrationButton, LinearLayout titleLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.dateTimeView = dateTimeView;
    this.desiredObjectView = desiredObjectView;
    this.imageGridView = imageGridView;
    this.includeActionView = includeActionView;
    // This call must follow the assignment, since it reads the field just set; placed any earlier,
    // it would pass null.
    setContainedBinding(this.includeActionView);
    this.locationView = locationView;
    this.memberCountView = memberCountView;
    this.membersLayout = membersLayout;
    this.pileAvatarRecyclerView = pileAvatarRecyclerView;
    this.posterView = posterView;
    // Same ordering rule as for includeActionView: register only after the field holds the nested
    // binding.
    setContainedBinding(this.posterView);
    this.registrationButton = registrationButton;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
  }

  public abstract void setItem(@Nullable PostData item);

  @Nullable
  public PostData getItem() {
    return mItem;
  }

  @NonNull
  public static ItemZoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemZoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemZoneActivityBinding>inflateInternal(inflater, R.layout.item_zone_activity, null, false, component);
  }

  @NonNull
  public static ItemZoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemZoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemZoneActivityBinding>inflateInternal(inflater, R.layout.item_zone_activity, root, attachToRoot, component);
  }

  /**
   * The result is cast to this type, so the view must come from item_zone_activity.
   */
  public static ItemZoneActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZoneActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemZoneActivityBinding)bind(component, view, R.layout.item_zone_activity);
  }
}
