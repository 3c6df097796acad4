/*
 * Gives typed access to the views of the item_leader_boards_user layout, a leaderboard row, and to
 * the ZJUserInfo shown in it. The static inflate methods either build the row from that layout or,
 * through bind, wrap a view already built from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the work. The row's
 * data is changed only through the abstract setItem, whose implementation schedules a later pass
 * that copies the item's fields into these views.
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

import com.allen.library.SuperButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.model.zj.ZJUserInfo;
import com.zalbetix.zj.view.ZJTagView;

public abstract class ItemLeaderBoardsUserBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView coverLikeCountView;

  @NonNull
  public final TextView indexView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final SuperButton subscribeButton;

  @NonNull
  public final ZJTagView tagLabel;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Row data shown by the views. It stays null until setItem runs, and getItem returns it as is.
   */
  @Bindable
  protected ZJUserInfo mItem;

  /**
   * Receives views that the subclass has already located. _localFieldCount tells ViewDataBinding
   * how many observable fields this binding watches.
   */
  protected ItemLeaderBoardsUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarView, LinearLayout contentView, TextView coverLikeCountView,
      TextView indexView, View line, TextView nickName, SuperButton subscribeButton,
      ZJTagView tagLabel, ImageView vipIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.contentView = contentView;
    this.coverLikeCountView = coverLikeCountView;
    this.indexView = indexView;
    this.line = line;
    this.nickName = nickName;
    this.subscribeButton = subscribeButton;
    this.tagLabel = tagLabel;
    this.vipIcon = vipIcon;
  }

  /**
   * Implementations store the item in mItem and then request a rebind, so the views change on the
   * next binding pass, not inside this call.
   */
  public abstract void setItem(@Nullable ZJUserInfo item);

  @Nullable
  public ZJUserInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemLeaderBoardsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemLeaderBoardsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it. With true, the inflated row becomes a child of root.
    return ViewDataBinding.<ItemLeaderBoardsUserBinding>inflateInternal(inflater, R.layout.item_leader_boards_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLeaderBoardsUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemLeaderBoardsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent layout parameters apply to the row's top
    // view.
    return ViewDataBinding.<ItemLeaderBoardsUserBinding>inflateInternal(inflater, R.layout.item_leader_boards_user, null, false, component);
  }

  /**
   * For a view that already exists, e.g. a recycled row, bind wraps it instead of inflating again.
   */
  public static ItemLeaderBoardsUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemLeaderBoardsUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for view. The cast relies
    // on view having come from item_leader_boards_user.
    return (ItemLeaderBoardsUserBinding)bind(component, view, R.layout.item_leader_boards_user);
  }
}
