/*
 * Exposes the views of the v_notification_info layout as typed fields and holds the
 * NotificationInfo item shown in them. The static inflate and bind methods create an instance
 * either from that layout or from an existing root view. Subclasses supply setItem, which stores
 * the item and schedules the text views to be refreshed from it.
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
import com.zalbetix.zj.model.NotificationInfo;

public abstract class VNotificationInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView icSystemNotification;

  @NonNull
  public final TextView title;

  /**
   * Written only by the subclass's setItem and returned unchanged by getItem, so it is null until
   * an item has been set.
   */
  @Bindable
  protected NotificationInfo mItem;

  /**
   * Receives views that the subclass has already located and cast from the inflated hierarchy; the
   * local field count is passed straight to ViewDataBinding.
   */
  protected VNotificationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, TextView detail, ImageView icSystemNotification, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.detail = detail;
    this.icSystemNotification = icSystemNotification;
    this.title = title;
  }

  public abstract void setItem(@Nullable NotificationInfo item);

  @Nullable
  public NotificationInfo getItem() {
    return mItem;
  }

  @NonNull
  public static VNotificationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, the root only supplies layout
    // parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VNotificationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VNotificationInfoBinding>inflateInternal(inflater, R.layout.v_notification_info, root, attachToRoot, component);
  }

  @NonNull
  public static VNotificationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VNotificationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root
    // view itself.
    return ViewDataBinding.<VNotificationInfoBinding>inflateInternal(inflater, R.layout.v_notification_info, null, false, component);
  }

  public static VNotificationInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VNotificationInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a v_notification_info layout, because the result is
    // cast to this binding type.
    return (VNotificationInfoBinding)bind(component, view, R.layout.v_notification_info);
  }
}
