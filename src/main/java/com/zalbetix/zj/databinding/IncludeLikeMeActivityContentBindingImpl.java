/*
 * Concrete binding for include_like_me_activity_content. It maps five views into slots, tracks two
 * dirty bits and, on each binding pass, writes the plazaInfo topic name and date text of the item
 * into titleView and dateTimeView. setItem and invalidateAll mark work under the object lock and
 * request a rebind, and executeBindings consumes the bits. ivAvatar and desiredObjectView are only
 * located here, never written.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class IncludeLikeMeActivityContentBindingImpl extends IncludeLikeMeActivityContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding tags are found by id: iv_avatar goes to slot 3 and
        // desiredObjectView to slot 4. Slots 0 to 2 are the root, titleView and dateTimeView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.desiredObjectView, 4);
    }

    public IncludeLikeMeActivityContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once to fill 5 slots, which the private constructor casts into the
        // typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeLikeMeActivityContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The binding tags served only to locate these views, so they are cleared after mapping.
        this.constraintLayout.setTag(null);
        this.dateTimeView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Queues the first pass so the text views are set even before any item arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with the refresh flag 0x2. This flag alone is enough
                // to make executeBindings rewrite both views.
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
        // Only variable id 9 (item) is accepted. Any other id returns false with no change.
        if (9 == variableId) {
            setItem((com.zalbetix.zj.model.zj.LikeMeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zalbetix.zj.model.zj.LikeMeInfo Item) {
        // Stores the item before raising dirty bit 0x1, so the queued rebind sees it. Then
        // property 9 is announced and a rebind is requested.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
            // Taking and zeroing the flags under the lock means an update that arrives mid-pass
            // leaves new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalbetix.zj.model.zj.LikeMeInfo item = mItem;
        com.zalbetix.zj.model.zj.PostData plazaInfo = null;
        java.lang.String plazaInfoTopicDisplayName = null;
        java.lang.String plazaInfoDateTimeStr = null;

        // Two null guards run in sequence. A null item leaves plazaInfo null, and a null plazaInfo
        // leaves both strings null, so the views are set to null text instead of throwing.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.plazaInfo
                    plazaInfo = item.getPlazaInfo();
                }
                if (plazaInfo != null) {
                    // read item.plazaInfo.topicDisplayName
                    plazaInfoTopicDisplayName = plazaInfo.getTopicDisplayName();
                    // read item.plazaInfo.dateTimeStr
                    plazaInfoDateTimeStr = plazaInfo.getDateTimeStr();
                }
        }
        // Runs whenever either bit is set. For example, setItem alone gives 0x1 & 0x3 = 1, so the
        // date goes to dateTimeView and the topic name goes to titleView.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTimeView, plazaInfoDateTimeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, plazaInfoTopicDisplayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
