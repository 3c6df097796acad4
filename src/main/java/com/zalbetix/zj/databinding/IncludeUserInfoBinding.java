/*
 * Declares the binding type for the include_user_info layout. It exposes the layout's text views
 * as public final fields, holds the bindable user object, and offers static factories that either
 * inflate that layout or bind an existing view of it. Setting the user is abstract, so a concrete
 * subclass decides how the user's values reach the views. The profile header binding calls
 * setUserInfo with its own user object on each data pass, passing null when the user is missing.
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
import com.zalbetix.zj.model.zj.ZJUserInfo;

public abstract class IncludeUserInfoBinding extends ViewDataBinding {

    /**
     * Every view field is assigned once in the constructor and cannot be reassigned afterwards.
     */
    @NonNull
    public final TextView tvAppearance;
    @NonNull
    public final TextView tvAppearanceTip;
    @NonNull
    public final TextView tvBeenAddress;
    @NonNull
    public final TextView tvBeenAddressTip;
    @NonNull
    public final TextView tvEducation;
    @NonNull
    public final TextView tvEducationTip;
    @NonNull
    public final TextView tvExpectObject;
    @NonNull
    public final TextView tvExpectObjectTip;
    @NonNull
    public final TextView tvHeight;
    @NonNull
    public final TextView tvHeightTip;
    @NonNull
    public final TextView tvInterest;
    @NonNull
    public final TextView tvInterestTip;
    @NonNull
    public final TextView tvLifeQuality;
    @NonNull
    public final TextView tvLifeQualityTip;
    @NonNull
    public final TextView tvOccupation;
    @NonNull
    public final TextView tvOccupationTip;
    @NonNull
    public final TextView tvQq;
    @NonNull
    public final TextView tvSmokingHabit;
    @NonNull
    public final TextView tvSmokingHabitTip;
    @NonNull
    public final TextView tvViewChat;
    @NonNull
    public final TextView tvViewChatNot;
    @NonNull
    public final TextView tvViewChatTip;
    @NonNull
    public final TextView tvWeChat;
    @NonNull
    public final TextView tvWeight;
    @NonNull
    public final TextView tvWeightTip;
    @Bindable
    protected ZJUserInfo mUserInfo;

    /**
     * _localFieldCount, the number of observable slots the subclass tracks, goes straight to
     * ViewDataBinding. The views are stored exactly in parameter order, so a subclass must pass
     * them in that order.
     */
    protected IncludeUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAppearance,
            TextView tvAppearanceTip, TextView tvBeenAddress, TextView tvBeenAddressTip, TextView tvEducation,
            TextView tvEducationTip, TextView tvExpectObject, TextView tvExpectObjectTip, TextView tvHeight,
            TextView tvHeightTip, TextView tvInterest, TextView tvInterestTip, TextView tvLifeQuality,
            TextView tvLifeQualityTip, TextView tvOccupation, TextView tvOccupationTip, TextView tvQq,
            TextView tvSmokingHabit, TextView tvSmokingHabitTip, TextView tvViewChat, TextView tvViewChatNot,
            TextView tvViewChatTip, TextView tvWeChat, TextView tvWeight, TextView tvWeightTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAppearance = tvAppearance;
        this.tvAppearanceTip = tvAppearanceTip;
        this.tvBeenAddress = tvBeenAddress;
        this.tvBeenAddressTip = tvBeenAddressTip;
        this.tvEducation = tvEducation;
        this.tvEducationTip = tvEducationTip;
        this.tvExpectObject = tvExpectObject;
        this.tvExpectObjectTip = tvExpectObjectTip;
        this.tvHeight = tvHeight;
        this.tvHeightTip = tvHeightTip;
        this.tvInterest = tvInterest;
        this.tvInterestTip = tvInterestTip;
        this.tvLifeQuality = tvLifeQuality;
        this.tvLifeQualityTip = tvLifeQualityTip;
        this.tvOccupation = tvOccupation;
        this.tvOccupationTip = tvOccupationTip;
        this.tvQq = tvQq;
        this.tvSmokingHabit = tvSmokingHabit;
        this.tvSmokingHabitTip = tvSmokingHabitTip;
        this.tvViewChat = tvViewChat;
        this.tvViewChatNot = tvViewChatNot;
        this.tvViewChatTip = tvViewChatTip;
        this.tvWeChat = tvWeChat;
        this.tvWeight = tvWeight;
        this.tvWeightTip = tvWeightTip;
    }

    /**
     * Left abstract so the subclass stores the user and schedules its own rebind; the annotation
     * allows null.
     */
    public abstract void setUserInfo(@Nullable ZJUserInfo userInfo);

    @Nullable
    public ZJUserInfo getUserInfo() {
        // Returns whatever user is currently stored, which may be null.
        return mUserInfo;
    }

    @NonNull
    public static IncludeUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, which is null unless one has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates include_user_info, attaching it to root only when attachToRoot
        // is true, and returns the binding for the new view tree.
        return ViewDataBinding.<IncludeUserInfoBinding>inflateInternal(inflater, R.layout.include_user_info, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the layout is inflated on its own and the caller adds
        // it to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeUserInfoBinding>inflateInternal(inflater, R.layout.include_user_info, null, false, component);
    }

    public static IncludeUserInfoBinding bind(@NonNull View view) {
        // Binds a view that has already been inflated from this layout, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from include_user_info; the layout id lets the
        // data-binding library pick the matching binding class.
        return (IncludeUserInfoBinding)bind(component, view, R.layout.include_user_info);
    }
}
