/*
 * Base type for one video tile. It exposes the delete mark, the cover image and the like count
 * view, and it holds the VideoInfoV2 item. The Impl subclass writes the cover and count from the
 * item. setItem is abstract, so only the subclass decides how a change is recorded and when the
 * views update, and getItem returns the last value set. The static inflate and bind overloads all
 * create a binding for item_user_video_list or look one up, using the default component or a given
 * one.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.model.VideoInfoV2;

/**
 * Binding for item_user_video_list, one tile of a user's video grid: the cover and its like count.
 * The binder sizes the tile and shows the delete mark on the own profile.
 */
public abstract class ItemUserVideoListBinding extends ViewDataBinding {
  /**
   * Found by id only and never written by the binding, so callers control it.
   */
  @NonNull
  public final ImageView ivDelete;

  /**
   * Receives the item's cover URL on each binding pass.
   */
  @NonNull
  public final RoundedImageView ivVideo;

  /**
   * Shows the like count as plain digits.
   */
  @NonNull
  public final TextView tvLikeCount;

  /**
   * Null until setItem is called; the subclass reads it during the binding pass, not when it is
   * set.
   */
  @Bindable
  protected VideoInfoV2 mItem;

  protected ItemUserVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, RoundedImageView ivVideo, TextView tvLikeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivVideo = ivVideo;
    this.tvLikeCount = tvLikeCount;
  }

  /**
   * Cover and count change only on the next binding pass, which the subclass schedules.
   */
  public abstract void setItem(@Nullable VideoInfoV2 item);

  @Nullable
  public VideoInfoV2 getItem() {
    return mItem;
  }

  @NonNull
  public static ItemUserVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent lends its layout params, and attachToRoot decides whether the tile joins it at
    // once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserVideoListBinding>inflateInternal(inflater, R.layout.item_user_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUserVideoListBinding>inflateInternal(inflater, R.layout.item_user_video_list, null, false, component);
  }

  public static ItemUserVideoListBinding bind(@NonNull View view) {
    // Returns the binding already stored on the view when there is one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_user_video_list.
    return (ItemUserVideoListBinding)bind(component, view, R.layout.item_user_video_list);
  }
}
