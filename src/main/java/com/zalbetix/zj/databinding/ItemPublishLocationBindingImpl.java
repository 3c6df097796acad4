/*
 * Fills an item_publish_location row from a POILocation. It puts the name and description into two
 * text views and hides the description view when the description is empty. setItem and
 * invalidateAll set bits in mDirtyFlags under the instance lock and then ask for a rebind.
 * executeBindings later takes and clears those bits, and it pushes values to the views only when
 * bit 0x1 (item) or 0x2 (full refresh) was set. The constructor maps the view tree once, so the
 * root must come from this layout.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class ItemPublishLocationBindingImpl extends ItemPublishLocationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views that have only an id are placed at fixed slots 3 to 5 of the bindings array. Slot 0 is
    // the root, and slots 1 and 2 are the two text views found by their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_location, 3);
    sViewsWithIds.put(R.id.iv_right, 4);
    sViewsWithIds.put(R.id.view_line, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemPublishLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the number of slots: the root plus five views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemPublishLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The binding tags that located these views are cleared once the views are held in fields.
    this.mboundView0.setTag(null);
    this.tvLocation.setTag(null);
    this.tvLocationDesc.setTag(null);
    setRootTag(root);
    // Forces a first bind, so the row shows the null-item state even if setItem is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 0x2 instead of OR-ing it in, so a full refresh replaces whatever bits were
      // pending.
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
    // Only variable id 9 is accepted. Any other id changes nothing and returns false. A value of
    // the wrong type fails at the cast.
    if (9 == variableId) {
      setItem((com.zalbetix.zj.model.zj.POILocation) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable com.zalbetix.zj.model.zj.POILocation Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 marks the item as changed. The notify with the same id 9 tells property listeners,
      // and the rebind is only requested here, not run.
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
      // Copying and clearing the flags under the lock means a setItem that arrives during this
      // pass sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zalbetix.zj.model.zj.POILocation item = mItem;
    java.lang.String itemLocationName = null;
    java.lang.String itemLocationDesc = null;
    java.lang.Boolean androidTextUtilsIsEmptyItemLocationDesc = null;
    int androidViewVisibleTvLocationDescAndroidInt32ForBooleanTrue = 0;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves name and description null. Both texts are then cleared, and
                // because isEmpty(null) is true the description is hidden.
                if (item != null) {
                    // read item.locationName
                    itemLocationName = item.getLocationName();
                    // read item.locationDesc
                    itemLocationDesc = item.getLocationDesc();
                }


                // read android.text.TextUtils.isEmpty(item.locationDesc)
                androidTextUtilsIsEmptyItemLocationDesc = android.text.TextUtils.isEmpty(itemLocationDesc);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidTextUtilsIsEmptyItemLocationDesc) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read android.text.TextUtils.isEmpty(item.locationDesc) ? View.GONE : View.VISIBLE
                androidViewVisibleTvLocationDescAndroidInt32ForBooleanTrue = ((androidTextUtilsIsEmptyItemLocationDesc) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Views are touched only when bit 0x1 or 0x2 was set. A pass with neither bit leaves the texts
    // and visibility as they were.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, itemLocationName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocationDesc, itemLocationDesc);
        this.tvLocationDesc.setVisibility(androidViewVisibleTvLocationDescAndroidInt32ForBooleanTrue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
      flag 2 (0x4L): android.text.TextUtils.isEmpty(item.locationDesc) is false
      flag 3 (0x8L): android.text.TextUtils.isEmpty(item.locationDesc) is true
    flag mapping end*/
}
