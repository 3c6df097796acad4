/*
 * Base type for the one-avatar layout. It holds the single rounded image view and offers the
 * static ways to create a binding or attach one to an existing view. The Impl subclass does the
 * view lookup and an empty binding pass. Every inflate overload ends in inflateInternal with the
 * item_pile_avatar layout, and every bind overload ends in the base bind with that same layout, so
 * callers only choose whether a parent and a component are supplied.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;

/**
 * Binding for item_pile_avatar, one avatar of a registration pile. The binder loads the avatar and
 * decides whether it is sharp and clickable, so nothing is bound here.
 */
public abstract class ItemPileAvatarBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the views found in the layout; with no variable to bind,
   * callers change this view directly.
   */
  @NonNull
  public final RoundedImageView avatarView;

  protected ItemPileAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
  }

  @NonNull
  public static ItemPileAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component so globally registered adapters apply; the parent lends its
    // layout params, and attachToRoot decides whether the new root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPileAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPileAvatarBinding>inflateInternal(inflater, R.layout.item_pile_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPileAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root is created unattached and its layout params are not resolved
    // against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPileAvatarBinding>inflateInternal(inflater, R.layout.item_pile_avatar, null, false, component);
  }

  public static ItemPileAvatarBinding bind(@NonNull View view) {
    // Returns the binding already stored on the view when there is one, rather than building a
    // second.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPileAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_pile_avatar.
    return (ItemPileAvatarBinding)bind(component, view, R.layout.item_pile_avatar);
  }
}
