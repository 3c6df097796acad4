/*
 * Fills an item_task row from a Task. It sets the description text, shows mboundView1 only when
 * the task id is 14, and shows mboundView3 only when isCompleted() returns exactly 1. setItem and
 * invalidateAll set dirty bits under the instance lock and request a rebind. executeBindings later
 * clears the bits and updates the three views only when bit 0x1 or 0x2 was set. actionButton,
 * titleText and typeIcon are found by id only, and executeBindings never touches them. mboundView1
 * and mboundView3 are separate tag-bound views.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;
import com.zalbetix.zj.R;

public class ItemTaskBindingImpl extends ItemTaskBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Id-only views occupy slots 4 to 6. Slots 1 to 3 (mboundView1, descriptionText, mboundView3)
    // are found by binding tags, and slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.typeIcon, 4);
    sViewsWithIds.put(R.id.titleText, 5);
    sViewsWithIds.put(R.id.actionButton, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final SuperButton mboundView3;

  public ItemTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root plus six views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.allen.library.SuperButton) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        );
    this.descriptionText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (com.allen.library.SuperButton) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // The first bind runs even without a task, so mboundView1 and mboundView3 start GONE and the
    // description starts empty.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces pending bits with the full-refresh flag 0x2.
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
    // Only variable id 9 is taken. Any other id returns false and leaves the binding unchanged.
    if (9 == variableId) {
      setItem((com.zalbetix.zj.model.zj.Task) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable com.zalbetix.zj.model.zj.Task Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 flags the new task. The listeners are then notified and a rebind is scheduled.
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
      // Taking and zeroing the flags under the lock means a setItem during this pass schedules
      // another one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zalbetix.zj.model.zj.Task item = mItem;
    int itemCompleted = 0;
    int itemCompletedViewVisibleItemCompletedIntegerValueOfOneViewVISIBLEAndroidInt32ForIntegerValueOfZero = 0;
    int itemIdInt14ViewVisibleViewGONE = 0;
    int itemId = 0;
    boolean itemCompletedIntegerValueOfOne = false;
    java.lang.String itemDescription = null;
    boolean itemIdInt14MboundView1AndroidViewVisibleViewGONEAndroidViewVISIBLE = false;

    if ((dirtyFlags & 0x3L) != 0) {



                // isCompleted() returns an int here, not a boolean. A null item leaves completed
                // and id at 0 and the description null.
                if (item != null) {
                    // read item.completed
                    itemCompleted = item.isCompleted();
                    // read item.id
                    itemId = item.getId();
                    // read item.description
                    itemDescription = item.getDescription();
                }


                // read item.completed == 1
                itemCompletedIntegerValueOfOne = itemCompleted == (1);
                // read item.id == 14
                itemIdInt14MboundView1AndroidViewVisibleViewGONEAndroidViewVISIBLE = itemId == (14);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemCompletedIntegerValueOfOne) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read item.completed == 1 ? View.VISIBLE : View.GONE
                itemCompletedViewVisibleItemCompletedIntegerValueOfOneViewVISIBLEAndroidInt32ForIntegerValueOfZero = ((itemCompletedIntegerValueOfOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIdInt14MboundView1AndroidViewVisibleViewGONEAndroidViewVISIBLE) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read item.id == 14 ? View.VISIBLE : View.GONE
                itemIdInt14ViewVisibleViewGONE = ((itemIdInt14MboundView1AndroidViewVisibleViewGONEAndroidViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // The description and both visibilities are written only when bit 0x1 or 0x2 was set.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, itemDescription);
        this.mboundView1.setVisibility(itemIdInt14ViewVisibleViewGONE);
        this.mboundView3.setVisibility(itemCompletedViewVisibleItemCompletedIntegerValueOfOneViewVISIBLEAndroidInt32ForIntegerValueOfZero);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
      flag 2 (0x4L): item.id == 14 is false
      flag 3 (0x8L): item.id == 14 is true
      flag 4 (0x10L): item.completed == 1 is false
      flag 5 (0x20L): item.completed == 1 is true
    flag mapping end*/
}
