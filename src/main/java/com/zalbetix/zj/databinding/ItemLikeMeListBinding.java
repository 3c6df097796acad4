/*
 * Gives typed access to the views of the item_like_me_list row, to the binding of the layout
 * included inside it, and to the LikeMeInfo the row shows. The included part, includeContent, is
 * an IncludeLikeMeContentBinding and is registered with this binding as its container in the
 * constructor. The static inflate methods build the row from item_like_me_list, and bind wraps a
 * view already built from it. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that do the work.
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

public abstract class ItemLikeMeListBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView civUser;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A nested binding, not a view. Its updates follow this binding once setContainedBinding has
   * linked the two.
   */
  @NonNull
  public final IncludeLikeMeContentBinding includeContent;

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
   * Receives views and the nested binding already located by a subclass. _localFieldCount is the
   * number of observable fields passed to ViewDataBinding.
   */
  protected ItemLikeMeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView civUser, ConstraintLayout constraintLayout,
      IncludeLikeMeContentBinding includeContent, LinearLayout llContent, TextView tvAge,
      TextView tvHeightWeight, TextView tvLikeComment, TextView tvLikeStatus, TextView tvNickName,
      TextView tvOccupation, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civUser = civUser;
    this.constraintLayout = constraintLayout;
    this.includeContent = includeContent;
    // Must come after includeContent is assigned, because it registers that binding with this one
    // as its container.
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
   * Implementations store the item and request a rebind, so the views change on the next binding
   * pass rather than in this call.
   */
  public abstract void setItem(@Nullable LikeMeInfo item);

  @Nullable
  public LikeMeInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemLikeMeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemLikeMeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the row is added
    // to root.
    return ViewDataBinding.<ItemLikeMeListBinding>inflateInternal(inflater, R.layout.item_like_me_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLikeMeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemLikeMeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the row's top view without parent layout
    // parameters.
    return ViewDataBinding.<ItemLikeMeListBinding>inflateInternal(inflater, R.layout.item_like_me_list, null, false, component);
  }

  public static ItemLikeMeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemLikeMeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to create for view. The cast relies on view having been
    // inflated from item_like_me_list.
    return (ItemLikeMeListBinding)bind(component, view, R.layout.item_like_me_list);
  }
}
