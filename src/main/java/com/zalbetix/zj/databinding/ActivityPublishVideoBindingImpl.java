/*
 * Binds the publish-video layout to a PublishVideoVM. The text of etContent follows sendMessage in
 * both directions, tvLocation shows locationInfo and the selected state of locationSelected, and
 * tvMyselfVisible shows the selected state of visibleMySelfSelected. The four LiveData use local
 * field ids and dirty bits 0 to 3; the view model is bit 4 and bit 5 forces a full refresh.
 * Setters and onFieldChange only set bits under the object's lock and request a rebind, and
 * executeBindings takes the bits, re-reads and re-observes the affected LiveData, and updates the
 * views; the screenshot, counter, publish button and toolbar are only looked up.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbetix.zj.R;

/**
 * The unchecked casts in onFieldChange depend on each local field id having been registered with a
 * MutableLiveData of the matching type in executeBindings.
 */
@SuppressWarnings("unchecked")
public class ActivityPublishVideoBindingImpl extends ActivityPublishVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views without binding expressions to slots 4 to 7; slots 0 to 3 hold the
        // root and the three bound views, which is why mapBindings is asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 4);
        sViewsWithIds.put(R.id.iv_video_screenshot, 5);
        sViewsWithIds.put(R.id.tv_et_count, 6);
        sViewsWithIds.put(R.id.sbt_publish, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener etContentInverseBindingListener = new androidx.databinding.InverseBindingListener() {
        // Runs when etContent's text changes, through the watcher installed under flag 0x20, and
        // copies the text into sendMessage; it does nothing if the view model or sendMessage is
        // null.
        @Override
        public void onChange() {
            // Inverse of viewModel.sendMessage.getValue()
            //         is viewModel.sendMessage.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            // localize variables for thread safety
            // viewModel
            com.zalbetix.zj.view_model.PublishVideoVM viewModel = mViewModel;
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




                    // If this binding observes sendMessage, the new value comes back as flag 0x2
                    // and the next rebind passes the same text to setText, which leaves unchanged
                    // text alone.
                    viewModelSendMessage.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public ActivityPublishVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPublishVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData local fields, ids 0 to 3, that the base class tracks and
        // routes to onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (com.allen.library.SuperButton) bindings[7]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Bound views are found by their tags, so the tags are cleared once found; setRootTag ties
        // the binding to the root view.
        this.etContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLocation.setTag(null);
        this.tvMyselfVisible.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone triggers a full refresh because every mask in executeBindings
                // includes it, e.g. 0x31 = 0x20 | 0x10 | 0x1, so every value is re-read and the
                // watcher reinstalled.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, means a rebind is still
            // owed.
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
            setViewModel((com.zalbetix.zj.view_model.PublishVideoVM) variable);
        }
        else {
            // Any id other than 13 leaves the binding untouched and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbetix.zj.view_model.PublishVideoVM ViewModel) {
        // The field is written before the flag, so the next rebind reads the new model; bit 0x10
        // is part of every per-LiveData mask, e.g. 0x32 = 0x20 | 0x10 | 0x2.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids outside 0 to 3 return false, meaning no rebind is needed for that object.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibleMySelfSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSendMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLocationSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLocationInfo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibleMySelfSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibleMySelfSelected, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, sets the dirty bit; any other id
        // reports no change.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock lets a change that arrives during this pass
        // set fresh bits and cause another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelVisibleMySelfSelectedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendMessage = null;
        java.lang.String viewModelSendMessageGetValue = null;
        java.lang.Boolean viewModelLocationSelectedGetValue = null;
        java.lang.String viewModelLocationInfoGetValue = null;
        // A null view model leaves every value null, and those nulls still reach setText and
        // bindSelected.
        com.zalbetix.zj.view_model.PublishVideoVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLocationSelected = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLocationInfo = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisibleMySelfSelected = null;

        // 0x3f covers bits 0 to 5, so the reads run when anything is dirty; each inner mask adds
        // 0x10 and 0x20 to its own bit.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visibleMySelfSelected
                            viewModelVisibleMySelfSelected = viewModel.getVisibleMySelfSelected();
                        }
                        // Updating the registration even with null stops observing the LiveData
                        // previously held in slot 0, e.g. after the view model is replaced.
                        updateLiveDataRegistration(0, viewModelVisibleMySelfSelected);


                        if (viewModelVisibleMySelfSelected != null) {
                            // read viewModel.visibleMySelfSelected.getValue()
                            viewModelVisibleMySelfSelectedGetValue = viewModelVisibleMySelfSelected.getValue();
                        }
            }
            if ((dirtyFlags & 0x32L) != 0) {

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
            if ((dirtyFlags & 0x34L) != 0) {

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
            if ((dirtyFlags & 0x38L) != 0) {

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
        }
        // View updates reuse the read masks, so each view is touched only when its source value
        // was just re-read.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, viewModelSendMessageGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The watcher is installed only on a full refresh; a new view model needs none,
            // because the listener reads mViewModel each time it fires.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentInverseBindingListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // bindSelected gets the raw Boolean, which is null when the model or the LiveData is
            // null or when the LiveData holds no value.
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.bindSelected(this.tvLocation, viewModelLocationSelectedGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, viewModelLocationInfoGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.bindSelected(this.tvMyselfVisible, viewModelVisibleMySelfSelectedGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visibleMySelfSelected
        flag 1 (0x2L): viewModel.sendMessage
        flag 2 (0x4L): viewModel.locationSelected
        flag 3 (0x8L): viewModel.locationInfo
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
