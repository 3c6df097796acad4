/*
 * Binds a PostData item to a layout with title, date/time, location and registration-count text
 * views, plus two included bindings (poster view and action view) that receive the same item.
 * Setters and change callbacks OR bits into mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those bits, reads the item's getters once, writes
 * the text views, passes the item to both included bindings and then runs their pending bindings.
 * Invalidation, pending-binding checks and the lifecycle owner are also passed on to both included
 * bindings.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class ItemZoneActivityBindingImpl extends ItemZoneActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view tree is mapped into a 14-slot array; this entry says the root (slot 0) holds
        // the two included layouts, which take slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"include_zone_poster_view", "include_zone_action_view"},
            new int[] {5, 6},
            new int[] {R.layout.include_zone_poster_view, R.layout.include_zone_action_view});
        // Views found by id take slots 7 to 13, after the tagged views in slots 1 to 4, so the
        // casts in the private constructor must keep these indices in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 7);
        sViewsWithIds.put(R.id.registrationButton, 8);
        sViewsWithIds.put(R.id.contentView, 9);
        sViewsWithIds.put(R.id.desiredObjectView, 10);
        sViewsWithIds.put(R.id.imageGridView, 11);
        sViewsWithIds.put(R.id.membersLayout, 12);
        sViewsWithIds.put(R.id.pileAvatarRecyclerView, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemZoneActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 14-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemZoneActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the two included bindings, which come back as local
        // field ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (com.zalbetix.zj.view.photogrid.NineGridView) bindings[11]
            , (com.zalbetix.zj.databinding.IncludeZoneActionViewBinding) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.zalbetix.zj.databinding.IncludeZonePosterViewBinding) bindings[5]
            , (com.allen.library.SuperButton) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.dateTimeView.setTag(null);
        this.locationView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.memberCountView.setTag(null);
        this.titleView.setTag(null);
        // Tags on the bound views are cleared and the root is tagged with this binding before
        // invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x8, which replaces the all-ones starting value, so the next pass
     * enters both 0xc-masked blocks.
     */
    @Override
    public void invalidateAll() {
        // Sets the flags to 0x8 without OR-ing, so every earlier bit is dropped.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated too, so their own views rebind when
        // executeBindingsOn runs them.
        posterView.invalidateAll();
        includeActionView.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding or either included binding still has dirty state; its own flags
     * are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (posterView.hasPendingBindings()) {
            return true;
        }
        if (includeActionView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((com.zalbetix.zj.model.zj.PostData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zalbetix.zj.model.zj.PostData Item) {
        // The field is stored before the 0x4 bit is raised, so a pass that sees the bit also sees
        // the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded to both included bindings so that they observe under
        // the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        posterView.setLifecycleOwner(lifecycleOwner);
        includeActionView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the poster binding and field 1 the action binding; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangePosterView((com.zalbetix.zj.databinding.IncludeZonePosterViewBinding) object, fieldId);
            case 1 :
                return onChangeIncludeActionView((com.zalbetix.zj.databinding.IncludeZoneActionViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePosterView(com.zalbetix.zj.databinding.IncludeZonePosterViewBinding PosterView, int fieldId) {
        // Only field id 0 marks the poster bit (0x1); other field ids return false and trigger no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeActionView(com.zalbetix.zj.databinding.IncludeZoneActionViewBinding IncludeActionView, int fieldId) {
        // Only field id 0 marks the action bit (0x2); other field ids return false.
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
        // The flags are copied and cleared in one locked step, so a setter that runs during this
        // pass raises new bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDateTimeStrYue = null;
        java.lang.String itemTopicDisplayName = null;
        com.zalbetix.zj.model.zj.PostData item = mItem;
        java.lang.String itemLocationCity = null;
        long itemRegistrationCount = 0;
        java.lang.String stringValueOfItemRegistrationCount = null;

        // Mask 0xc is the item bit (0x4) or the full-invalidate bit (0x8); the include bits 0x1
        // and 0x2 alone skip this block.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null item the strings stay null and the count stays 0, so the
                // member-count text is still formatted, using 0.
                if (item != null) {
                    // read item.dateTimeStr
                    itemDateTimeStrYue = item.getDateTimeStr();
                    // read item.topicDisplayName
                    itemTopicDisplayName = item.getTopicDisplayName();
                    // read item.location
                    itemLocationCity = item.getLocation();
                    // read item.registrationCount
                    itemRegistrationCount = item.getRegistrationCount();
                }


                // read @string/registration_count(item.registrationCount)
                stringValueOfItemRegistrationCount = memberCountView.getResources().getString(R.string.registration_count, itemRegistrationCount);
        }
        // The same mask gates the writes, so the values are read and applied in a single pass.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTimeView, itemDateTimeStrYue);
            this.includeActionView.setItem(item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationView, itemLocationCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberCountView, stringValueOfItemRegistrationCount);
            this.posterView.setItem(item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTopicDisplayName);
        }
        // Both included bindings run their pending bindings on every pass, even when neither mask
        // matched.
        executeBindingsOn(posterView);
        executeBindingsOn(includeActionView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): posterView
        flag 1 (0x2L): includeActionView
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
