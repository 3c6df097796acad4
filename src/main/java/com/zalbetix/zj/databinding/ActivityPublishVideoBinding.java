/*
 * Declares the binding type for the publish-video layout. It holds the seven views that code can
 * reach, the bindable PublishVideoVM, and static inflate and bind helpers that build a binding
 * from R.layout.activity_publish_video. A subclass supplies setViewModel and the update logic, so
 * callers create a binding with inflate or bind and then call setViewModel.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.view_model.PublishVideoVM;

import online.fenvavel.framework.view.ToolbarLayout;

public abstract class ActivityPublishVideoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final RoundedImageView ivVideoScreenshot;

  @NonNull
  public final SuperButton sbtPublish;

  @NonNull
  public final ToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvEtCount;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMyselfVisible;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns null until a model is set.
   */
  @Bindable
  protected PublishVideoVM mViewModel;

  protected ActivityPublishVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, RoundedImageView ivVideoScreenshot, SuperButton sbtPublish,
      ToolbarLayout toolbarLayout, TextView tvEtCount, TextView tvLocation,
      TextView tvMyselfVisible) {
    // _localFieldCount is how many observed fields the subclass tracks; the views are final, so
    // they stay fixed for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivVideoScreenshot = ivVideoScreenshot;
    this.sbtPublish = sbtPublish;
    this.toolbarLayout = toolbarLayout;
    this.tvEtCount = tvEtCount;
    this.tvLocation = tvLocation;
    this.tvMyselfVisible = tvMyselfVisible;
  }

  public abstract void setViewModel(@Nullable PublishVideoVM viewModel);

  @Nullable
  public PublishVideoVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishVideoBinding>inflateInternal(inflater, R.layout.activity_publish_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is inflated but not attached anywhere.
    return ViewDataBinding.<ActivityPublishVideoBinding>inflateInternal(inflater, R.layout.activity_publish_video, null, false, component);
  }

  public static ActivityPublishVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_publish_video layout.
    return (ActivityPublishVideoBinding)bind(component, view, R.layout.activity_publish_video);
  }
}
