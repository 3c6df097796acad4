/*
 * Fills one user row of the liked or blocked list from a HomeUserInfo. setItem, or setVariable
 * with id 9, keeps the model, raises flag bit 0 and queues a rebind. invalidateAll raises bit 1,
 * and the constructor calls it so the first pass always runs. executeBindings swaps the flags out
 * under the lock, reads every field from the same item and hands each value to a text or image
 * adapter. The root is the swipe menu layout, and three views are found only by id and are never
 * written here.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

/**
 * Binds one user of the liked or blocked list. The binders own the clicks and the menu text.
 */
public class ItemUserLikeBlackListBindingImpl extends ItemUserLikeBlackListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views have no expressions, so they are found by id and take slots 9 to 11,
        // after the tagged views in slots 1 to 8; slot 0 is always the root.
        sViewsWithIds.put(R.id.constraint_layout, 9);
        sViewsWithIds.put(R.id.ll_content, 10);
        sViewsWithIds.put(R.id.tv_cancel_follow, 11);
    }

    public ItemUserLikeBlackListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots are mapped: the root, eight bound views and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemUserLikeBlackListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (online.fenvavel.framework.view.SwipeMenuLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Each view bound by an expression loses its binding tag once found; the three id-only
        // views had no tag to clear.
        this.civUser.setTag(null);
        this.swipeMenuLayout.setTag(null);
        this.tvAge.setTag(null);
        this.tvDistance.setTag(null);
        this.tvHeightWeight.setTag(null);
        this.tvLocation.setTag(null);
        this.tvNickName.setTag(null);
        this.tvOccupation.setTag(null);
        this.tvTime.setTag(null);
        // Stores this binding on the root, so a later bind of the same view returns it instead of
        // a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is enough, because the 0x3 mask in executeBindings then rewrites
                // every bound view.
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
        // Only this id is accepted; any other id returns false and leaves the item unchanged.
        if (9 == variableId) {
            setItem((com.zalbetix.zj.model.zj.HomeUserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zalbetix.zj.model.zj.HomeUserInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // A pending invalidate bit survives the OR, and either bit leads to the same full
            // pass.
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
        // Read once, so all nine fields come from one model even if the item is replaced during
        // the pass.
        com.zalbetix.zj.model.zj.HomeUserInfo item = mItem;
        java.lang.String itemCover = null;
        java.lang.String itemNickName = null;
        java.lang.String itemAge = null;
        java.lang.String itemHeight = null;
        java.lang.String itemWeight = null;
        java.lang.String stringFormatTvHeightWeightItemHeightItemWeight = null;
        java.lang.String itemJob = null;
        java.lang.String itemAdministrativeDivisionName = null;
        java.lang.String itemEchoLocation = null;
        java.lang.String itemOperateTime = null;

        // The height and weight format runs even without an item, with null for both values. It
        // takes its pattern from the height view's resources.
        if ((dirtyFlags & 0x3L) != 0) {
                // Without an item every field stays null, and the views below still receive those
                // nulls rather than being skipped.
                if (item != null) {
                    // read item.cover
                    itemCover = item.getCover();
                    // read item.nickName
                    itemNickName = item.getNickName();
                    // read item.age
                    itemAge = item.getAge();
                    // read item.height
                    itemHeight = item.getHeight();
                    // read item.weight
                    itemWeight = item.getWeight();
                    // read item.job
                    itemJob = item.getJob();
                    // read item.administrativeDivisionName
                    itemAdministrativeDivisionName = item.getAdministrativeDivisionName();
                    // read item.echoLocation
                    itemEchoLocation = item.getEchoLocation();
                    // read item.operateTime
                    itemOperateTime = item.getOperateTime();
                }
                // read @string/height_weight
                stringFormatTvHeightWeightItemHeightItemWeight = java.lang.String.format(tvHeightWeight.getResources().getString(R.string.height_weight), itemHeight, itemWeight);
        }
        // There is no flag per field: any item change or invalidate rewrites all nine views
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            // The cover, which may be null, and the value 2 go to the image adapter unchanged.
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.civUser, itemCover, 2);
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setAge(this.tvAge, itemAge);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setTextV2(this.tvDistance, itemEchoLocation);
            // The formatted text is set first and showOrHide then gets the raw height and weight
            // for the same view, so whatever it does to the view comes after the text is in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeightWeight, stringFormatTvHeightWeightItemHeightItemWeight);
            com.zalbetix.zj.model.AppModelDataBindingAdapter.showOrHide(this.tvHeightWeight, itemHeight, itemWeight);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setTextV2(this.tvLocation, itemAdministrativeDivisionName);
            // Nickname and time use the standard text adapter, while location, distance and job go
            // through setTextV2, and age goes through setAge from the other adapter class.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, itemNickName);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setTextV2(this.tvOccupation, itemJob);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemOperateTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
