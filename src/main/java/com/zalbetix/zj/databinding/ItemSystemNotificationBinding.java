/*
 * Abstract binding for the item_system_notification row. It holds final references to an image, a
 * SuperButton and three text views, plus a bindable NotificationInfo item, while a subclass
 * implements setItem and the view refresh. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.item_system_notification. The bind overloads wrap
 * a view that is already inflated. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.zalbetix.zj.model.zj.NotificationInfo;

public abstract class ItemSystemNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSystemNotification;

  @NonNull
  public final SuperButton sbtDio;

  @NonNull
  public final TextView tvNotifyContent;

  @NonNull
  public final TextView tvNotifyDate;

  @NonNull
  public final TextView tvNotifyTitle;

  /**
   * Notification currently shown. It is null until setItem is called and is read back by getItem.
   */
  @Bindable
  protected NotificationInfo mItem;

  /**
   * Each view reference arrives from the subclass's slot mapping and is fixed for the binding's
   * life.
   */
  protected ItemSystemNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSystemNotification, SuperButton sbtDio,
      TextView tvNotifyContent, TextView tvNotifyDate, TextView tvNotifyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSystemNotification = ivSystemNotification;
    this.sbtDio = sbtDio;
    this.tvNotifyContent = tvNotifyContent;
    this.tvNotifyDate = tvNotifyDate;
    this.tvNotifyTitle = tvNotifyTitle;
  }

  /**
   * The implementation stores the item, sets its dirty bit and schedules a rebind, so the view
   * updates happen after this call returns.
   */
  public abstract void setItem(@Nullable NotificationInfo item);

  @Nullable
  public NotificationInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout parameters and the caller attaches the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated. The given component goes straight to inflateInternal along with this
    // layout id.
    return ViewDataBinding.<ItemSystemNotificationBinding>inflateInternal(inflater, R.layout.item_system_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and the view is not attached, so the root has no parent layout parameters
    // yet.
    return ViewDataBinding.<ItemSystemNotificationBinding>inflateInternal(inflater, R.layout.item_system_notification, null, false, component);
  }

  public static ItemSystemNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSystemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for this layout id on the view. The cast assumes the view was
    // inflated from item_system_notification.
    return (ItemSystemNotificationBinding)bind(component, view, R.layout.item_system_notification);
  }
}
