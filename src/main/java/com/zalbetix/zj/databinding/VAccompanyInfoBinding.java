/*
 * Declares the views of an accompany-info layout (a container, four text views and an image)
 * together with the item they show, and leaves setItem to the concrete binding. The static inflate
 * and bind methods create or attach a binding for layout v_accompany_info. The shorter forms fill
 * in the default binding component.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;
import com.zalbetix.zj.model.AccompanyInfo;

public abstract class VAccompanyInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout accompanyLayout;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView joinAccompany;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView redPackage;

  @NonNull
  public final TextView typeName;

  @Bindable
  protected AccompanyInfo mItem;

  /**
   * _localFieldCount is passed on to the base class and sizes its table of observed fields. The
   * view arguments are stored in the order given, which must match the slot order used by the
   * concrete binding.
   */
  protected VAccompanyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout accompanyLayout, TextView cost, TextView joinAccompany, TextView label,
      ImageView redPackage, TextView typeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accompanyLayout = accompanyLayout;
    this.cost = cost;
    this.joinAccompany = joinAccompany;
    this.label = label;
    this.redPackage = redPackage;
    this.typeName = typeName;
  }

  public abstract void setItem(@Nullable AccompanyInfo item);

  @Nullable
  public AccompanyInfo getItem() {
    return mItem;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static VAccompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VAccompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VAccompanyInfoBinding>inflateInternal(inflater, R.layout.v_accompany_info, root, attachToRoot, component);
  }

  @NonNull
  public static VAccompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VAccompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new view tree stays detached until the caller adds it.
    return ViewDataBinding.<VAccompanyInfoBinding>inflateInternal(inflater, R.layout.v_accompany_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from v_accompany_info, using the default component.
   */
  public static VAccompanyInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VAccompanyInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning this layout's binding.
    return (VAccompanyInfoBinding)bind(component, view, R.layout.v_accompany_info);
  }
}
