/*
 * Wires the settings layout's logout button to the view model and keeps track, through a
 * dirty-flag word, of which bindings still need to run. Flag 0x1 marks a view model change and
 * flag 0x2 marks a full invalidation. executeBindings consumes both under a lock. Only the
 * full-invalidation flag leads to attaching the click listener. A click reads the current view
 * model at that moment, so a view model swap needs no view update.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;
import com.zalbetix.zj.generated.callback.OnClickListener;

public class ActivitySettingsV2BindingImpl extends ActivitySettingsV2Binding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 (root) and 1 (logout button) are
        // absent here because they are located by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 2);
        sViewsWithIds.put(R.id.ctx_black_list, 3);
        sViewsWithIds.put(R.id.ctx_customer_service, 4);
        sViewsWithIds.put(R.id.ctx_feedback, 5);
        sViewsWithIds.put(R.id.ctx_account, 6);
        sViewsWithIds.put(R.id.ctx_clear_cache, 7);
        sViewsWithIds.put(R.id.ctx_version, 8);
        sViewsWithIds.put(R.id.ctx_protocol, 9);
        sViewsWithIds.put(R.id.ctx_privacy_protocol, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public ActivitySettingsV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 11 slots, indices 0 to 10, to match the highest slot used above plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the constructor parameter order. For example, slot 6 holds
        // the account row and slot 1 holds the logout button.
        super(bindingComponent, root, 0
            , (com.allen.library.CommonTextView) bindings[6]
            , (com.allen.library.CommonTextView) bindings[3]
            , (com.allen.library.CommonTextView) bindings[7]
            , (com.allen.library.CommonTextView) bindings[4]
            , (com.allen.library.CommonTextView) bindings[5]
            , (com.allen.library.CommonTextView) bindings[10]
            , (com.allen.library.CommonTextView) bindings[9]
            , (com.allen.library.CommonTextView) bindings[8]
            , (com.allen.library.SuperButton) bindings[1]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the logout button were found by tag, so their tags are reset to null once
        // they are mapped.
        this.mboundView0.setTag(null);
        this.sbtLogout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 1);
        // Runs after every field is assigned, so the first rebind sees the listener and the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites, rather than ORs, the flag word: any pending view-model bit 0x1 is
                // dropped and only 0x2 remains, which executeBindings treats as "attach the
                // listener".
                mDirtyFlags = 0x2L;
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
        // Only variable id 13 is accepted. Any other id returns false and leaves the binding
        // untouched.
        if (13 == variableId) {
            setViewModel((com.zalbetix.zj.view_model.SettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalbetix.zj.view_model.SettingVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only bit 0x1. executeBindings ignores that bit, so the rebind it triggers
            // writes nothing to the views. A later click still picks up the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalbetix.zj.view_model.SettingVM viewModel = mViewModel;
        // Example: after the constructor the flags are 0x2, so the listener is attached. After a
        // setViewModel alone they are 0x1, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.sbtLogout.setOnClickListener(mCallback15);
        }
    }
    // callback functions
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.zalbetix.zj.view_model.SettingVM viewModel = mViewModel;



        // The view model is read at click time. If it is null, for instance before setViewModel
        // has ever run, the click is silently ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.logout();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
