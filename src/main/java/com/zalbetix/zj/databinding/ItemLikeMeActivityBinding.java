/*
 * Gives typed access to the views of the item_like_me_activity row, to the binding of a layout
 * included inside it, and to the LikeMeInfo the row shows. The included part is held as
 * includeContent, an IncludeLikeMeActivityContentBinding. The constructor links that binding to
 * this one as its container. The static inflate overloads build the row from
 * item_like_me_activity, and bind wraps a view already built from it. The overloads without a
 * component forward DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public abstract class ItemLikeMeActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView civUser;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * This is a nested binding, not a view. The subclass forwards invalidation, pending checks,
   * lifecycle owner and the item to it.
   */
  @NonNull
  public final IncludeLikeMeActivityContentBinding includeContent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvHeightWeight;

  @NonNull
  public final TextView tvLikeComment;

  @NonNull
  public final TextView tvLikeStatus;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvTime;

  /**
   * Row data. It stays null until setItem runs and is returned unchanged by getItem.
   */
  @Bindable
  protected LikeMeInfo mItem;

  /**
   * Views and the nested binding arrive already located by the subclass. _localFieldCount is the
   * number of observable fields, here including the nested binding.
   */
  protected ItemLikeMeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView civUser, ConstraintLayout constraintLayout,
      IncludeLikeMeActivityContentBinding includeContent, LinearLayout llContent, TextView tvAge,
      TextView tvHeightWeight, TextView tvLikeComment, TextView tvLikeStatus, TextView tvNickName,
      TextView tvOccupation, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civUser = civUser;
    this.constraintLayout = constraintLayout;
    this.includeContent = includeContent;
    // Must follow the assignment, because it registers the nested binding with this binding as its
    // container.
    setContainedBinding(this.includeContent);
    this.llContent = llContent;
    this.tvAge = tvAge;
    this.tvHeightWeight = tvHeightWeight;
    this.tvLikeComment = tvLikeComment;
    this.tvLikeStatus = tvLikeStatus;
    this.tvNickName = tvNickName;
    this.tvOccupation = tvOccupation;
    this.tvTime = tvTime;
  }

  /**
   * Implementations store the item and schedule a rebind. The views, and the item handed to
   * includeContent, change only on the next binding pass.
   */
  public abstract void setItem(@Nullable LikeMeInfo item);

  @Nullable
  public LikeMeInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemLikeMeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemLikeMeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the row is added
    // to root as a child.
    return ViewDataBinding.<ItemLikeMeActivityBinding>inflateInternal(inflater, R.layout.item_like_me_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLikeMeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemLikeMeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the top view without parent layout parameters.
    return ViewDataBinding.<ItemLikeMeActivityBinding>inflateInternal(inflater, R.layout.item_like_me_activity, null, false, component);
  }

  public static ItemLikeMeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemLikeMeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for view. The cast relies on view having been
    // inflated from item_like_me_activity.
    return (ItemLikeMeActivityBinding)bind(component, view, R.layout.item_like_me_activity);
  }
}
