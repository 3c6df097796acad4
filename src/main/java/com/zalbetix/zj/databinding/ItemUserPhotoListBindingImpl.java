/*
 * Loads one photo tile from a PhotoInfo. setItem, or setVariable with id 9, stores the model,
 * raises flag bit 0 and queues a rebind. invalidateAll raises bit 1, and the constructor calls it
 * so the first pass always runs. executeBindings takes and clears the flags under the lock. If
 * either bit was set, it passes the item's photo URL, or null without an item, to the image
 * adapter.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class ItemUserPhotoListBindingImpl extends ItemUserPhotoListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The delete mark has no expression, so it is found by id into slot 2; the image is tagged
        // and takes slot 1.
        sViewsWithIds.put(R.id.iv_delete, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemUserPhotoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: root, image and delete mark.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemUserPhotoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        // Only views found by tag have a tag to clear, so the delete mark is left as it is.
        this.ivVideo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the field's all-ones start value with bit 1, because field initializers run
        // before this constructor body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false and leaves the item unchanged.
        if (9 == variableId) {
            setItem((com.zalbetix.zj.model.PhotoInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zalbetix.zj.model.PhotoInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR-ing keeps a pending invalidate bit, and both bits lead to the same load.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of the item change before the rebind is queued.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the URL matches a single model even if setItem runs during the pass.
        com.zalbetix.zj.model.PhotoInfo item = mItem;
        java.lang.String itemPhotoUrl = null;

        // Mask 0x3 means either an item change or an invalidate reloads the image.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.photoUrl
                    itemPhotoUrl = item.getPhotoUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The URL and the value 3 go to the image adapter unchanged, including a null URL when
            // there is no item.
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.ivVideo, itemPhotoUrl, 3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
