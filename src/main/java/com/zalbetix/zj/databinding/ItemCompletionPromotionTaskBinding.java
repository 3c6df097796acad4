/*
 * Abstract holder for the item_completion_promotion_task views and one bindable
 * CompletionPromotionTask item. All inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.item_completion_promotion_task, and the bind overloads resolve an existing view against
 * that id. The concrete subclass implements setItem. The eight public final view fields let row
 * code write the views the binding does not cover.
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
import com.zalbetix.zj.model.zj.CompletionPromotionTask;

/**
 * Binding for item_completion_promotion_task, one completed promotion task. The binder sets the
 * type icon level and the formatted invite date; the binding fills the rest from the item.
 */
public abstract class ItemCompletionPromotionTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  /**
   * Exposed for outside code. Nothing in this class loads an image into it.
   */
  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final TextView createDate;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView sexIcon;

  @NonNull
  public final TextView title;

  /**
   * Exposed so the row code can set its level, as the class comment notes. The binding itself does
   * not touch it here.
   */
  @NonNull
  public final ImageView typeIcon;

  /**
   * The value last given to setItem. getItem returns it unchanged, and it is null until the first
   * setItem.
   */
  @Bindable
  protected CompletionPromotionTask mItem;

  /**
   * All eight view references are assigned once here and never change. _localFieldCount passes
   * through to ViewDataBinding untouched.
   */
  protected ItemCompletionPromotionTaskBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amountText, RoundedImageView avatarView, TextView createDate,
      TextView description, TextView nickName, ImageView sexIcon, TextView title,
      ImageView typeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.avatarView = avatarView;
    this.createDate = createDate;
    this.description = description;
    this.nickName = nickName;
    this.sexIcon = sexIcon;
    this.title = title;
    this.typeIcon = typeIcon;
  }

  /**
   * Abstract. The concrete binding stores the task and schedules a rebind. Null is allowed.
   */
  public abstract void setItem(@Nullable CompletionPromotionTask item);

  @Nullable
  public CompletionPromotionTask getItem() {
    return mItem;
  }

  /**
   * Uses the default DataBindingComponent. root lends layout params, and the view is added to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static ItemCompletionPromotionTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCompletionPromotionTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCompletionPromotionTaskBinding>inflateInternal(inflater, R.layout.item_completion_promotion_task, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static ItemCompletionPromotionTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCompletionPromotionTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCompletionPromotionTaskBinding>inflateInternal(inflater, R.layout.item_completion_promotion_task, null, false, component);
  }

  /**
   * Binds an item_completion_promotion_task view that is already inflated, using the default
   * component.
   */
  public static ItemCompletionPromotionTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompletionPromotionTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_completion_promotion_task.
    return (ItemCompletionPromotionTaskBinding)bind(component, view, R.layout.item_completion_promotion_task);
  }
}
