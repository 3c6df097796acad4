/*
 * Two-way binds the two text fields of the bind-account screen to the view model's realName and
 * alipayAccount LiveData strings. setVm, observed LiveData changes and invalidateAll each set a
 * bit in mDirtyFlags (0x1 realName, 0x2 alipayAccount, 0x4 vm, 0x8 full refresh) and request a
 * rebind. executeBindings then takes and clears those bits under the lock, re-registers observers
 * on the current LiveData objects, and copies their values into the EditTexts. The two inverse
 * listeners carry user edits back the other way, and their text watchers are attached only on a
 * full refresh.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.zalbetix.zj.R;
import com.zalbetix.zj.view_model.BindAlipayAccountVM;

public class ActivityBindAlipayAccountBindingImpl extends ActivityBindAlipayAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression get array slots 3 to 8. Slots 0 to 2 hold the root and
        // the two bound EditTexts, so all nine slots that mapBindings fills are accounted for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 3);
        sViewsWithIds.put(R.id.accountLabel, 4);
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.realNameLabel, 6);
        sViewsWithIds.put(R.id.line2, 7);
        sViewsWithIds.put(R.id.btnBind, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener accountEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // push accountEditText text into vm.alipayAccount
            java.lang.String text = TextViewBindingAdapter.getTextString(accountEditText);
            // mVm is read once into a local. If the view model or its LiveData is null, the typed
            // text is silently dropped rather than stored.
            BindAlipayAccountVM vm = mVm;
            if (vm != null) {
                MutableLiveData<java.lang.String> vmAlipayAccount = vm.getAlipayAccount();
                if (vmAlipayAccount != null) {
                    // LiveData.setValue must run on the main thread. Setting it here makes the
                    // observer mark bit 0x2, which starts a rebind that writes the same text back
                    // to the field.
                    vmAlipayAccount.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener realNameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // push realNameEditText text into vm.realName
            java.lang.String text = TextViewBindingAdapter.getTextString(realNameEditText);
            // Same null handling as the account listener: without a view model or realName
            // LiveData, the edit goes nowhere.
            BindAlipayAccountVM vm = mVm;
            if (vm != null) {
                MutableLiveData<java.lang.String> vmRealName = vm.getRealName();
                if (vmRealName != null) {
                    vmRealName.setValue(text);
                }
            }
        }
    };

    public ActivityBindAlipayAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the bindings array, indexes 0 to 8, which matches the highest slot
        // used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBindAlipayAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: 0 for realName and 1 for alipayAccount. These
        // indexes must match onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.allen.library.SuperButton) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[3]
            );
        // The tags that located the bound views during mapping are cleared once the views are
        // captured.
        this.accountEditText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.realNameEditText.setTag(null);
        setRootTag(root);
        // Binds once at construction, so the fields show the view model's values and the watchers
        // get installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, because 0x8 alone covers everything. It matches both the 0xd
                // and 0xe masks and is the only bit that installs the text watchers.
                mDirtyFlags = 0x8L;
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
        // 12 is the vm variable id, the same id passed to notifyPropertyChanged in setVm. Any
        // other id is rejected with false.
        if (12 == variableId) {
            setVm((com.zalbetix.zj.view_model.BindAlipayAccountVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalbetix.zj.view_model.BindAlipayAccountVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 falls inside both 0xd and 0xe, so a new view model makes both fields re-read
            // their LiveData and re-register observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is realName and 1 is
        // alipayAccount. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmRealName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmAlipayAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmRealName(androidx.lifecycle.MutableLiveData<java.lang.String> VmRealName, int fieldId) {
        // Only fieldId 0, the LiveData's own value change, marks the field dirty. Any other id
        // returns false and schedules nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmAlipayAccount(androidx.lifecycle.MutableLiveData<java.lang.String> VmAlipayAccount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared in one locked step. A change that arrives while views are
        // updating sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmRealNameGetValue = null;
        java.lang.String vmAlipayAccountGetValue = null;
        com.zalbetix.zj.view_model.BindAlipayAccountVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmRealName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAlipayAccount = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is realName (0x1) or vm (0x4) or full refresh (0x8). For example, a realName
            // change alone sets 0x1, which matches here but fails the 0xe test below, so the
            // account field is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read vm.realName
                    vmRealName = (vm != null) ? vm.getRealName() : null;
                    // This moves observation of slot 0 to the current LiveData. Passing null when
                    // there is no view model stops observing the previous one.
                    updateLiveDataRegistration(0, vmRealName);


                    if (vmRealName != null) {
                        // read vm.realName.getValue()
                        vmRealNameGetValue = vmRealName.getValue();
                    }
            }
            // 0xe is alipayAccount (0x2) or vm (0x4) or full refresh (0x8), the mirror of the
            // realName mask.
            if ((dirtyFlags & 0xeL) != 0) {
                    // read vm.alipayAccount
                    vmAlipayAccount = (vm != null) ? vm.getAlipayAccount() : null;
                    updateLiveDataRegistration(1, vmAlipayAccount);


                    if (vmAlipayAccount != null) {
                        // read vm.alipayAccount.getValue()
                        vmAlipayAccountGetValue = vmAlipayAccount.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The text adapter skips the write when the field already holds the same text. That
            // stops the watcher, LiveData and setText from looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountEditText, vmAlipayAccountGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watchers are attached only on a full refresh, so setVm alone does not re-attach
            // them. The listeners always read the current mVm, so they still reach the new view
            // model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.realNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, realNameEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null value reaches the adapter when the view model or its LiveData is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realNameEditText, vmRealNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.realName
        flag 1 (0x2L): vm.alipayAccount
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
