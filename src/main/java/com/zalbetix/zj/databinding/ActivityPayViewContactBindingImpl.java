/*
 * Binds the pay-contact layout to a PayViewContactVM. Two LiveData<Boolean> flags from the view
 * model drive the selected state of two ImageViews, and clicks on the two payment rows call back
 * into the view model. All pending work lives in mDirtyFlags: bit 0x1 is aliPaySelected, 0x2 is
 * wechatSelected, 0x4 is the view model reference and 0x8 is a full invalidation. Setters and
 * LiveData observers set bits and request a rebind, and executeBindings later takes and clears the
 * bits and refreshes only the views those bits touch. The constructor maps the views and creates
 * both click callbacks before invalidateAll schedules the first pass.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbetix.zj.R;

public class ActivityPayViewContactBindingImpl extends ActivityPayViewContactBinding implements com.zalbetix.zj.generated.callback.OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings gets a null include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the bindings array. Slots 5 to 12 hold views found only by
     * id, while slots 0 to 4 are the root and the views that carry binding expressions.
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
     * Slot 2 image, whose selected state follows viewModel.wechatSelected.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Slot 4 image, whose selected state follows viewModel.aliPaySelected.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Source id 1 dispatches to selectWeChat and is attached to viewWechatPay, while mCallback14
     * (source id 2) goes to viewAliPay.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public ActivityPayViewContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the five tagged views (0 to 4) plus the eight ids in sViewsWithIds (5 to
        // 12).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPayViewContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the two LiveData registrations
        // with local ids 0 and 1 in executeBindings.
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
        // Each tagged view's binding marker tag is reset to null once the view sits in its slot.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.viewAliPay.setTag(null);
        this.viewWechatPay.setTag(null);
        // Links the root view to this binding so binding lookups on the root find this instance.
        setRootTag(root);
        // listeners
        mCallback14 = new com.zalbetix.zj.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.zalbetix.zj.generated.callback.OnClickListener(this, 1);
        // Sets only bit 0x8, which every mask in executeBindings includes, so the first pass reads
        // both flags, registers both observers and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x8 alone already forces every branch and older
            // bits add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; this binding has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the variable id for viewModel, the same id announced by notifyPropertyChanged in
        // setViewModel. Any other id leaves state untouched and returns false.
        if (13 == variableId) {
            setViewModel((com.zalbetix.zj.view_model.PayViewContactVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbetix.zj.view_model.PayViewContactVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both the 0xd and 0xe masks, so a new view model rereads and
            // reregisters both LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for aliPaySelected and 1
        // for wechatSelected. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAliPaySelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelWechatSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAliPaySelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAliPaySelected, int fieldId) {
        // Only field id 0, the whole-value change a LiveData reports, sets the bit. Returning true
        // lets the base class schedule a rebind.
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
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for
            // a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAliPaySelected = null;
        java.lang.Boolean viewModelWechatSelectedGet = null;
        com.zalbetix.zj.view_model.PayViewContactVM viewModel = mViewModel;
        java.lang.Boolean viewModelAliPaySelectedGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWechatSelected = null;

        // 0xf covers all four bits and guards only the reads; the view updates below test their
        // own masks.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is aliPaySelected plus viewModel plus invalidate-all. For example, flags 0x2
            // from a wechatSelected change give 0x2 & 0xd = 0, so this branch is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.aliPaySelected
                        viewModelAliPaySelected = viewModel.getAliPaySelected();
                    }
                    // Runs even when the LiveData is null so that slot 0 tracks whatever the
                    // current view model provides.
                    updateLiveDataRegistration(0, viewModelAliPaySelected);


                    if (viewModelAliPaySelected != null) {
                        // read viewModel.aliPaySelected.getValue()
                        viewModelAliPaySelectedGet = viewModelAliPaySelected.getValue();
                    }
            }
            // 0xe is wechatSelected plus viewModel plus invalidate-all. For example, flags 0x1
            // give 0x1 & 0xe = 0, leaving this branch out.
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
        // The Boolean passed on is null when the view model or its LiveData is absent or holds no
        // value.
        if ((dirtyFlags & 0xeL) != 0) {

            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.bindSelected(this.mboundView2, viewModelWechatSelectedGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.bindSelected(this.mboundView4, viewModelAliPaySelectedGet);
        }
        // Listeners are set only on a full invalidation. A view model swap needs no new listeners
        // because the callbacks read mViewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.viewAliPay.setOnClickListener(mCallback14);
            this.viewWechatPay.setOnClickListener(mCallback13);
        }
    }
    // callback impls: source 1 selects WeChat, source 2 selects AliPay
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.zalbetix.zj.view_model.PayViewContactVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // A click before any view model is set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectWeChat();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.zalbetix.zj.view_model.PayViewContactVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // As with source 1, a click is dropped while no view model is set.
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
