/*
 * Holds the switch and title views of the item_notify_setting row and one NoticeItem variable, and
 * provides the static inflate and bind entry points that create it through the data binding
 * library. The concrete subclass supplies setItem and decides which views are written. getItem
 * only returns the last stored item, possibly null.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;
import com.zalbetix.zj.model.zj.NoticeItem;

/**
 * Binding for item_notify_setting, one notification switch. The binder writes the title; the
 * switch shows the item's value, where any value other than 0 is on.
 */
public abstract class ItemNotifySettingBinding extends ViewDataBinding {
  /**
   * The final view fields are filled once, from the views the subclass constructor mapped.
   */
  @NonNull
  public final CheckBox switchView;

  @NonNull
  public final TextView tvNotifyTitle;

  /**
   * This is written only by the subclass setItem, which then notifies property id 9.
   */
  @Bindable
  protected NoticeItem mItem;

  protected ItemNotifySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox switchView, TextView tvNotifyTitle) {
    // _localFieldCount is passed straight to ViewDataBinding, and it is 0 in the shown subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.switchView = switchView;
    this.tvNotifyTitle = tvNotifyTitle;
  }

  public abstract void setItem(@Nullable NoticeItem item);

  @Nullable
  public NoticeItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This forwards with DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNotifySettingBinding>inflateInternal(inflater, R.layout.item_notify_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached and takes no layout parameters from
    // a container.
    return ViewDataBinding.<ItemNotifySettingBinding>inflateInternal(inflater, R.layout.item_notify_setting, null, false, component);
  }

  public static ItemNotifySettingBinding bind(@NonNull View view) {
    // This uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotifySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_notify_setting.
    return (ItemNotifySettingBinding)bind(component, view, R.layout.item_notify_setting);
  }
}
