/*
 * Abstract view binding for the activity_edit_user_profile layout. It holds final references to
 * the layout's views and a bindable EditUserProfileViewModel that a subclass binds through
 * setViewModel. Static inflate overloads create the layout, and bind overloads wrap an existing
 * view. Both resolve to the layout id through ViewDataBinding, using the default component unless
 * one is given.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.zalbetix.zj.view_model.EditUserProfileViewModel;

import online.fenvavel.framework.view.ToolbarLayout;

public abstract class ActivityEditUserProfileBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor and cannot be reassigned afterward.
     */
    @NonNull
    public final TextView annualIncomeTitle;
    @NonNull
    public final TextView appearanceTitle;
    @NonNull
    public final LinearLayout avatarLayout;
    @NonNull
    public final RoundedImageView avatarView;
    @NonNull
    public final TextView birthday;
    @NonNull
    public final TextView countriesTitle;
    @NonNull
    public final TextView desiredObjectTitle;
    @NonNull
    public final TextView educationTitle;
    @NonNull
    public final TextView hobbyTitle;
    @NonNull
    public final TextView jobTitle;
    @NonNull
    public final TextView labelEditUserProfile;
    @NonNull
    public final View line;
    @NonNull
    public final TextView location;
    @NonNull
    public final EditText nickName;
    @NonNull
    public final View nickNameUnderLine;
    @NonNull
    public final TextView paidVisibleHelp;
    @NonNull
    public final ImageView paidVisibleSwitch;
    @NonNull
    public final LinearLayout paidVisibleView;
    @NonNull
    public final LinearLayout progressView;
    @NonNull
    public final EditText qqAccount;
    @NonNull
    public final TextView qualityOfLifeTitle;
    @NonNull
    public final TextView smokingHabitTitle;
    @NonNull
    public final TextView socialContentTitle;
    @NonNull
    public final TextView socialInfoTitle;
    @NonNull
    public final ToolbarLayout toolbarLayout;
    @NonNull
    public final EditText wxAccount;

    /**
     * Assigned only by the subclass's setViewModel, so getViewModel returns null before then.
     */
    @Bindable
    protected EditUserProfileViewModel mViewModel;

    /**
     * Arguments are matched by position, and many share TextView, EditText or View types. A
     * subclass that passes them out of order still compiles but wires data to the wrong widget.
     * _localFieldCount is the number of observable slots the subclass reserves.
     */
    protected ActivityEditUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             TextView annualIncomeTitle, TextView appearanceTitle, LinearLayout avatarLayout,
                                             RoundedImageView avatarView, TextView birthday, TextView countriesTitle,
                                             TextView desiredObjectTitle, TextView educationTitle, TextView hobbyTitle,
                                             TextView jobTitle, TextView labelEditUserProfile, View line, TextView location,
                                             EditText nickName, View nickNameUnderLine, TextView paidVisibleHelp,
                                             ImageView paidVisibleSwitch, LinearLayout paidVisibleView,
                                             LinearLayout progressView, EditText qqAccount, TextView qualityOfLifeTitle,
                                             TextView smokingHabitTitle, TextView socialContentTitle, TextView socialInfoTitle,
                                             ToolbarLayout toolbarLayout, EditText wxAccount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.annualIncomeTitle = annualIncomeTitle;
        this.appearanceTitle = appearanceTitle;
        this.avatarLayout = avatarLayout;
        this.avatarView = avatarView;
        this.birthday = birthday;
        this.countriesTitle = countriesTitle;
        this.desiredObjectTitle = desiredObjectTitle;
        this.educationTitle = educationTitle;
        this.hobbyTitle = hobbyTitle;
        this.jobTitle = jobTitle;
        this.labelEditUserProfile = labelEditUserProfile;
        this.line = line;
        this.location = location;
        this.nickName = nickName;
        this.nickNameUnderLine = nickNameUnderLine;
        this.paidVisibleHelp = paidVisibleHelp;
        this.paidVisibleSwitch = paidVisibleSwitch;
        this.paidVisibleView = paidVisibleView;
        this.progressView = progressView;
        this.qqAccount = qqAccount;
        this.qualityOfLifeTitle = qualityOfLifeTitle;
        this.smokingHabitTitle = smokingHabitTitle;
        this.socialContentTitle = socialContentTitle;
        this.socialInfoTitle = socialInfoTitle;
        this.toolbarLayout = toolbarLayout;
        this.wxAccount = wxAccount;
    }

    /**
     * Implementations take a nullable model and are expected to schedule a rebind.
     */
    public abstract void setViewModel(@Nullable EditUserProfileViewModel item);

    @Nullable
    public EditUserProfileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Chooses the default component so any app-level binding adapters apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot,
                                                         @Nullable Object component) {
        // Inflates activity_edit_user_profile into the given parent. attachToRoot decides whether
        // the result is added to it.
        return ViewDataBinding.<ActivityEditUserProfileBinding>inflateInternal(
                inflater, R.layout.activity_edit_user_profile, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, via the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // A null parent means the root's layout params are not generated from a container.
        return ViewDataBinding.<ActivityEditUserProfileBinding>inflateInternal(
                inflater, R.layout.activity_edit_user_profile, null, false, component);
    }

    public static ActivityEditUserProfileBinding bind(@NonNull View view) {
        // Binds a view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast to this type, keyed by the same layout id.
        return (ActivityEditUserProfileBinding) bind(component, view, R.layout.activity_edit_user_profile);
    }
}
