/*
 * Declares the wallet screen's binding. Public final fields hold the layout's views and are filled
 * once by the constructor, and a bindable view-model slot is left for a subclass to fill through
 * setViewModel. The static inflate and bind methods all resolve to the activity_my_wallet layout.
 * The short overloads pass the default binding component to the deprecated ones, which take the
 * component explicitly and hand off to ViewDataBinding's inflateInternal or bind.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.allen.library.SuperButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.view_model.MyWalletVM;

import online.fenvavel.framework.view.ToolbarLayout;

public abstract class ActivityMyWalletBinding extends ViewDataBinding {
  @NonNull
  public final SuperButton aliPayAccount;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final SuperButton btnCashWithdrawal;

  @NonNull
  public final TextView enableWithdrawIncome;

  @NonNull
  public final TextView frozenAmount;

  @NonNull
  public final TextView frozenAmountLabel;

  @NonNull
  public final TextView goldCoinCount;

  @NonNull
  public final LinearLayout goldCoinView;

  @NonNull
  public final ImageView help;

  @NonNull
  public final RelativeLayout incomeView;

  @NonNull
  public final View line;

  @NonNull
  public final View lineH;

  @NonNull
  public final TextView segmentTabLayout;

  @NonNull
  public final ToolbarLayout toolbarLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ConstraintLayout walletCard;

  /**
   * Null until setViewModel runs; getViewModel returns whatever value was last set.
   */
  @Bindable
  protected MyWalletVM mViewModel;

  /**
   * Each view arrives already cast by the subclass. _localFieldCount tells the base binding how
   * many observable local field slots to track.
   */
  protected ActivityMyWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperButton aliPayAccount, RoundedImageView avatarView, Barrier barrier,
      SuperButton btnCashWithdrawal, TextView enableWithdrawIncome, TextView frozenAmount,
      TextView frozenAmountLabel, TextView goldCoinCount, LinearLayout goldCoinView, ImageView help,
      RelativeLayout incomeView, View line, View lineH, TextView segmentTabLayout,
      ToolbarLayout toolbarLayout, ViewPager viewPager, ConstraintLayout walletCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliPayAccount = aliPayAccount;
    this.avatarView = avatarView;
    this.barrier = barrier;
    this.btnCashWithdrawal = btnCashWithdrawal;
    this.enableWithdrawIncome = enableWithdrawIncome;
    this.frozenAmount = frozenAmount;
    this.frozenAmountLabel = frozenAmountLabel;
    this.goldCoinCount = goldCoinCount;
    this.goldCoinView = goldCoinView;
    this.help = help;
    this.incomeView = incomeView;
    this.line = line;
    this.lineH = lineH;
    this.segmentTabLayout = segmentTabLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
    this.walletCard = walletCard;
  }

  @Nullable
  public MyWalletVM getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable MyWalletVM viewModel);

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through the default component. attachToRoot has the usual LayoutInflater meaning:
    // it decides whether the inflated view is added to root or only sized against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyWalletBinding>inflateInternal(inflater, R.layout.activity_my_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: root is null and attachToRoot is false, so the caller places the
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyWalletBinding>inflateInternal(inflater, R.layout.activity_my_wallet, null, false, component);
  }

  public static ActivityMyWalletBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_my_wallet instead of inflating a new one, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it to this type.
    return (ActivityMyWalletBinding)bind(component, view, R.layout.activity_my_wallet);
  }
}
