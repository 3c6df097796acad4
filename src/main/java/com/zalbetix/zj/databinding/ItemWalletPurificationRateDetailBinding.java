/*
 * Declares the three text views of item_wallet_purification_rate_detail and one
 * WalletPurificationRate variable, mItem, which a concrete subclass writes through setItem.
 * Instances come from the inflate overloads, which all reach ViewDataBinding.inflateInternal with
 * this layout, or from bind, which wraps a view already inflated from it.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;
import com.zalbetix.zj.model.zj.WalletPurificationRate;

public abstract class ItemWalletPurificationRateDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateTimeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rateText;

  /**
   * Holds the current row data for getItem; it is null until setItem is first called.
   */
  @Bindable
  protected WalletPurificationRate mItem;

  /**
   * Views arrive in the order dateTimeText, nameText, rateText and are stored as given; the count
   * goes to ViewDataBinding unchanged.
   */
  protected ItemWalletPurificationRateDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dateTimeText, TextView nameText, TextView rateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTimeText = dateTimeText;
    this.nameText = nameText;
    this.rateText = rateText;
  }

  public abstract void setItem(@Nullable WalletPurificationRate item);

  @Nullable
  public WalletPurificationRate getItem() {
    return mItem;
  }

  @NonNull
  public static ItemWalletPurificationRateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWalletPurificationRateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWalletPurificationRateDetailBinding>inflateInternal(inflater, R.layout.item_wallet_purification_rate_detail, null, false, component);
  }

  @NonNull
  public static ItemWalletPurificationRateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWalletPurificationRateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWalletPurificationRateDetailBinding>inflateInternal(inflater, R.layout.item_wallet_purification_rate_detail, root, attachToRoot, component);
  }

  /**
   * The result is cast to this type, so the view must come from
   * item_wallet_purification_rate_detail.
   */
  public static ItemWalletPurificationRateDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWalletPurificationRateDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemWalletPurificationRateDetailBinding)bind(component, view, R.layout.item_wallet_purification_rate_detail);
  }
}
