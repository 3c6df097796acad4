/*
 * Two-way binds the view model's mSearchKey LiveData to etContent. Bit 0 of mDirtyFlags marks a
 * new LiveData value, bit 1 a replaced view model and bit 2 a full rebind. executeBindings
 * registers the current LiveData as observed slot 0, pushes its value into the edit field, and on
 * a full rebind installs a text watcher. That watcher's listener writes typed text back into the
 * LiveData, which reports through onFieldChange, sets bit 0 and schedules the next pass.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbetix.zj.R;
import com.zalbetix.zj.view_model.POILocationVM;

public class ActivityPoiLocationBindingImpl extends ActivityPoiLocationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 are found by id; slot 0 (root) and slot 1 (etContent) are found through
        // their marker tags.
        sViewsWithIds.put(online.fenvavel.framework.R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPoiLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is one past the highest slot index of 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPoiLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the view model's mSearchKey LiveData.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[2]
            );
        this.etContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit that makes executeBindings install the text watcher, so
                // the watcher is attached on the first pass and after each invalidateAll.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 is the view model variable, matching the id used in notifyPropertyChanged below.
        if (13 == variableId) {
            setViewModel((POILocationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable POILocationVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 forces the LiveData to be fetched again from the new view model and its
            // registration to be moved to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; other ids are not observed
        // and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMSearchKey((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMSearchKey(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMSearchKey, int fieldId) {
        // A LiveData change arrives with field id 0. Setting bit 0 and returning true makes the
        // base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMSearchKey = null;
        // field com.zalbetix.zj.view_model.POILocationVM.mSearchKey
        com.zalbetix.zj.view_model.POILocationVM viewModel = mViewModel;
        // field com.zalbetix.zj.view_model.POILocationVM.mSearchKey.value
        java.lang.String viewModelMSearchKeyValue = null;

        // Any of the three bits re-reads the value. For example, flags 0x1 after a LiveData change
        // give 0x1 & 0x7 = 1.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read com.zalbetix.zj.view_model.POILocationVM.mSearchKey
                    viewModelMSearchKey = viewModel != null ? viewModel.getMSearchKey() : null;

                    // Moves observed slot 0 to the current LiveData and drops the previous one;
                    // with a null view model, nothing stays observed.
                    updateLiveDataRegistration(0, viewModelMSearchKey);


                if (viewModelMSearchKey != null) {
                    // read com.zalbetix.zj.view_model.POILocationVM.mSearchKey.value
                    viewModelMSearchKeyValue = viewModelMSearchKey.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setText skips the write when the text already matches, so a value typed by the user
            // and echoed back through the LiveData does not reset the edit field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, viewModelMSearchKeyValue);
        }
        // Runs only on a full rebind, not when just the value or the view model changed.
        if ((dirtyFlags & 0x4L) != 0) {

            // All three plain text callbacks are null; only the inverse listener below reacts to
            // edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mSearchKey
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    private androidx.databinding.InverseBindingListener etContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the edit field's current text and stores it in the view model's LiveData. Because
        // setValue is used, the change comes back at once through onChangeViewModelMSearchKey and
        // sets bit 0.
        @Override
        public void onChange() {
            // Inverse of viewModel.mSearchKey.value
            //         is viewModel.mSearchKey.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            // localize variables for thread safety
            // viewModel.mSearchKey
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMSearchKey = null;
            // viewModel
            com.zalbetix.zj.view_model.POILocationVM viewModel = mViewModel;
            // viewModel.mSearchKey != null
            boolean viewModelMSearchKeyJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // If either the view model or its LiveData is null, the typed text is dropped and
            // nothing is written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMSearchKey = viewModel.getMSearchKey();

                viewModelMSearchKeyJavaLangObjectNull = (viewModelMSearchKey) != (null);
                if (viewModelMSearchKeyJavaLangObjectNull) {




                    viewModelMSearchKey.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
}
