/*
 * Holds typed references to the views of the video detail layout and the VideoInfoV2 whose fields
 * fill its text and avatar views. Every inflate and bind overload passes
 * R.layout.activity_video_detail to ViewDataBinding. The object returned is the concrete subclass,
 * which writes the values from videoInfo into the views when it rebinds. An instance is obtained
 * through these factories, and setVideoInfo then fills the screen.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.model.VideoInfoV2;
import com.zalbetix.zj.view.ResizableImageView;

import online.fenvavel.framework.view.ToolbarLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityVideoDetailBinding extends ViewDataBinding {
  public final ImageView imgStop;

  public final ImageView ivFollowStatus;

  public final ImageView ivLikeStatus;

  public final ImageView ivVideoMenu;

  /**
   * Written from videoInfo.nickName on each rebind; the player, cover, stop and menu views below
   * are reached only by id and get no bound values.
   */
  public final TextView nickName;

  public final TXCloudVideoView playerCloudView;

  public final ResizableImageView playerIvCover;

  public final FrameLayout reStop;

  public final ConstraintLayout rootView;

  public final ToolbarLayout toolbar;

  /**
   * Shows likeCount as text, which reads "0" when no videoInfo is set.
   */
  public final TextView tvLikeCount;

  public final TextView tvSaySomething;

  /**
   * Shows videoInfo.location through an app-side binding adapter rather than
   * TextViewBindingAdapter.
   */
  public final SuperButton userLocation;

  /**
   * Avatar loaded from videoInfo.customerUserCover on each rebind.
   */
  public final RoundedImageView videoUserInfo;

  /**
   * Backing field returned by getVideoInfo; it stays null until setVideoInfo is called, and during
   * that time the bound views show empty text and a like count of "0".
   */
  @Bindable
  protected VideoInfoV2 mVideoInfo;

  protected ActivityVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgStop, ImageView ivFollowStatus, ImageView ivLikeStatus, ImageView ivVideoMenu,
      TextView nickName, TXCloudVideoView playerCloudView, ResizableImageView playerIvCover,
      FrameLayout reStop, ConstraintLayout rootView, ToolbarLayout toolbar, TextView tvLikeCount,
      TextView tvSaySomething, SuperButton userLocation, RoundedImageView videoUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgStop = imgStop;
    this.ivFollowStatus = ivFollowStatus;
    this.ivLikeStatus = ivLikeStatus;
    this.ivVideoMenu = ivVideoMenu;
    this.nickName = nickName;
    this.playerCloudView = playerCloudView;
    this.playerIvCover = playerIvCover;
    this.reStop = reStop;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvLikeCount = tvLikeCount;
    this.tvSaySomething = tvSaySomething;
    this.userLocation = userLocation;
    this.videoUserInfo = videoUserInfo;
  }

  /**
   * Implemented by the concrete subclass, which stores the value, marks it dirty and schedules a
   * rebind instead of updating the views immediately.
   */
  public abstract void setVideoInfo(@Nullable VideoInfoV2 videoInfo);

  @Nullable
  public VideoInfoV2 getVideoInfo() {
    return mVideoInfo;
  }

  /**
   * Uses the default DataBindingComponent; root supplies layout params and receives the inflated
   * view only when attachToRoot is true.
   */
  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVideoDetailBinding)bind(component, view, R.layout.activity_video_detail);
  }
}
