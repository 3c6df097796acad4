/*
 * Drives the wallet screen from a MyWalletVM. Setting the view model, or a change in its
 * walletData LiveData, sets a dirty bit and asks for a rebind. executeBindings later reads the
 * current WalletData once and writes the avatar, income, frozen amount, withdraw label and gold
 * coin text. The three bits of mDirtyFlags are state shared under synchronized(this): 0x1 for
 * walletData changes, 0x2 for a new view model and 0x4 for a full invalidate. The constructor maps
 * the views, clears their tags and calls invalidateAll, so a first rebind is always scheduled.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbetix.zj.R;
import com.zalbetix.zj.model.ZJAppModelDataBindingAdapter;

public class ActivityMyWalletBindingImpl extends ActivityMyWalletBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left for the root and slots 1 to 5 for the five views whose tags are cleared
        // in the constructor, so these ids start at 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalbetix.zj.R.id.toolbar_layout, 6);
        sViewsWithIds.put(com.zalbetix.zj.R.id.walletCard, 7);
        sViewsWithIds.put(com.zalbetix.zj.R.id.aliPayAccount, 8);
        sViewsWithIds.put(com.zalbetix.zj.R.id.goldCoinView, 9);
        sViewsWithIds.put(com.zalbetix.zj.R.id.line, 10);
        sViewsWithIds.put(com.zalbetix.zj.R.id.barrier, 11);
        sViewsWithIds.put(com.zalbetix.zj.R.id.incomeView, 12);
        sViewsWithIds.put(com.zalbetix.zj.R.id.help, 13);
        sViewsWithIds.put(com.zalbetix.zj.R.id.segmentTabLayout, 14);
        sViewsWithIds.put(com.zalbetix.zj.R.id.lineH, 15);
        sViewsWithIds.put(com.zalbetix.zj.R.id.vp_contentPanel, 16);
        sViewsWithIds.put(com.zalbetix.zj.R.id.btnCashWithdrawal, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMyWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 18 slots: the root, five bound views and twelve id-bearing views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMyWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is passed because walletData is the single observed LiveData, held in
        // slot 0. The casts follow the parent's parameter order, so bindings[8], the aliPayAccount
        // id, comes first.
        super(bindingComponent, root, 1
            , (com.allen.library.SuperButton) bindings[8]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (com.allen.library.SuperButton) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Each of these five views gets text or an image in executeBindings, and its tag is
        // cleared once it has been mapped.
        this.avatarView.setTag(null);
        this.enableWithdrawIncome.setTag(null);
        this.frozenAmount.setTag(null);
        this.frozenAmountLabel.setTag(null);
        this.goldCoinCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which maps to no field. It still passes the 0x7 test in
                // executeBindings, so every view is rewritten.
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
        // Id 13 is the variable routed to setViewModel. The same id is raised by
        // notifyPropertyChanged there.
        if (13 == variableId) {
            setViewModel((com.zalbetix.zj.view_model.MyWalletVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbetix.zj.view_model.MyWalletVM ViewModel) {
        // Stores the view model before raising 0x2, so the next executeBindings reads the new one.
        // The LiveData registration moves later, in executeBindings, not here.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on property 13 that the view model changed, and then schedules a rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot given to updateLiveDataRegistration for walletData. No other
        // slot is registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWalletData((androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.WalletData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWalletData(androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.WalletData> ViewModelWalletData, int fieldId) {
        // fieldId 0 signals that the LiveData's value changed. Returning true tells the base
        // binding that a rebind is needed.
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
        // The bits are copied and cleared under the lock. A change that arrives during the rest of
        // this method sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataGoldCoin = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataEnableWithdrawIncome = null;
        com.zalbetix.zj.view_model.MyWalletVM viewModel = mViewModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataCustomerUserCover = null;
        androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.WalletData> viewModelWalletData = null;
        com.zalbetix.zj.model.zj.WalletData viewModelWalletDataGetValue = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataTotalIncome = null;
        android.content.res.Resources frozenAmountLabelAndroidResourcesGetResources = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataFrozenAmount = null;
        java.lang.String mboundView4AndroidResourcesGetStringFrozenAmountAndroidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataFrozenAmount = null;
        java.lang.String frozenAmountLabelAndroidResourcesGetStringWithdrawIncomeAndroidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataEnableWithdrawIncome = null;

        // 0x7 covers all three bits, so any dirty cause recomputes every value. For example, a
        // walletData change alone (0x1) still reloads the avatar.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model, viewModelWalletData stays null, and the registration below
                // then holds no LiveData for slot 0.
                if (viewModel != null) {
                    // read viewModel.walletData
                    viewModelWalletData = viewModel.getWalletData();
                }
                // Registering on each pass keeps slot 0 pointed at the current view model's
                // walletData, so changes from a replaced view model's LiveData no longer reach
                // onFieldChange.
                updateLiveDataRegistration(0, viewModelWalletData);


                if (viewModelWalletData != null) {
                    // read viewModel.walletData.getValue()
                    viewModelWalletDataGetValue = viewModelWalletData.getValue();
                }


                // If the LiveData holds no value yet, all five strings stay null and loadImage and
                // setText receive null.
                if (viewModelWalletDataGetValue != null) {
                    // read viewModel.walletData.getValue().customerUserCover
                    androidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataCustomerUserCover = viewModelWalletDataGetValue.getCustomerUserCover();
                    // read viewModel.walletData.getValue().enableWithdrawIncome
                    androidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataEnableWithdrawIncome = viewModelWalletDataGetValue.getEnableWithdrawIncome();
                    // read viewModel.walletData.getValue().totalIncome
                    androidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataTotalIncome = viewModelWalletDataGetValue.getTotalIncome();
                    // read viewModel.walletData.getValue().goldCoin
                    androidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataGoldCoin = viewModelWalletDataGetValue.getGoldCoin();
                    // read viewModel.walletData.getValue().frozenAmount
                    androidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataFrozenAmount = viewModelWalletDataGetValue.getFrozenAmount();
                }


                // read frozenAmountLabel.getResources()
                frozenAmountLabelAndroidResourcesGetResources = frozenAmountLabel.getResources();

                // read frozenAmount.getResources().getString(R.string.frozen_amount, viewModel.walletData.getValue().frozenAmount)
                mboundView4AndroidResourcesGetStringFrozenAmountAndroidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataFrozenAmount = frozenAmount.getResources().getString(R.string.frozen_amount, androidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataFrozenAmount);

                // read frozenAmountLabel.getResources().getString(R.string.withdraw_income, viewModel.walletData.getValue().enableWithdrawIncome)
                frozenAmountLabelAndroidResourcesGetStringWithdrawIncomeAndroidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataEnableWithdrawIncome = frozenAmountLabelAndroidResourcesGetResources.getString(R.string.withdraw_income, androidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataEnableWithdrawIncome);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The enableWithdrawIncome view shows totalIncome. The enableWithdrawIncome value goes
            // into the frozenAmountLabel text through withdraw_income.
            ZJAppModelDataBindingAdapter.loadImage(this.avatarView, androidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataCustomerUserCover, 2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.enableWithdrawIncome, androidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataTotalIncome);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frozenAmount, mboundView4AndroidResourcesGetStringFrozenAmountAndroidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataFrozenAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frozenAmountLabel, frozenAmountLabelAndroidResourcesGetStringWithdrawIncomeAndroidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataEnableWithdrawIncome);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goldCoinCount, androidxDatabindingViewDataBindingSafeUnboxViewModelWalletDataGoldCoin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.walletData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
