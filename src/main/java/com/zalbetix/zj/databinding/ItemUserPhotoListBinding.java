/*
 * Base type for one photo tile. It exposes the delete mark and the rounded image and holds the
 * PhotoInfo item, and the Impl subclass turns the item into an image load. setItem is abstract, so
 * the subclass records the change and schedules the update. getItem gives back the last value set,
 * or null. The static inflate and bind overloads create a binding for item_user_photo_list or look
 * one up, using either the default component or a given one.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.model.PhotoInfo;

/**
 * Binding for item_user_photo_list, one tile of a user's photo grid. The binder sizes the tile and
 * shows the delete mark on the own profile; the binding loads the photo.
 */
public abstract class ItemUserPhotoListBinding extends ViewDataBinding {
  /**
   * Found by id only, so the binding never writes it; its visibility is up to callers.
   */
  @NonNull
  public final ImageView ivDelete;

  /**
   * Receives the item's photo URL on each binding pass.
   */
  @NonNull
  public final RoundedImageView ivVideo;

  /**
   * Null until setItem is called; the subclass reads it only during the binding pass.
   */
  @Bindable
  protected PhotoInfo mItem;

  protected ItemUserPhotoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, RoundedImageView ivVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivVideo = ivVideo;
  }

  /**
   * The image loads only after the next binding pass, which the subclass schedules.
   */
  public abstract void setItem(@Nullable PhotoInfo item);

  @Nullable
  public PhotoInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemUserPhotoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent supplies layout params, and attachToRoot decides whether the tile is added to it
    // at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserPhotoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserPhotoListBinding>inflateInternal(inflater, R.layout.item_user_photo_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUserPhotoListBinding>inflateInternal(inflater, R.layout.item_user_photo_list, null, false, component);
  }

  public static ItemUserPhotoListBinding bind(@NonNull View view) {
    // Gives back the binding already stored on the view when there is one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserPhotoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_user_photo_list.
    return (ItemUserPhotoListBinding)bind(component, view, R.layout.item_user_photo_list);
  }
}
