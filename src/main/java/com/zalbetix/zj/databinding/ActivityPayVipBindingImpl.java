/*
 * Binds the pay-VIP layout to a PayVipVM. The aliPaySelected and wechatSelected LiveData flags set
 * the selected state of two ImageViews, and taps on the two payment rows call selectAliPay or
 * selectWeChat. mDirtyFlags records pending work, with 0x1 for aliPaySelected, 0x2 for
 * wechatSelected, 0x4 for the view model and 0x8 for a full invalidation. Setters and LiveData
 * observers set bits and request a rebind, and executeBindings atomically takes the bits and
 * updates only the affected views. Views and callbacks must exist before invalidateAll in the
 * constructor queues the first pass.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbetix.zj.R;

public class ActivityPayVipBindingImpl extends ActivityPayVipBinding implements com.zalbetix.zj.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so the include table passed to mapBindings is null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives id-only views slots 5 to 12; slots 0 to 4 belong to the root and the views that carry
     * binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 5);
        sViewsWithIds.put(R.id.tv_pay_info_title, 6);
        sViewsWithIds.put(R.id.tv_pay_order_info, 7);
        sViewsWithIds.put(R.id.tv_pay_order_price, 8);
        sViewsWithIds.put(R.id.tv_pay_select, 9);
        sViewsWithIds.put(R.id.iv_wechat, 10);
        sViewsWithIds.put(R.id.iv_alipay, 11);
        sViewsWithIds.put(R.id.sbt_pay, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 2 image, whose selected state tracks wechatSelected.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Slot 4 image, whose selected state tracks aliPaySelected.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Source id 2 routes to selectAliPay and is attached to viewAliPay; mCallback1 (source id 1)
     * serves viewWechatPay.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityPayVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: five tagged views and eight views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPayVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields, the two LiveData slots 0 and 1 used in
        // executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.allen.library.SuperButton) bindings[12]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each binding marker tag is reset to null once its view sits in its slot.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.viewAliPay.setTag(null);
        this.viewWechatPay.setTag(null);
        // Associates root with this binding so binding lookups on the root return it.
        setRootTag(root);
        // listeners
        mCallback2 = new com.zalbetix.zj.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.zalbetix.zj.generated.callback.OnClickListener(this, 1);
        // Bit 0x8 alone is in every mask, so the first pass reads both flags, registers both
        // observers and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment suffices because 0x8 already triggers every branch.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending; there are no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 is viewModel, the same id later passed to notifyPropertyChanged. Other ids return
        // false and change nothing.
        if (13 == variableId) {
            setViewModel((com.zalbetix.zj.view_model.PayVipVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbetix.zj.view_model.PayVipVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 sits in both 0xd and 0xe, so both LiveData fields are reread and
            // reregistered for the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the aliPaySelected registration and slot 1 is wechatSelected; other slots
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAliPaySelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelWechatSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAliPaySelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAliPaySelected, int fieldId) {
        // Only field id 0, a whole-value change, sets the dirty bit; returning true lets the base
        // class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWechatSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWechatSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under one lock means a change arriving during the pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAliPaySelected = null;
        java.lang.Boolean viewModelWechatSelectedGet = null;
        com.zalbetix.zj.view_model.PayVipVM viewModel = mViewModel;
        java.lang.Boolean viewModelAliPaySelectedGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWechatSelected = null;

        // 0xf spans all four bits and guards only the reads; each view update below tests its own
        // mask.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is aliPaySelected plus viewModel plus invalidate-all. For example, setViewModel
            // leaves 0x4, and 0x4 & 0xd = 0x4, so this runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.aliPaySelected
                        viewModelAliPaySelected = viewModel.getAliPaySelected();
                    }
                    // Called even with a null LiveData so that slot 0 follows the current view
                    // model.
                    updateLiveDataRegistration(0, viewModelAliPaySelected);


                    if (viewModelAliPaySelected != null) {
                        // read viewModel.aliPaySelected.getValue()
                        viewModelAliPaySelectedGet = viewModelAliPaySelected.getValue();
                    }
            }
            // 0xe is wechatSelected plus viewModel plus invalidate-all. For example, a lone
            // aliPaySelected change (0x1) gives 0x1 & 0xe = 0 and skips this branch.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wechatSelected
                        viewModelWechatSelected = viewModel.getWechatSelected();
                    }
                    updateLiveDataRegistration(1, viewModelWechatSelected);


                    if (viewModelWechatSelected != null) {
                        // read viewModel.wechatSelected.getValue()
                        viewModelWechatSelectedGet = viewModelWechatSelected.getValue();
                    }
            }
        }
        // The Boolean given to bindSelected is null when the model, the LiveData or its value is
        // missing.
        if ((dirtyFlags & 0xeL) != 0) {

            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.bindSelected(this.mboundView2, viewModelWechatSelectedGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.bindSelected(this.mboundView4, viewModelAliPaySelectedGet);
        }
        // Attached only on a full invalidation; swapping view models needs no new listeners since
        // the click callback reads mViewModel when it fires.
        if ((dirtyFlags & 0x8L) != 0) {

            this.viewAliPay.setOnClickListener(mCallback2);
            this.viewWechatPay.setOnClickListener(mCallback1);
        }
    }
    // callback impls: source 1 selects WeChat, source 2 selects AliPay
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.zalbetix.zj.view_model.PayVipVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // Taps before a view model is set are ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectWeChat();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.zalbetix.zj.view_model.PayVipVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // As with source 1, a tap is ignored while mViewModel is null.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectAliPay();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.aliPaySelected
        flag 1 (0x2L): viewModel.wechatSelected
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
