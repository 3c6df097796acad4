/*
 * Abstract holder for the include_like_me_content views plus one bindable LikeMeInfo item. All
 * inflate overloads end in ViewDataBinding.inflateInternal with R.layout.include_like_me_content,
 * and both bind overloads resolve the existing view against that same id. The concrete subclass
 * implements setItem. The public final view fields give row code direct access to whatever the
 * binding does not set itself.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.model.zj.LikeMeInfo;

/**
 * Binding for include_like_me_content, the liked post or video shown inside an item_like_me_list
 * row: its text, a play mark for videos and the picture the row binder loads into ivAvatar.
 */
public abstract class IncludeLikeMeContentBinding extends ViewDataBinding {
  /**
   * Handed in through the constructor like the other views and never reassigned afterwards.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * Exposed so outside code can show or hide it per item. The binding itself gives it no behaviour
   * here.
   */
  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final TextView tvContentText;

  /**
   * Holds whatever setItem last received, and getItem returns it unchanged, null included.
   */
  @Bindable
  protected LikeMeInfo mItem;

  /**
   * The view references are final and fixed at construction. _localFieldCount is passed straight
   * through to ViewDataBinding.
   */
  protected IncludeLikeMeContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, RoundedImageView ivAvatar, ImageView ivPlayVideo,
      TextView tvContentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.ivAvatar = ivAvatar;
    this.ivPlayVideo = ivPlayVideo;
    this.tvContentText = tvContentText;
  }

  /**
   * Abstract. The concrete binding decides how the item reaches the views. Null is allowed.
   */
  public abstract void setItem(@Nullable LikeMeInfo item);

  @Nullable
  public LikeMeInfo getItem() {
    return mItem;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root lends only layout params.
   */
  @NonNull
  public static IncludeLikeMeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLikeMeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLikeMeContentBinding>inflateInternal(inflater, R.layout.include_like_me_content, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent layout params.
   */
  @NonNull
  public static IncludeLikeMeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLikeMeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeLikeMeContentBinding>inflateInternal(inflater, R.layout.include_like_me_content, null, false, component);
  }

  /**
   * Binds a view that was already inflated from include_like_me_content.
   */
  public static IncludeLikeMeContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLikeMeContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of include_like_me_content.
    return (IncludeLikeMeContentBinding)bind(component, view, R.layout.include_like_me_content);
  }
}
