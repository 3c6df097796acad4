/*
 * Declares the binding type for the activity_poi_location layout. It exposes the edit field, list
 * and toolbar as final fields and holds a POILocationVM that subclasses set through setViewModel.
 * The static inflate and bind methods route through ViewDataBinding, which creates the concrete
 * binding for this layout id.
 */
package com.zalbetix.zj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetix.zj.view_model.POILocationVM;

import online.fenvavel.framework.view.ToolbarLayout;

public abstract class ActivityPoiLocationBinding extends ViewDataBinding {
    @NonNull
    public final EditText etContent;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToolbarLayout toolbarLayout;

    /**
     * Written by the subclass's setViewModel; getViewModel returns it as is, so it is null until a
     * view model is set.
     */
    @Bindable
    protected POILocationVM mViewModel;

    protected ActivityPoiLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etContent
        , RecyclerView recyclerView
        , ToolbarLayout toolbarLayout
    ) {
        // The local field count sizes the parent's table of observed objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
    }
    public abstract void setViewModel(@Nullable POILocationVM viewModel);
    @Nullable
    public POILocationVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityPoiLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPoiLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns the binding created for it, attached to root only if
        // attachToRoot is true.
        return ViewDataBinding.<ActivityPoiLocationBinding>inflateInternal(inflater, com.zalbetix.zj.R.layout.activity_poi_location, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPoiLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPoiLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the returned root view is detached and the caller must
        // add it to a hierarchy.
        return ViewDataBinding.<ActivityPoiLocationBinding>inflateInternal(inflater, com.zalbetix.zj.R.layout.activity_poi_location, null, false, component);
    }
    public static ActivityPoiLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPoiLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binder which binding to build for a view that is already
        // inflated.
        return (ActivityPoiLocationBinding)bind(component, view, com.zalbetix.zj.R.layout.activity_poi_location);
    }
}
