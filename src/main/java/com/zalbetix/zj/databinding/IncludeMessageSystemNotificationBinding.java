/*
 * Declares the view fields, the bindable MessageVB view model and the inflate and bind factories
 * for the include_message_system_notification layout. Each factory forwards to the ViewDataBinding
 * helpers with this layout id, and the overloads without a component pass DataBindingUtil's
 * default. Subclasses supply setViewModel, which stores the model and triggers a rebind that reads
 * it through getViewModel's field.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.view_model.MessageVB;

/**
 * Callers obtain instances only through the static inflate and bind methods below; the concrete
 * class comes from the layout lookup.
 */
public abstract class IncludeMessageSystemNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView conversationIcon;

  @NonNull
  public final TextView conversationLastMsg;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TextView conversationTitle;

  @NonNull
  public final UnreadCountTextView conversationUnread;

  @NonNull
  public final LinearLayout llSystemNotice;

  @Bindable
  protected MessageVB mViewModel;

  /**
   * The local field count tells the base class how many observable sources the subclass may
   * register.
   */
  protected IncludeMessageSystemNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView conversationIcon, TextView conversationLastMsg,
      TextView conversationTime, TextView conversationTitle, UnreadCountTextView conversationUnread,
      LinearLayout llSystemNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationIcon = conversationIcon;
    this.conversationLastMsg = conversationLastMsg;
    this.conversationTime = conversationTime;
    this.conversationTitle = conversationTitle;
    this.conversationUnread = conversationUnread;
    this.llSystemNotice = llSystemNotice;
  }

  /**
   * Implementations must store the model and schedule a rebind so the views reflect it.
   */
  public abstract void setViewModel(@Nullable MessageVB viewModel);

  @Nullable
  public MessageVB getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the view is measured against root but not added to it.
   */
  @NonNull
  public static IncludeMessageSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
   @Deprecated
  public static IncludeMessageSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id must match this binding type, or the cast result would belong to a different
    // layout.
    return ViewDataBinding.<IncludeMessageSystemNotificationBinding>inflateInternal(inflater, R.layout.include_message_system_notification, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeMessageSystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
   @Deprecated
  public static IncludeMessageSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attaching, so the root view gets no parent layout params.
    return ViewDataBinding.<IncludeMessageSystemNotificationBinding>inflateInternal(inflater, R.layout.include_message_system_notification, null, false, component);
  }

  /**
   * Binds an already inflated view, which must come from include_message_system_notification.
   */
  public static IncludeMessageSystemNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

   @Deprecated
  public static IncludeMessageSystemNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind method returns the generic binding type; the cast relies on the view being
    // from this layout.
    return (IncludeMessageSystemNotificationBinding)bind(component, view, R.layout.include_message_system_notification);
  }
}
