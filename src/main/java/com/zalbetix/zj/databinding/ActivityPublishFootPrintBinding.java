/*
 * Declares the binding type for the activity_publish_foot_print layout. It exposes the edit field,
 * gallery list, toolbar and three text views as final fields and holds a PublishFootprintVM that a
 * subclass assigns through setViewModel. The static inflate and bind factories all reach
 * ViewDataBinding with this layout id, using either the caller's component or the default one.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetix.zj.R;
import com.zalbetix.zj.view_model.PublishFootprintVM;

import online.fenvavel.framework.view.ToolbarLayout;

public abstract class ActivityPublishFootPrintBinding extends ViewDataBinding {
    @NonNull
    public final EditText etContent;

    @NonNull
    public final RecyclerView rvGallery;

    @NonNull
    public final ToolbarLayout toolbarLayout;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvMyselfVisible;

    @NonNull
    public final TextView tvSquareVisible;

    /**
     * Protected so the subclass can assign it; getViewModel returns null until setViewModel has
     * run.
     */
    @Bindable
    protected PublishFootprintVM mViewModel;

    /**
     * The subclass must pass the views in this parameter order; the fields are then fixed for the
     * binding's lifetime.
     */
    protected ActivityPublishFootPrintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etContent
        , RecyclerView rvGallery
        , ToolbarLayout toolbarLayout
        , TextView tvLocation
        , TextView tvMyselfVisible
        , TextView tvSquareVisible
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.rvGallery = rvGallery;
        this.toolbarLayout = toolbarLayout;
        this.tvLocation = tvLocation;
        this.tvMyselfVisible = tvMyselfVisible;
        this.tvSquareVisible = tvSquareVisible;
    }
    public abstract void setViewModel(@Nullable PublishFootprintVM viewModel);
    @Nullable
    public PublishFootprintVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityPublishFootPrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublishFootPrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns its binding, attaching to root only when attachToRoot is
        // true.
        return ViewDataBinding.<ActivityPublishFootPrintBinding>inflateInternal(inflater, R.layout.activity_publish_foot_print, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPublishFootPrintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublishFootPrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root view comes back without a parent, so the caller must attach it.
        return ViewDataBinding.<ActivityPublishFootPrintBinding>inflateInternal(inflater, R.layout.activity_publish_foot_print, null, false, component);
    }
    public static ActivityPublishFootPrintBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPublishFootPrintBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding pick the binding built for this layout.
        return (ActivityPublishFootPrintBinding)bind(component, view, R.layout.activity_publish_foot_print);
    }
}
