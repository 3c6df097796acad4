/*
 * Declares the binding type for the activity_publish layout. It exposes four CommonTextView
 * fields, two RecyclerViews and a toolbar as final fields and holds a PublishActivityVM that a
 * subclass sets through setViewModel. The static inflate and bind methods all reach
 * ViewDataBinding, either with a caller's component or with the default one, and return the
 * binding created for this layout id.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.CommonTextView;
import com.zalbetix.zj.R;
import com.zalbetix.zj.view_model.PublishActivityVM;

import online.fenvavel.framework.view.ToolbarLayout;

public abstract class ActivityPublishBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and cannot be replaced afterwards.
     */
    @NonNull
    public final CommonTextView ctxSelectAddress;

    @NonNull
    public final CommonTextView ctxSelectDate;

    @NonNull
    public final CommonTextView ctxSelectDateStage;

    @NonNull
    public final CommonTextView ctxSelectType;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvGallery;

    @NonNull
    public final ToolbarLayout toolbarLayout;

    /**
     * Set only by the subclass's setViewModel; it stays null until then.
     */
    @Bindable
    protected PublishActivityVM mViewModel;

    /**
     * The view parameters come in alphabetical order of field name, and the subclass must pass its
     * cast slots in exactly this order.
     */
    protected ActivityPublishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonTextView ctxSelectAddress
        , CommonTextView ctxSelectDate
        , CommonTextView ctxSelectDateStage
        , CommonTextView ctxSelectType
        , RecyclerView recyclerView
        , RecyclerView rvGallery
        , ToolbarLayout toolbarLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctxSelectAddress = ctxSelectAddress;
        this.ctxSelectDate = ctxSelectDate;
        this.ctxSelectDateStage = ctxSelectDateStage;
        this.ctxSelectType = ctxSelectType;
        this.recyclerView = recyclerView;
        this.rvGallery = rvGallery;
        this.toolbarLayout = toolbarLayout;
    }
    public abstract void setViewModel(@Nullable PublishActivityVM viewModel);
    @Nullable
    public PublishActivityVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root, attaching only when attachToRoot is true, and returns its
        // binding.
        return ViewDataBinding.<ActivityPublishBinding>inflateInternal(inflater, R.layout.activity_publish, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned root view to a hierarchy.
        return ViewDataBinding.<ActivityPublishBinding>inflateInternal(inflater, R.layout.activity_publish, null, false, component);
    }
    public static ActivityPublishBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPublishBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id lets ViewDataBinding choose the binding for this layout.
        return (ActivityPublishBinding)bind(component, view, R.layout.activity_publish);
    }
}
