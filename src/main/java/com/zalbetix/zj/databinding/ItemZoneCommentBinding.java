/*
 * Declares the views and the two bindable values (a ZoneComment and a nullable show-like flag) for
 * the item_zone_comment layout. The setters are abstract, so the subclass that fills the views
 * decides how changes are applied. Each inflate and bind overload ends in inflateInternal or bind
 * with the same layout resource. Overloads without a component use the default component from
 * DataBindingUtil.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.model.zj.ZoneComment;

/**
 * Holds the bound views as public final fields; unlike the foot-mark binding it registers no
 * contained bindings.
 */
public abstract class ItemZoneCommentBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView commentAvatar;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentDataTime;

  @NonNull
  public final TextView commentIndex;

  @NonNull
  public final ImageView commentLikeButton;

  @NonNull
  public final TextView commentNickName;

  @NonNull
  public final LinearLayout nickNameLayout;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Read through getComment; it is set only through the abstract setComment.
   */
  @Bindable
  protected ZoneComment mComment;

  /**
   * A Boolean rather than a boolean, so it can be null; the getter returns it unchanged.
   */
  @Bindable
  protected Boolean mIsShowLikeButton;

  /**
   * The constructor only stores the views that the subclass unpacks from its binding array; the
   * order of the parameters must match the subclass's call.
   */
  protected ItemZoneCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView commentAvatar, TextView commentContent, TextView commentDataTime,
      TextView commentIndex, ImageView commentLikeButton, TextView commentNickName,
      LinearLayout nickNameLayout, ImageView vipIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentAvatar = commentAvatar;
    this.commentContent = commentContent;
    this.commentDataTime = commentDataTime;
    this.commentIndex = commentIndex;
    this.commentLikeButton = commentLikeButton;
    this.commentNickName = commentNickName;
    this.nickNameLayout = nickNameLayout;
    this.vipIcon = vipIcon;
  }

  @Nullable
  public Boolean getIsShowLikeButton() {
    return mIsShowLikeButton;
  }

  public abstract void setIsShowLikeButton(@Nullable Boolean isShowLikeButton);

  @Nullable
  public ZoneComment getComment() {
    return mComment;
  }

  public abstract void setComment(@Nullable ZoneComment comment);

  @NonNull
  public static ItemZoneCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemZoneCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_zone_comment into root, attaching it only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<ItemZoneCommentBinding>inflateInternal(inflater, R.layout.item_zone_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemZoneCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemZoneCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemZoneCommentBinding>inflateInternal(inflater, R.layout.item_zone_comment, null, false, component);
  }

  public static ItemZoneCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZoneCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast assumes the view was inflated from item_zone_comment.
    return (ItemZoneCommentBinding)bind(component, view, R.layout.item_zone_comment);
  }
}
