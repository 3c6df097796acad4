/*
 * Declares every view of fragment_message_v2 as a final field, along with the MessageVB variable.
 * The constructor stores each view a subclass hands in and links the system notification include
 * as a contained binding. All the static inflate and bind overloads go through ViewDataBinding,
 * using the default component unless one is given.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.chat.ConversationListLayout;
import com.zalbetix.zj.view_model.MessageVB;

/**
 * Binding for fragment_message_v2: the three "looked at me", "loves me" and "likes me" cards with
 * their totals and unread badges, the system notification include and the conversation list.
 */
public abstract class FragmentMessageV2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as ConversationListLayout, so that class's init and listener setters can be called on
   * this field directly.
   */
  @NonNull
  public final ConversationListLayout conversationList;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Typed only as View, so no widget-specific method is reachable without a cast.
   */
  @NonNull
  public final View flMessageTop;

  /**
   * A nested binding for the include rather than a plain view; the include's own views are reached
   * through it.
   */
  @NonNull
  public final IncludeMessageSystemNotificationBinding includeSystemNotification;

  @NonNull
  public final ConstraintLayout llLikeMe;

  @NonNull
  public final ConstraintLayout llLookMe;

  @NonNull
  public final ConstraintLayout llLoveMe;

  @NonNull
  public final TextView tvLikeMeCount;

  @NonNull
  public final TextView tvLikeMeDesc;

  @NonNull
  public final TextView tvLookMeCount;

  @NonNull
  public final TextView tvLookMeTip;

  @NonNull
  public final TextView tvLoveMeCount;

  @NonNull
  public final TextView tvLoveMeCountTip;

  /**
   * The unread badges are UnreadCountTextView, a separate type from the plain count TextViews
   * beside them.
   */
  @NonNull
  public final UnreadCountTextView tvUnreadLikeMe;

  @NonNull
  public final UnreadCountTextView tvUnreadLookMe;

  @NonNull
  public final UnreadCountTextView tvUnreadLoveMe;

  @NonNull
  public final View viewLine;

  /**
   * Null until setViewModel is called; getViewModel returns it as stored.
   */
  @Bindable
  protected MessageVB mViewModel;

  /**
   * Parameters come in the alphabetical order of the field names, the same order as the fields. A
   * subclass must pass its views in exactly that order, because several share a type and a swap
   * would still compile.
   */
  protected FragmentMessageV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ConversationListLayout conversationList,
      FrameLayout flContainer, View flMessageTop,
      IncludeMessageSystemNotificationBinding includeSystemNotification, ConstraintLayout llLikeMe,
      ConstraintLayout llLookMe, ConstraintLayout llLoveMe, TextView tvLikeMeCount,
      TextView tvLikeMeDesc, TextView tvLookMeCount, TextView tvLookMeTip, TextView tvLoveMeCount,
      TextView tvLoveMeCountTip, UnreadCountTextView tvUnreadLikeMe,
      UnreadCountTextView tvUnreadLookMe, UnreadCountTextView tvUnreadLoveMe, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.conversationList = conversationList;
    this.flContainer = flContainer;
    this.flMessageTop = flMessageTop;
    this.includeSystemNotification = includeSystemNotification;
    // Linked right after assignment, so the include's binding has this one as its container.
    setContainedBinding(this.includeSystemNotification);
    this.llLikeMe = llLikeMe;
    this.llLookMe = llLookMe;
    this.llLoveMe = llLoveMe;
    this.tvLikeMeCount = tvLikeMeCount;
    this.tvLikeMeDesc = tvLikeMeDesc;
    this.tvLookMeCount = tvLookMeCount;
    this.tvLookMeTip = tvLookMeTip;
    this.tvLoveMeCount = tvLoveMeCount;
    this.tvLoveMeCountTip = tvLoveMeCountTip;
    this.tvUnreadLikeMe = tvUnreadLikeMe;
    this.tvUnreadLookMe = tvUnreadLookMe;
    this.tvUnreadLoveMe = tvUnreadLoveMe;
    this.viewLine = viewLine;
  }

  public abstract void setViewModel(@Nullable MessageVB viewModel);

  @Nullable
  public MessageVB getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMessageV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent supplies layout params but the view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageV2Binding>inflateInternal(inflater, R.layout.fragment_message_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the root gets no layout params from a container.
    return ViewDataBinding.<FragmentMessageV2Binding>inflateInternal(inflater, R.layout.fragment_message_v2, null, false, component);
  }

  public static FragmentMessageV2Binding bind(@NonNull View view) {
    // Binds an existing fragment_message_v2 root instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_message_v2.
    return (FragmentMessageV2Binding)bind(component, view, R.layout.fragment_message_v2);
  }
}
