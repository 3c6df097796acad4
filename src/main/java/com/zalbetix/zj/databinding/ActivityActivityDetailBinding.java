/*
 * Data-binding holder for the activity_activity_detail layout: it keeps final references to the
 * layout's views with ids, the binding of the included action view, and the bound
 * ActivityDetailVM. The static inflate overloads create a new view tree and the bind overloads
 * attach to an existing one. The overloads without a component pass DataBindingUtil's default
 * component to the ones that take one. A subclass such as ActivityActivityDetailBindingImpl fills
 * the fields through the protected constructor, implements setViewModel and pushes model values
 * into the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allen.library.SuperButton;
import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbetix.zj.R;
import com.zalbetix.zj.view.photogrid.NineGridView;
import com.zalbetix.zj.view_model.ActivityDetailVM;

import online.fenvavel.framework.view.ToolbarLayout;

public abstract class ActivityActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final ImageView commandButton;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView dateTimeView;

  @NonNull
  public final TextView desiredObjectView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final NineGridView imageGridView;

  /**
   * Nested binding for the included action view layout; it is a binding object, not a View, and it
   * is registered as a child in the constructor.
   */
  @NonNull
  public final IncludeZoneActionViewBinding includeActionView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView locationView;

  @NonNull
  public final TextView memberCountView;

  @NonNull
  public final LinearLayout membersLayout;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final RecyclerView pileAvatarRecyclerView;

  @NonNull
  public final TextView publishTimeView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SuperButton registrationButton;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ToolbarLayout toolbarLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stays null until setViewModel is called on the subclass; getViewModel only reads it.
   */
  @Bindable
  protected ActivityDetailVM mViewModel;

  /**
   * Each view argument is stored unchanged; _localFieldCount is how many observed objects the
   * subclass tracks, and the Impl passes 2.
   */
  protected ActivityActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarView, ImageView commandButton, LinearLayout commentLayout,
      LinearLayout contentView, TextView dateTimeView, TextView desiredObjectView, TextView hintView,
      NineGridView imageGridView, IncludeZoneActionViewBinding includeActionView, ImageView ivVip,
      TextView locationView, TextView memberCountView, LinearLayout membersLayout, TextView nickName,
      RecyclerView pileAvatarRecyclerView, TextView publishTimeView, SmartRefreshLayout refreshLayout,
      SuperButton registrationButton, SlidingTabLayout tabLayout, LinearLayout titleLayout,
      TextView titleView, ToolbarLayout toolbarLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.commandButton = commandButton;
    this.commentLayout = commentLayout;
    this.contentView = contentView;
    this.dateTimeView = dateTimeView;
    this.desiredObjectView = desiredObjectView;
    this.hintView = hintView;
    this.imageGridView = imageGridView;
    this.includeActionView = includeActionView;
    // Makes this binding the include's container, so rebind requests from the include are routed
    // through this binding.
    setContainedBinding(this.includeActionView);
    this.ivVip = ivVip;
    this.locationView = locationView;
    this.memberCountView = memberCountView;
    this.membersLayout = membersLayout;
    this.nickName = nickName;
    this.pileAvatarRecyclerView = pileAvatarRecyclerView;
    this.publishTimeView = publishTimeView;
    this.refreshLayout = refreshLayout;
    this.registrationButton = registrationButton;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  /**
   * The Impl stores the model, marks it dirty, notifies BR.viewModel listeners and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable ActivityDetailVM viewModel);

  @Nullable
  public ActivityDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityActivityDetailBinding>inflateInternal(inflater, R.layout.activity_activity_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the root view gets no layout parameters from
    // a parent.
    return ViewDataBinding.<ActivityActivityDetailBinding>inflateInternal(inflater, R.layout.activity_activity_detail, null, false, component);
  }

  public static ActivityActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated activity_activity_detail view instead of inflating a new tree; the
    // result is cast to this type.
    return (ActivityActivityDetailBinding)bind(component, view, R.layout.activity_activity_detail);
  }
}
