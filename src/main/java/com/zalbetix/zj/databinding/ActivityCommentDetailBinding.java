/*
 * Abstract view binding for the activity_comment_detail layout. It exposes the layout's views as
 * final references fixed at construction, plus a bindable ZoneComment that a subclass pushes into
 * those views through setCommentInfo. The static inflate overloads inflate the layout, and the
 * bind overloads wrap a view already inflated from it. Both routes go through the default binding
 * component unless one is passed explicitly.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.model.zj.ZoneComment;

import online.fenvavel.framework.view.ToolbarLayout;

public abstract class ActivityCommentDetailBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView civUser;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final RoundedImageView ivPicture;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final ToolbarLayout toolbarLayout;
    @NonNull
    public final TextView tvCommentContent;
    @NonNull
    public final TextView tvCommentDate;
    @NonNull
    public final TextView tvCommentPosition;
    @NonNull
    public final TextView tvLikeCount;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvView;

    /**
     * Read through getCommentInfo. Only setCommentInfo, implemented in the subclass, assigns it,
     * so it stays null until then.
     */
    @Bindable
    protected ZoneComment mCommentInfo;

    /**
     * The view arguments are positional, and several share the TextView type. Swapping two of them
     * in the subclass call would compile but bind data to the wrong view. _localFieldCount sizes
     * the observable slots the subclass tracks.
     */
    protected ActivityCommentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           RoundedImageView civUser, ConstraintLayout constraintLayout,
                                           RoundedImageView ivPicture, LinearLayout llContent,
                                           ToolbarLayout toolbarLayout,
                                           TextView tvCommentContent, TextView tvCommentDate,
                                           TextView tvCommentPosition, TextView tvLikeCount,
                                           TextView tvNickName, TextView tvView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.civUser = civUser;
        this.constraintLayout = constraintLayout;
        this.ivPicture = ivPicture;
        this.llContent = llContent;
        this.toolbarLayout = toolbarLayout;
        this.tvCommentContent = tvCommentContent;
        this.tvCommentDate = tvCommentDate;
        this.tvCommentPosition = tvCommentPosition;
        this.tvLikeCount = tvLikeCount;
        this.tvNickName = tvNickName;
        this.tvView = tvView;
    }

    /**
     * Implementations store the item and schedule a rebind. A null item is allowed.
     */
    public abstract void setCommentInfo(@Nullable ZoneComment item);

    @Nullable
    public ZoneComment getCommentInfo() {
        return mCommentInfo;
    }

    @NonNull
    public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so custom binding adapters installed there apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
        // The layout id fixes which XML is inflated. attachToRoot keeps its usual LayoutInflater
        // meaning of adding the result to root.
        return ViewDataBinding.<ActivityCommentDetailBinding>inflateInternal(
                inflater, R.layout.activity_comment_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. Only the default component is supplied here.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // With a null parent and attachToRoot false, the root's layout params are not resolved
        // against any container.
        return ViewDataBinding.<ActivityCommentDetailBinding>inflateInternal(
                inflater, R.layout.activity_comment_detail, null, false, component);
    }

    public static ActivityCommentDetailBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_comment_detail instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCommentDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the base bind is cast to this type, keyed by this layout id.
        return (ActivityCommentDetailBinding) bind(component, view, R.layout.activity_comment_detail);
    }
}
