/*
 * Binds a message screen layout to a MessageVB view model. The unread and total counts in its
 * MessageUnread live data become three count texts and three unread badges, and each badge is
 * shown only while its unread count is above zero. Construction maps the inflated views by slot,
 * clears their tags and marks everything dirty. Setters and live-data callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, reads the view model only when a relevant bit is set, and pushes values to the views. The
 * included system-notification binding is invalidated, given the view model and executed together
 * with this one.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMessageV2BindingImpl extends FragmentMessageV2Binding  {

    /**
     * Describes one included layout: the view in slot 7 hosts the system-notification layout,
     * whose root lands in slot 9. The 19 is the total number of binding slots, the same count
     * passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(7, 
            new String[] {"include_message_system_notification"},
            new int[] {9},
            new int[] {com.zalbetix.zj.R.layout.include_message_system_notification});
        // Maps ids of views with no binding expression to their slot, so mapBindings finds them by
        // id rather than by tag. Slots 8 and 10 to 18 are filled this way, and slots 0 to 7 come
        // from tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalbetix.zj.R.id.fl_message_top, 8);
        sViewsWithIds.put(com.zalbetix.zj.R.id.ll_look_me, 10);
        sViewsWithIds.put(com.zalbetix.zj.R.id.tv_look_me_tip, 11);
        sViewsWithIds.put(com.zalbetix.zj.R.id.ll_love_me, 12);
        sViewsWithIds.put(com.zalbetix.zj.R.id.tv_love_me_count_tip, 13);
        sViewsWithIds.put(com.zalbetix.zj.R.id.ll_like_me, 14);
        sViewsWithIds.put(com.zalbetix.zj.R.id.tv_like_me_desc, 15);
        sViewsWithIds.put(com.zalbetix.zj.R.id.view_line, 16);
        // These two entries use raw resource ids; slots 17 and 18 become the frame layout and the
        // conversation list passed to the super constructor.
        sViewsWithIds.put(2131296832, 17);
        sViewsWithIds.put(2131296698, 18);
    }
    /**
     * The LinearLayout in slot 7 that hosts the include, held here because the base class has no
     * field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    public FragmentMessageV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a 19-slot array by tag and by the id
        // table; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentMessageV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the included binding and slot 1
        // for the messageUnread live data, matching the cases in onFieldChange. The order of the
        // casts must match the parameter order of the base constructor.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zalbetix.zj.chat.ConversationListLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.view.View) bindings[8]
            , (com.zalbetix.zj.databinding.IncludeMessageSystemNotificationBinding) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (com.tencent.qcloud.tim.uikit.component.UnreadCountTextView) bindings[6]
            , (com.tencent.qcloud.tim.uikit.component.UnreadCountTextView) bindings[2]
            , (com.tencent.qcloud.tim.uikit.component.UnreadCountTextView) bindings[4]
            , (android.view.View) bindings[16]
            );
        // Tags used to locate the bound views are cleared once the views are held in fields.
        this.constraintLayout.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvLikeMeCount.setTag(null);
        this.tvLookMeCount.setTag(null);
        this.tvLoveMeCount.setTag(null);
        this.tvUnreadLikeMe.setTag(null);
        this.tvUnreadLookMe.setTag(null);
        this.tvUnreadLoveMe.setTag(null);
        // Stores this binding on the root view so that a later lookup on that view finds it.
        setRootTag(root);
        // Marks everything dirty, so the first pass pushes values even before a view model is set:
        // with no view model every count text reads "0" and every badge is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls inside both the 0xe and the 0xc masks in executeBindings, so every
                // block runs. An assignment is enough here because it already covers all pending
                // work.
                mDirtyFlags = 0x8L;
        }
        // The include is invalidated as well so its views refresh in the same pass.
        includeSystemNotification.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if any bit is set here or in the included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeSystemNotification.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the id of the viewModel variable, the same id given to notifyPropertyChanged in
        // setViewModel. Any other id returns false so the caller knows the variable does not
        // belong to this layout.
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
            // Bit 0x4 marks a new view model. It lies in both masks, so both the counts and the
            // include's view model are refreshed.
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding hear of the new viewModel; the rebind is scheduled rather than
        // run at once.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes LiveData with the same owner as this one.
        includeSystemNotification.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot: 0 is the included binding and 1 is the messageUnread
        // live data. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSystemNotification((com.zalbetix.zj.databinding.IncludeMessageSystemNotificationBinding) object, fieldId);
            case 1 :
                return onChangeViewModelMessageUnread((androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.MessageUnread>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeSystemNotification(com.zalbetix.zj.databinding.IncludeMessageSystemNotificationBinding IncludeSystemNotification, int fieldId) {
        // Bit 0x1 lies outside both the 0xe and the 0xc masks, so a change in the include leads
        // only to the executeBindingsOn call at the end of executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageUnread(androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.MessageUnread> ViewModelMessageUnread, int fieldId) {
        // A new messageUnread value sets bit 0x2. That bit is in 0xe but not in 0xc, so counts and
        // badges refresh without resetting the include's view model.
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
        // Taking and clearing the bits under the lock means changes that arrive during this pass
        // set fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold when the view model, its live data or the value is null: each count
        // stays 0, so the texts read "0" and the badges are GONE.
        java.lang.String viewModelLikemeTotalCountString = null;
        androidx.lifecycle.MutableLiveData<com.zalbetix.zj.model.zj.MessageUnread> viewModelMessageUnread = null;
        java.lang.String viewModelFollowmeTotalCountString = null;
        java.lang.String viewModelVisitTotalCountString = null;
        com.zalbetix.zj.view_model.MessageVB viewModel = mViewModel;
        com.zalbetix.zj.model.zj.MessageUnread viewModelMessageUnreadGetValue = null;
        int viewModelFollowmeTotalCount = 0;
        int viewModelLikemeUnreadCount = 0;
        int viewModelFollowmeUnreadCount = 0;
        int viewModelVisitUnreadCount = 0;
        int viewModelLikemeTotalCount = 0;
        int viewModelVisitTotalCount = 0;
        boolean likemeUnreadCountGreaterThanZero = false;
        boolean followmeUnreadCountGreaterThanZero = false;
        boolean visitUnreadCountGreaterThanZero = false;
        int likemeUnreadVisibility = 0;
        int followmeUnreadVisibility = 0;
        int visitUnreadVisibility = 0;

        // 0xe covers bits 1 to 3: a new live-data value, a new view model, or full invalidation.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.messageUnread
                    viewModelMessageUnread = viewModel.getMessageUnread();
                }
                // Registers whatever live data the current view model returns in slot 1, so its
                // updates reach onChangeViewModelMessageUnread; a null here leaves slot 1 with
                // nothing to observe.
                updateLiveDataRegistration(1, viewModelMessageUnread);

                if (viewModelMessageUnread != null) {
                    // read viewModel.messageUnread.getValue()
                    viewModelMessageUnreadGetValue = viewModelMessageUnread.getValue();
                }

                // A null value leaves all six counts at 0.
                if (viewModelMessageUnreadGetValue != null) {
                    // read viewModel.messageUnread.getValue().followmeTotalCount
                    viewModelFollowmeTotalCount = viewModelMessageUnreadGetValue.getFollowmeTotalCount();
                    // read viewModel.messageUnread.getValue().likemeUnreadCount
                    viewModelLikemeUnreadCount = viewModelMessageUnreadGetValue.getLikemeUnreadCount();
                    // read viewModel.messageUnread.getValue().followmeUnreadCount
                    viewModelFollowmeUnreadCount = viewModelMessageUnreadGetValue.getFollowmeUnreadCount();
                    // read viewModel.messageUnread.getValue().visitUnreadCount
                    viewModelVisitUnreadCount = viewModelMessageUnreadGetValue.getVisitUnreadCount();
                    // read viewModel.messageUnread.getValue().likemeTotalCount
                    viewModelLikemeTotalCount = viewModelMessageUnreadGetValue.getLikemeTotalCount();
                    // read viewModel.messageUnread.getValue().visitTotalCount
                    viewModelVisitTotalCount = viewModelMessageUnreadGetValue.getVisitTotalCount();
                }

                // read String.valueOf(viewModel.messageUnread.getValue().followmeTotalCount)
                viewModelFollowmeTotalCountString = java.lang.String.valueOf(viewModelFollowmeTotalCount);
                // read viewModel.messageUnread.getValue().likemeUnreadCount > 0
                likemeUnreadCountGreaterThanZero = (viewModelLikemeUnreadCount) > (0);
                // read viewModel.messageUnread.getValue().followmeUnreadCount > 0
                followmeUnreadCountGreaterThanZero = (viewModelFollowmeUnreadCount) > (0);
                // read viewModel.messageUnread.getValue().visitUnreadCount > 0
                visitUnreadCountGreaterThanZero = (viewModelVisitUnreadCount) > (0);
                // read String.valueOf(viewModel.messageUnread.getValue().likemeTotalCount)
                viewModelLikemeTotalCountString = java.lang.String.valueOf(viewModelLikemeTotalCount);
                // read String.valueOf(viewModel.messageUnread.getValue().visitTotalCount)
                viewModelVisitTotalCountString = java.lang.String.valueOf(viewModelVisitTotalCount);

            // Bits 0x10 to 0x200 record which branch of each visibility choice was taken; they are
            // set only in the local copy.
            if ((dirtyFlags & 0xeL) != 0) {
                if(likemeUnreadCountGreaterThanZero) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if(followmeUnreadCountGreaterThanZero) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if(visitUnreadCountGreaterThanZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read viewModel.messageUnread.getValue().likemeUnreadCount > 0 ? View.VISIBLE : View.GONE
                likemeUnreadVisibility = likemeUnreadCountGreaterThanZero ? android.view.View.VISIBLE : android.view.View.GONE;
                // read viewModel.messageUnread.getValue().followmeUnreadCount > 0 ? View.VISIBLE : View.GONE
                followmeUnreadVisibility = followmeUnreadCountGreaterThanZero ? android.view.View.VISIBLE : android.view.View.GONE;
                // read viewModel.messageUnread.getValue().visitUnreadCount > 0 ? View.VISIBLE : View.GONE
                visitUnreadVisibility = visitUnreadCountGreaterThanZero ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc covers a new view model or full invalidation; changes to the live data alone do
            // not touch the include.
            includeSystemNotification.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: likemeTotalCount 12 with likemeUnreadCount 0 gives tvLikeMeCount "12" and a
            // GONE tvUnreadLikeMe. The look-me views use the visit counts, and the love-me views
            // use the followme counts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeMeCount, viewModelLikemeTotalCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLookMeCount, viewModelVisitTotalCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoveMeCount, viewModelFollowmeTotalCountString);
            this.tvUnreadLikeMe.setVisibility(likemeUnreadVisibility);
            this.tvUnreadLookMe.setVisibility(visitUnreadVisibility);
            this.tvUnreadLoveMe.setVisibility(followmeUnreadVisibility);
        }
        // Runs the included binding's pending work in this same pass, after its view model has
        // been set above.
        executeBindingsOn(includeSystemNotification);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): includeSystemNotification
        flag 1 (0x2L): viewModel.messageUnread
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.messageUnread.getValue().visitUnreadCount > 0 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.messageUnread.getValue().visitUnreadCount > 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.messageUnread.getValue().followmeUnreadCount > 0 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.messageUnread.getValue().followmeUnreadCount > 0 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.messageUnread.getValue().likemeUnreadCount > 0 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.messageUnread.getValue().likemeUnreadCount > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
