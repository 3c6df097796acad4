/*
 * Declares the binding for the personal profile layout. It holds public final references to text
 * and edit fields, three image and three video thumbnails with cover images, three income and
 * three pay slots, a refresh container, a form container and a toolbar. The bindable UserInfo item
 * is readable through getItem, while setItem is left abstract for a subclass. Static inflate and
 * bind methods create or attach an instance for activity_personal_profile, and the overloads
 * without a component fall back to DataBindingUtil's default one.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbetix.zj.R;
import com.zalbetix.zj.model.UserInfo;
import com.zalbetix.zj.view.SquareImageView;

import online.fenvavel.framework.view.ToolbarLayout;

public abstract class ActivityPersonalProfileBinding extends ViewDataBinding {
  /**
   * The view references are final and set once in the constructor, so callers reach views without
   * looking them up by id.
   */
  @NonNull
  public final LinearLayout accompanyIncomeGrid;

  @NonNull
  public final LinearLayout accompanyPayGrid;

  @NonNull
  public final TextView annualIncome;

  @NonNull
  public final TextView appearance;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final LinearLayout btnUserAlbum;

  @NonNull
  public final LinearLayout btnUserDate;

  @NonNull
  public final LinearLayout btnUserVideo;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final SquareImageView image1;

  @NonNull
  public final SquareImageView image2;

  @NonNull
  public final SquareImageView image3;

  /**
   * Income and pay each come as three numbered FrameLayout slots.
   */
  @NonNull
  public final FrameLayout income1;

  @NonNull
  public final FrameLayout income2;

  @NonNull
  public final FrameLayout income3;

  /**
   * jobTitle and nickName are typed as EditText, while the other text fields are TextView.
   */
  @NonNull
  public final EditText jobTitle;

  @NonNull
  public final TextView location;

  @NonNull
  public final EditText nickName;

  @NonNull
  public final FrameLayout pay1;

  @NonNull
  public final FrameLayout pay2;

  @NonNull
  public final FrameLayout pay3;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout registerForm;

  @NonNull
  public final ToolbarLayout toolbarLayout;

  /**
   * Each videoN thumbnail has a matching videoNCover ImageView declared right after it.
   */
  @NonNull
  public final SquareImageView video1;

  @NonNull
  public final ImageView video1Cover;

  @NonNull
  public final SquareImageView video2;

  @NonNull
  public final ImageView video2Cover;

  @NonNull
  public final SquareImageView video3;

  @NonNull
  public final ImageView video3Cover;

  /**
   * Returned by getItem and null until a subclass's setItem assigns it.
   */
  @Bindable
  protected UserInfo mItem;

  /**
   * Arguments follow the alphabetical field order and are stored unchanged; _localFieldCount goes
   * to ViewDataBinding as the number of observed fields.
   */
  protected ActivityPersonalProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout accompanyIncomeGrid, LinearLayout accompanyPayGrid,
      TextView annualIncome, TextView appearance, TextView birthday, LinearLayout btnUserAlbum,
      LinearLayout btnUserDate, LinearLayout btnUserVideo, AppCompatImageView cover,
      SquareImageView image1, SquareImageView image2, SquareImageView image3, FrameLayout income1,
      FrameLayout income2, FrameLayout income3, EditText jobTitle, TextView location,
      EditText nickName, FrameLayout pay1, FrameLayout pay2, FrameLayout pay3,
      SmartRefreshLayout refreshLayout, LinearLayout registerForm, ToolbarLayout toolbarLayout,
      SquareImageView video1, ImageView video1Cover, SquareImageView video2, ImageView video2Cover,
      SquareImageView video3, ImageView video3Cover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accompanyIncomeGrid = accompanyIncomeGrid;
    this.accompanyPayGrid = accompanyPayGrid;
    this.annualIncome = annualIncome;
    this.appearance = appearance;
    this.birthday = birthday;
    this.btnUserAlbum = btnUserAlbum;
    this.btnUserDate = btnUserDate;
    this.btnUserVideo = btnUserVideo;
    this.cover = cover;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.income1 = income1;
    this.income2 = income2;
    this.income3 = income3;
    this.jobTitle = jobTitle;
    this.location = location;
    this.nickName = nickName;
    this.pay1 = pay1;
    this.pay2 = pay2;
    this.pay3 = pay3;
    this.refreshLayout = refreshLayout;
    this.registerForm = registerForm;
    this.toolbarLayout = toolbarLayout;
    this.video1 = video1;
    this.video1Cover = video1Cover;
    this.video2 = video2;
    this.video2Cover = video2Cover;
    this.video3 = video3;
    this.video3Cover = video3Cover;
  }

  /**
   * Has no body here, so any view refresh on a new item comes from the concrete subclass.
   */
  public abstract void setItem(@Nullable UserInfo item);

  @Nullable
  public UserInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityPersonalProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityPersonalProfileBinding>inflateInternal(inflater, R.layout.activity_personal_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form that also uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params apply and nothing is attached.
    return ViewDataBinding.<ActivityPersonalProfileBinding>inflateInternal(inflater, R.layout.activity_personal_profile, null, false, component);
  }

  public static ActivityPersonalProfileBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from activity_personal_profile.
    return (ActivityPersonalProfileBinding)bind(component, view, R.layout.activity_personal_profile);
  }
}
