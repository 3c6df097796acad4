/*
 * Exposes the views of the item_home_top_child layout as typed public fields and holds one
 * bindable HomeUserInfo item, and a concrete subclass supplies the views and binding logic. The
 * static inflate and bind factories all resolve to R.layout.item_home_top_child through
 * ViewDataBinding. Callers then push a user into the row with setItem. getItem returns whatever
 * setItem last stored, or null.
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
import com.zalbetix.zj.model.zj.HomeUserInfo;
import com.zalbetix.zj.view.ZJTagView;

public abstract class ItemHomeTopChildBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivLikeStatus;

  @NonNull
  public final ImageView ivTopTag;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final View sbtBg;

  @NonNull
  public final ZJTagView sbtTag;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNickName;

  /**
   * Set by the subclass's setItem, and read by getItem and by the subclass's binding pass.
   */
  @Bindable
  protected HomeUserInfo mItem;

  /**
   * Keeps the views as passed. ivTopTag and sbtBg are included even though the subclass never
   * binds values to them.
   */
  protected ItemHomeTopChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivAvatar, ImageView ivLikeStatus, ImageView ivTopTag, ImageView ivVip,
      View sbtBg, ZJTagView sbtTag, TextView tvAge, TextView tvConstellation, TextView tvLikeCount,
      TextView tvNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivLikeStatus = ivLikeStatus;
    this.ivTopTag = ivTopTag;
    this.ivVip = ivVip;
    this.sbtBg = sbtBg;
    this.sbtTag = sbtTag;
    this.tvAge = tvAge;
    this.tvConstellation = tvConstellation;
    this.tvLikeCount = tvLikeCount;
    this.tvNickName = tvNickName;
  }

  /**
   * The implementation stores the item, sets a dirty bit and schedules a rebind instead of
   * updating the views directly.
   */
  public abstract void setItem(@Nullable HomeUserInfo item);

  @Nullable
  public HomeUserInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemHomeTopChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. The view is only added to root when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTopChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeTopChildBinding>inflateInternal(inflater, R.layout.item_home_top_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeTopChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTopChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and unattached, so adding the root view to a container is left to
    // the caller.
    return ViewDataBinding.<ItemHomeTopChildBinding>inflateInternal(inflater, R.layout.item_home_top_child, null, false, component);
  }

  public static ItemHomeTopChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeTopChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an item_home_top_child layout, and the result is cast to this
    // type.
    return (ItemHomeTopChildBinding)bind(component, view, R.layout.item_home_top_child);
  }
}
