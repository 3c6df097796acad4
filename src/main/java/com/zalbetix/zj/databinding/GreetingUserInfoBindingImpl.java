/*
 * Concrete binding that finds greeting_user_info's views by slot, keeps a word of dirty flags and
 * copies the item's nick name and age into two text views. setItem and invalidateAll set bits
 * under the object lock and request a rebind. executeBindings later takes and clears those bits,
 * and if either one is set it reads the item and writes both views. cover and greetingCheck are
 * only looked up here and never written.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class GreetingUserInfoBindingImpl extends GreetingUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag go into fixed slots: cover into slot 3 and
        // greeting_check into slot 4. Slots 0 to 2 hold the root, nickName and age.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover, 3);
        sViewsWithIds.put(R.id.greeting_check, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GreetingUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 5-slot array, which the private
        // constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GreetingUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The tags were only needed to locate these views during mapping, so they are cleared once
        // each view is held in a field.
        this.age.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickName.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the text views are written even if setItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any pending bits are replaced. 0x2 is the refresh
                // flag, which executeBindings treats like a changed item because it tests against
                // the mask 0x3.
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
        // 9 is the only variable id this binding accepts, and it is routed to setItem. Any other
        // id returns false and changes nothing.
        if (9 == variableId) {
            setItem((com.zalbetix.zj.model.zj.ZJUserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zalbetix.zj.model.zj.ZJUserInfo Item) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new item. Listeners for property 9 are then told it changed.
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
        // Flags are copied and zeroed in one locked step. A setItem that arrives during the update
        // therefore sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalbetix.zj.model.zj.ZJUserInfo item = mItem;
        java.lang.String itemNickName = null;
        java.lang.String itemAge = null;

        // Mask 0x3 covers both flags. For example, after invalidateAll dirtyFlags is 0x2, and 0x2
        // & 0x3 = 2, so the views refresh even when the item is unchanged. A null item leaves both
        // strings null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.nickName
                    itemNickName = item.getNickName();
                    // read item.age
                    itemAge = item.getAge();
                }
        }
        // Both views are written in the same pass. The nick name goes through the library TextView
        // adapter, while the age goes through the app's own setAge adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setAge(this.age, itemAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, itemNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
