/*
 * Holds typed references to every view of the activity_user_fragment layout, plus a UserInfo item,
 * for a user profile screen. The screen shows a cover image, name, age, sex, VIP mark, height,
 * weight, appearance, job, income, location and invite id. It also has video, album and date entry
 * buttons with three thumbnail or price slots each, and a custom profile toolbar. Callers create
 * an instance through inflate or bind, then supply data through setItem. The view fields are fixed
 * after construction. The subclass turns an item into view content.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;
import com.zalbetix.zj.model.UserInfo;
import com.zalbetix.zj.view.UserProfileToolbar;

import online.fenvavel.framework.view.CornerImageView;

/**
 * Abstract because setItem and the binding of item fields to views live in a subclass.
 */
public abstract class ActivityUserFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accompanyIncomeGrid;

  @NonNull
  public final LinearLayout accompanyPayGrid;

  @NonNull
  public final TextView age;

  @NonNull
  public final LinearLayout ageLayout;

  @NonNull
  public final TextView annualIncome;

  @NonNull
  public final TextView appearance;

  @NonNull
  public final LinearLayout btnUserAlbum;

  @NonNull
  public final LinearLayout btnUserDate;

  @NonNull
  public final LinearLayout btnUserVideo;

  /**
   * A plain AppCompatImageView rather than a CornerImageView, unlike the album and video
   * thumbnails.
   */
  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final TextView height;

  @NonNull
  public final ImageView iUserInfo;

  @NonNull
  public final ImageView iVip;

  @NonNull
  public final CornerImageView image1;

  @NonNull
  public final CornerImageView image2;

  @NonNull
  public final CornerImageView image3;

  @NonNull
  public final FrameLayout income1;

  @NonNull
  public final FrameLayout income2;

  @NonNull
  public final FrameLayout income3;

  @NonNull
  public final TextView inviterId;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final FrameLayout pay1;

  @NonNull
  public final FrameLayout pay2;

  @NonNull
  public final FrameLayout pay3;

  @NonNull
  public final ImageView sexType;

  /**
   * The project's own UserProfileToolbar, not the ToolbarLayout used by the settings screen.
   */
  @NonNull
  public final UserProfileToolbar toolbarLayout;

  @NonNull
  public final TextView userLocation;

  @NonNull
  public final CornerImageView video1;

  @NonNull
  public final ImageView video1Cover;

  @NonNull
  public final CornerImageView video2;

  @NonNull
  public final ImageView video2Cover;

  @NonNull
  public final CornerImageView video3;

  @NonNull
  public final ImageView video3Cover;

  @NonNull
  public final TextView weight;

  /**
   * Only the subclass's setItem writes this field; getItem simply returns it.
   */
  @Bindable
  protected UserInfo mItem;

  /**
   * Receives views already located in the inflated hierarchy, in alphabetical field order. Each
   * one is stored exactly once, so the public references never change afterward.
   */
  protected ActivityUserFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout accompanyIncomeGrid, LinearLayout accompanyPayGrid, TextView age,
      LinearLayout ageLayout, TextView annualIncome, TextView appearance, LinearLayout btnUserAlbum,
      LinearLayout btnUserDate, LinearLayout btnUserVideo, AppCompatImageView cover, TextView height,
      ImageView iUserInfo, ImageView iVip, CornerImageView image1, CornerImageView image2,
      CornerImageView image3, FrameLayout income1, FrameLayout income2, FrameLayout income3,
      TextView inviterId, TextView jobTitle, TextView nickName, FrameLayout pay1, FrameLayout pay2,
      FrameLayout pay3, ImageView sexType, UserProfileToolbar toolbarLayout, TextView userLocation,
      CornerImageView video1, ImageView video1Cover, CornerImageView video2, ImageView video2Cover,
      CornerImageView video3, ImageView video3Cover, TextView weight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accompanyIncomeGrid = accompanyIncomeGrid;
    this.accompanyPayGrid = accompanyPayGrid;
    this.age = age;
    this.ageLayout = ageLayout;
    this.annualIncome = annualIncome;
    this.appearance = appearance;
    this.btnUserAlbum = btnUserAlbum;
    this.btnUserDate = btnUserDate;
    this.btnUserVideo = btnUserVideo;
    this.cover = cover;
    this.height = height;
    this.iUserInfo = iUserInfo;
    this.iVip = iVip;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.income1 = income1;
    this.income2 = income2;
    this.income3 = income3;
    this.inviterId = inviterId;
    this.jobTitle = jobTitle;
    this.nickName = nickName;
    this.pay1 = pay1;
    this.pay2 = pay2;
    this.pay3 = pay3;
    this.sexType = sexType;
    this.toolbarLayout = toolbarLayout;
    this.userLocation = userLocation;
    this.video1 = video1;
    this.video1Cover = video1Cover;
    this.video2 = video2;
    this.video2Cover = video2Cover;
    this.video3 = video3;
    this.video3Cover = video3Cover;
    this.weight = weight;
  }

  /**
   * Implementations must store the item and schedule a rebind. Null is accepted and leads to every
   * bound view being reset to empty or default values.
   */
  public abstract void setItem(@Nullable UserInfo item);

  /**
   * Returns whatever was last passed to setItem, or null if nothing has been set yet.
   */
  @Nullable
  public UserInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The caller chooses whether to attach the new hierarchy
    // to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_user_fragment and returns its binding typed to this class.
    return ViewDataBinding.<ActivityUserFragmentBinding>inflateInternal(inflater, R.layout.activity_user_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so layout parameters from a parent are not applied.
    return ViewDataBinding.<ActivityUserFragmentBinding>inflateInternal(inflater, R.layout.activity_user_fragment, null, false, component);
  }

  public static ActivityUserFragmentBinding bind(@NonNull View view) {
    // For a view that was already inflated; it delegates to the component-taking overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_user_fragment.
    return (ActivityUserFragmentBinding)bind(component, view, R.layout.activity_user_fragment);
  }
}
