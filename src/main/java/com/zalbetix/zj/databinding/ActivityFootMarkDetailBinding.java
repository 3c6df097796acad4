/*
 * Declares the typed handle for the foot mark detail layout. It holds public references to the
 * avatar, text, image grid, comment list and refresh views, a nested binding for an included
 * layout, and the bindable FootMarkDetailVM that drives their content. Creation goes through the
 * static factories, which inflate activity_foot_mark_detail or wrap a view already inflated from
 * it; the data binding library supplies the concrete subclass that fills these fields. Callers
 * then pass a view model to setViewModel, which the subclass implements, and read it back through
 * getViewModel.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbetix.zj.R;
import com.zalbetix.zj.view.photogrid.NineGridView;
import com.zalbetix.zj.view_model.FootMarkDetailVM;

import online.fenvavel.framework.view.ToolbarLayout;

public abstract class ActivityFootMarkDetailBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final ImageView commandButton;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView giveALikeHintView;

  @NonNull
  public final ConstraintLayout group;

  @NonNull
  public final NineGridView imageGridView;

  /**
   * Changed only through the subclass's setViewModel. It may be null, in which case every bound
   * expression falls back to null, false or zero defaults.
   */
  @Bindable
  protected FootMarkDetailVM mViewModel;

  /**
   * Holds the binding of an included layout rather than a view. The constructor links it to this
   * binding with setContainedBinding, so it belongs to this binding's hierarchy.
   */
  @NonNull
  public final IncludeZoneActionViewBinding includeActionView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView locationView;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView publishTimeView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView shareToView;

  @NonNull
  public final ToolbarLayout toolbarLayout;

  /**
   * The subclass calls this with views cast from its mapped array. It passes 2 as
   * _localFieldCount, one slot for each object it observes.
   */
  protected ActivityFootMarkDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView avatarView, ImageView commandButton,
      LinearLayout commentLayout, RecyclerView commentRecyclerView, TextView contentView,
      TextView giveALikeHintView, ConstraintLayout group, NineGridView imageGridView,
      IncludeZoneActionViewBinding includeActionView, ImageView ivVip, TextView locationView,
      TextView nickName, TextView publishTimeView, SmartRefreshLayout refreshLayout,
      TextView shareToView, ToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.commandButton = commandButton;
    this.commentLayout = commentLayout;
    this.commentRecyclerView = commentRecyclerView;
    this.contentView = contentView;
    this.giveALikeHintView = giveALikeHintView;
    this.group = group;
    this.imageGridView = imageGridView;
    this.includeActionView = includeActionView;
    setContainedBinding(this.includeActionView);
    this.ivVip = ivVip;
    this.locationView = locationView;
    this.nickName = nickName;
    this.publishTimeView = publishTimeView;
    this.refreshLayout = refreshLayout;
    this.shareToView = shareToView;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * The subclass implements this and also marks the view-model bits dirty and schedules a rebind.
   * Assigning mViewModel directly would skip both.
   */
  public abstract void setViewModel(@Nullable FootMarkDetailVM viewModel);

  @Nullable
  public FootMarkDetailVM getViewModel() {
    // Returns the last value passed to setViewModel, or null before any call.
    return mViewModel;
  }

  /**
   * parent only lends layout parameters unless attachToParent is true. The default binding
   * component is used.
   */
  @NonNull
  public static ActivityFootMarkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFootMarkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityFootMarkDetailBinding>inflateInternal(inflater, R.layout.activity_foot_mark_detail, parent, attachToParent, component);
  }

  /**
   * Inflates detached, with no parent to take layout parameters from.
   */
  @NonNull
  public static ActivityFootMarkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFootMarkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFootMarkDetailBinding>inflateInternal(inflater, R.layout.activity_foot_mark_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_foot_mark_detail, using the default
   * binding component.
   */
  public static ActivityFootMarkDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFootMarkDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFootMarkDetailBinding)bind(component, view, R.layout.activity_foot_mark_detail);
  }
}
