/*
 * Binds the publish-footprint layout to a PublishFootprintVM. The text of etContent follows
 * sendMessage in both directions, tvLocation shows locationInfo and the selected state of
 * locationSelected, and tvMyselfVisible and tvSquareVisible show the selected state of
 * visibleMySelfSelected and squareSelected. Each of the five LiveData has a local field id from 0
 * to 4 and a dirty bit of the same index; the view model is bit 5 and bit 6 forces a full refresh.
 * setViewModel and onFieldChange only set bits under the object's lock and ask for a rebind, and
 * executeBindings later takes and clears those bits, re-reads and re-observes just the affected
 * LiveData, and pushes the values into the views.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import online.fenvavel.framework.R;

/**
 * The unchecked casts in onFieldChange depend on each local field id having been registered with a
 * MutableLiveData of the matching type in executeBindings.
 */
@SuppressWarnings("unchecked")
public class ActivityPublishFootPrintBindingImpl extends ActivityPublishFootPrintBinding {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views without binding expressions to their slot in the bindings array; slots
        // 0 to 4 hold the root and the four bound views, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar and the gallery list take slots 5 and 6, which is why mapBindings is asked
        // for 7 slots.
        sViewsWithIds.put(com.zalbetix.zj.R.id.toolbarLayout, 5);
        sViewsWithIds.put(R.id.rv_gallery, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener etContentInverseBindingListener = new androidx.databinding.InverseBindingListener() {
        // Runs when etContent's text changes, through the text watcher installed in
        // executeBindings under flag 0x40. It copies the current text into sendMessage and does
        // nothing if the view model or its sendMessage is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.sendMessage.getValue()
            //         is viewModel.sendMessage.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            // localize variables for thread safety
            // viewModel
            com.zalbetix.zj.view_model.PublishFootprintVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sendMessage != null
            boolean viewModelSendMessageJavaLangObjectNull = false;
            // viewModel.sendMessage
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendMessage = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSendMessage = viewModel.getSendMessage();

                viewModelSendMessageJavaLangObjectNull = (viewModelSendMessage) != (null);
                if (viewModelSendMessageJavaLangObjectNull) {




                    // If this binding is observing sendMessage, the new value comes back through
                    // onFieldChange as flag 0x2, so the next rebind passes the same text to
                    // setText, which leaves a view with unchanged text alone and so does not loop.
                    viewModelSendMessage.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree into a 7-slot array, which the private constructor then
     * unpacks into typed views.
     */
    public ActivityPublishFootPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPublishFootPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData local fields, ids 0 to 4, that the base class tracks and
        // routes to onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Bound views are found by their tags, so the tags are cleared once found; the root
        // instead gets a tag from setRootTag that ties the binding to the view.
        this.etContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLocation.setTag(null);
        this.tvMyselfVisible.setTag(null);
        this.tvSquareVisible.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; no view receives a value until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits, and 0x40 alone is enough
                // because every mask in executeBindings includes it, e.g. 0x61 = 0x40 | 0x20 |
                // 0x1, so every value is re-read and the text watcher reinstalled.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value of mDirtyFlags, means a
            // rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13: id of the viewModel variable
        if (13 == variableId) {
            setViewModel((com.zalbetix.zj.view_model.PublishFootprintVM) variable);
        }
        else {
            // Any other id leaves the binding untouched and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbetix.zj.view_model.PublishFootprintVM ViewModel) {
        // The field is written before the flag, so the rebind that follows reads the new model;
        // flag 0x20 is part of every per-LiveData mask, e.g. 0x62 = 0x40 | 0x20 | 0x2, so each
        // LiveData is fetched again from the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that variable 13, the view model, changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings; any
        // id outside 0 to 4 returns false, which means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibleMySelfSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSendMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLocationSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLocationInfo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSquareSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibleMySelfSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibleMySelfSelected, int fieldId) {
        // fieldId 0 signals that the LiveData's value changed; any other id is ignored and reports
        // no change, so no dirty bit is set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSendMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLocationSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationInfo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLocationInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSquareSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSquareSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelVisibleMySelfSelectedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendMessage = null;
        java.lang.String viewModelSendMessageGetValue = null;
        java.lang.Boolean viewModelLocationSelectedGetValue = null;
        java.lang.String viewModelLocationInfoGetValue = null;
        // mViewModel is read once; a null model leaves every value null, and those nulls are
        // passed on to the view adapters.
        com.zalbetix.zj.view_model.PublishFootprintVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSquareSelected = null;
        java.lang.Boolean viewModelSquareSelectedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLocationSelected = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLocationInfo = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisibleMySelfSelected = null;

        // 0x7f covers bits 0 to 6, so this block runs when anything is dirty; each inner mask is
        // its own bit plus 0x20 and 0x40, so a new model or a full refresh re-reads that LiveData
        // too.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visibleMySelfSelected
                            viewModelVisibleMySelfSelected = viewModel.getVisibleMySelfSelected();
                        }
                        // The registration is updated even with null, which stops observing
                        // whatever LiveData held slot 0 before, e.g. after the view model is
                        // replaced or cleared.
                        updateLiveDataRegistration(0, viewModelVisibleMySelfSelected);


                        if (viewModelVisibleMySelfSelected != null) {
                            // read viewModel.visibleMySelfSelected.getValue()
                            viewModelVisibleMySelfSelectedGetValue = viewModelVisibleMySelfSelected.getValue();
                        }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sendMessage
                            viewModelSendMessage = viewModel.getSendMessage();
                        }
                        updateLiveDataRegistration(1, viewModelSendMessage);


                        if (viewModelSendMessage != null) {
                            // read viewModel.sendMessage.getValue()
                            viewModelSendMessageGetValue = viewModelSendMessage.getValue();
                        }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.locationSelected
                            viewModelLocationSelected = viewModel.getLocationSelected();
                        }
                        updateLiveDataRegistration(2, viewModelLocationSelected);


                        if (viewModelLocationSelected != null) {
                            // read viewModel.locationSelected.getValue()
                            viewModelLocationSelectedGetValue = viewModelLocationSelected.getValue();
                        }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.locationInfo
                            viewModelLocationInfo = viewModel.getLocationInfo();
                        }
                        updateLiveDataRegistration(3, viewModelLocationInfo);


                        if (viewModelLocationInfo != null) {
                            // read viewModel.locationInfo.getValue()
                            viewModelLocationInfoGetValue = viewModelLocationInfo.getValue();
                        }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.squareSelected
                            viewModelSquareSelected = viewModel.getSquareSelected();
                        }
                        updateLiveDataRegistration(4, viewModelSquareSelected);


                        if (viewModelSquareSelected != null) {
                            // read viewModel.squareSelected.getValue()
                            viewModelSquareSelectedGetValue = viewModelSquareSelected.getValue();
                        }
            }
        }
        // View updates use the same masks as the reads above, so a view is touched only when its
        // source value was just re-read.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, viewModelSendMessageGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The watcher that drives the inverse listener is installed only on a full refresh; a
            // new view model needs no new watcher, because the listener reads mViewModel each time
            // it fires.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentInverseBindingListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // bindSelected receives the raw Boolean, which is null when the view model or the
            // LiveData is null or when the LiveData holds no value.
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.bindSelected(this.tvLocation, viewModelLocationSelectedGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, viewModelLocationInfoGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.bindSelected(this.tvMyselfVisible, viewModelVisibleMySelfSelectedGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.bindSelected(this.tvSquareVisible, viewModelSquareSelectedGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visibleMySelfSelected
        flag 1 (0x2L): viewModel.sendMessage
        flag 2 (0x4L): viewModel.locationSelected
        flag 3 (0x8L): viewModel.locationInfo
        flag 4 (0x10L): viewModel.squareSelected
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
