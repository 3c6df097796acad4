/*
 * Fills the system-notification row from the MessageVB's messageUnread LiveData: last message
 * text, timestamp and whether the unread badge is shown. The model is set through setViewModel,
 * and value changes in the LiveData reach onFieldChange through the registration made in
 * executeBindings. Both paths only set dirty bits under a lock and request a rebind.
 * executeBindings takes and clears those bits, re-registers the current LiveData, reads its value
 * and applies text and visibility. The icon and title views are captured but never written here.
 */
package com.zalbetix.zj.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class IncludeMessageSystemNotificationBindingImpl extends IncludeMessageSystemNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Icon and title carry no binding expressions, so they are listed here to be captured at
        // indices 4 and 5.
        sViewsWithIds.put(R.id.conversation_icon, 4);
        sViewsWithIds.put(R.id.conversation_title, 5);
    }
    /**
     * Bit 0x1 is a LiveData value change, 0x2 a new view model and 0x4 a full invalidation; mask
     * 0x7 in executeBindings accepts any of them.
     */
    private long mDirtyFlags = -1L;

    public IncludeMessageSystemNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, matching the highest index used in the casts and in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncludeMessageSystemNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, which holds the messageUnread LiveData registration.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.tencent.qcloud.tim.uikit.component.UnreadCountTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.conversationLastMsg.setTag(null);
        this.conversationTime.setTag(null);
        this.conversationUnread.setTag(null);
        this.llSystemNotice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than ORing, which is enough because every view update is
                // gated by mask 0x7.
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
        // Only id 13, the id setViewModel notifies, is accepted; other ids return false.
        if (13 == variableId) {
            setViewModel((com.zalbetix.zj.view_model.MessageVB) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbetix.zj.view_model.MessageVB ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered source, and any other slot id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessageUnread((androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.MessageUnread>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessageUnread(androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.MessageUnread> ViewModelMessageUnread, int fieldId) {
        switch (fieldId) {
            // For fieldId 0 it marks bit 0x1 and returns true, which tells the base class to
            // schedule a rebind; other ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so changes arriving mid-pass set bits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMessageUnreadNotificationConent = null;
        java.lang.String viewModelMessageUnreadNotificationDateTimeStr = null;
        com.zalbetix.zj.view_model.MessageVB viewModel = mViewModel;
        int viewModeIsNotificationUnreadBooleanGoneViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.MessageUnread> viewModelMessageUnread = null;
        com.zalbetix.zj.model.zj.MessageUnread viewModelMessageUnreadGetValue = null;
        int viewModelMessageUnreadNotificationUnreadCount = 0;
        boolean viewModelMessageUnreadNotificationUnreadCountGt0 = false;
        boolean viewModelMessageUnreadNotificationConentIsEmpty = false;
        java.lang.String viewModelMessageUnreadNotificationConentIsEmptyViewLastMsgGetResourcesGetStringNoticeEmptyViewViewModelMessageUnreadNotificationConent = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // A null view model leaves the LiveData null, and the next line then drops any
                // earlier registration in slot 0.
                if (viewModel != null) {
                    // read viewModel.messageUnread
                    viewModelMessageUnread = viewModel.getMessageUnread();
                }
                // Re-points slot 0 at the current LiveData on every pass, so swapping view models
                // stops updates from the old one and observes the new one.
                updateLiveDataRegistration(0, viewModelMessageUnread);


                if (viewModelMessageUnread != null) {
                    // read viewModel.messageUnread.getValue()
                    viewModelMessageUnreadGetValue = viewModelMessageUnread.getValue();
                }


                // With no value, the strings stay null and the count stays 0, which leads to the
                // empty-notice text and a hidden badge.
                if (viewModelMessageUnreadGetValue != null) {
                    // read viewModel.messageUnread.getValue().notificationDateTimeStr
                    viewModelMessageUnreadNotificationDateTimeStr = viewModelMessageUnreadGetValue.getNotificationDateTimeStr();
                    // read viewModel.messageUnread.getValue().notificationConent
                    viewModelMessageUnreadNotificationConent = viewModelMessageUnreadGetValue.getNotificationConent();
                    // read viewModel.messageUnread.getValue().notificationUnreadCount
                    viewModelMessageUnreadNotificationUnreadCount = viewModelMessageUnreadGetValue.getNotificationUnreadCount();
                }


                // read viewModel.messageUnread.getValue().notificationConent.isEmpty()
                viewModelMessageUnreadNotificationConentIsEmpty = TextUtils.isEmpty(viewModelMessageUnreadNotificationConent);
                // read viewModel.messageUnread.getValue().notificationUnreadCount > 0
                viewModelMessageUnreadNotificationUnreadCountGt0 = (viewModelMessageUnreadNotificationUnreadCount) > (0);
            // Records the branch in local bits: empty content sets 0x10, otherwise 0x8; the unread
            // test below sets 0x40 for a positive count and 0x20 otherwise.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelMessageUnreadNotificationConentIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelMessageUnreadNotificationUnreadCountGt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.messageUnread.getValue().notificationConent.isEmpty() ? @string/notice_empty : viewModel.messageUnread.getValue().notificationConent
                viewModelMessageUnreadNotificationConentIsEmptyViewLastMsgGetResourcesGetStringNoticeEmptyViewViewModelMessageUnreadNotificationConent = ((viewModelMessageUnreadNotificationConentIsEmpty) ? (conversationLastMsg.getResources().getString(com.zalbetix.zj.R.string.notice_empty)) : (viewModelMessageUnreadNotificationConent));
                // read viewModel.messageUnread.getValue().notificationUnreadCount > 0 ? View.VISIBLE : View.GONE
                viewModeIsNotificationUnreadBooleanGoneViewVISIBLE = ((viewModelMessageUnreadNotificationUnreadCountGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // All three views are rewritten together whenever any of the three dirty bits was set.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conversationLastMsg, viewModelMessageUnreadNotificationConentIsEmptyViewLastMsgGetResourcesGetStringNoticeEmptyViewViewModelMessageUnreadNotificationConent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conversationTime, viewModelMessageUnreadNotificationDateTimeStr);
            this.conversationUnread.setVisibility(viewModeIsNotificationUnreadBooleanGoneViewVISIBLE);
        }
    }
}
