/*
 * Declares typed view references for the item_wallet_income_detail layout and one WalletIncome
 * variable, mItem, which a concrete subclass writes through setItem and pushes into the views.
 * Callers get an instance in one of two ways: by inflating the layout through the inflate
 * overloads, or by wrapping an already inflated view through bind. Every path ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_wallet_income_detail, so the layout
 * id is fixed for all of them. The view fields are final and set once in the constructor, so they
 * keep pointing at the same views for the lifetime of the binding.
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
import com.zalbetix.zj.model.zj.WalletIncome;

public abstract class ItemWalletIncomeDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView createDate;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout iconView;

  @NonNull
  public final ImageView sexIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView typeIcon;

  /**
   * Holds the current row data, which getItem returns as stored. It is null until setItem is first
   * called, or after null is passed to it.
   */
  @Bindable
  protected WalletIncome mItem;

  /**
   * Receives views the subclass has already located in the inflated hierarchy and stores each one
   * as given; _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected ItemWalletIncomeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText, RoundedImageView avatarView, LinearLayout contentView, TextView createDate,
      TextView description, LinearLayout iconView, ImageView sexIcon, TextView title,
      ImageView typeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.avatarView = avatarView;
    this.contentView = contentView;
    this.createDate = createDate;
    this.description = description;
    this.iconView = iconView;
    this.sexIcon = sexIcon;
    this.title = title;
    this.typeIcon = typeIcon;
  }

  public abstract void setItem(@Nullable WalletIncome item);

  @Nullable
  public WalletIncome getItem() {
    return mItem;
  }

  @NonNull
  public static ItemWalletIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWalletIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWalletIncomeDetailBinding>inflateInternal(inflater, R.layout.item_wallet_income_detail, null, false, component);
  }

  @NonNull
  public static ItemWalletIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWalletIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWalletIncomeDetailBinding>inflateInternal(inflater, R.layout.item_wallet_income_detail, root, attachToRoot, component);
  }

  /**
   * Wraps a view inflated elsewhere. The result is cast to this type, so the view must come from
   * item_wallet_income_detail.
   */
  public static ItemWalletIncomeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWalletIncomeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWalletIncomeDetailBinding)bind(component, view, R.layout.item_wallet_income_detail);
  }
}
