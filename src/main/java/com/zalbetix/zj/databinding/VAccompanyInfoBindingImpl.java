/*
 * Fills the accompany-info views from an AccompanyInfo item. setItem records the item and sets
 * dirty bit 0x1. executeBindings then reads the item's type name, cost, cost type and type, and
 * passes each one to a text setter or a project adapter for one view. No observable fields are
 * tracked, so only setItem and invalidateAll cause a rebind.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class VAccompanyInfoBindingImpl extends VAccompanyInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts. The label, red package and join views are found by id in
    // slots 4, 5 and 6, while slots 0 to 3 are the tagged views bound below.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.label, 4);
    sViewsWithIds.put(R.id.red_package, 5);
    sViewsWithIds.put(R.id.join_accompany, 6);
  }

  // views
  @NonNull
  private final TextView mboundView1;

  public VAccompanyInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots cover indices 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private VAccompanyInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    this.accompanyLayout.setTag(null);
    this.cost.setTag(null);
    // Slot 1 has no public field; it is kept here because it receives the cost-type text.
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.typeName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The initial all-ones flags are replaced by 0x2, the invalidate-all bit. That bit alone
      // passes the 0x3 test, so every view is refreshed.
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
    // Only id 9 is accepted; other ids return false and change nothing.
    if (9 == variableId) {
      setItem((com.zalbetix.zj.model.AccompanyInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.zalbetix.zj.model.AccompanyInfo Item) {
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
      // Taking a snapshot and clearing under the lock lets bits set during binding survive for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemTypeName = null;
    com.zalbetix.zj.model.CostType itemCostType = null;
    com.zalbetix.zj.model.AccompanyInfo item = mItem;
    // These are the defaults when the item is null: 0 for cost and null for everything else, so
    // the adapters receive 0 and nulls.
    int itemCost = 0;
    com.zalbetix.zj.model.AccompanyType itemType = null;

    if ((dirtyFlags & 0x3L) != 0) {



      if (item != null) {
        // read item.typeName
        itemTypeName = item.getTypeName();
        // read item.costType
        itemCostType = item.getCostType();
        // read item.type
        itemType = item.getType();
        // read item.cost
        itemCost = item.getCost();
      }
    }
    // Mask 0x3 combines the item bit and the invalidate-all bit; when neither is set, no view is
    // touched.
    if ((dirtyFlags & 0x3L) != 0) {

      com.zalbetix.zj.model.AppModelDataBindingAdapter.setAccompanyType(this.accompanyLayout, itemType);
      com.zalbetix.zj.model.AppModelDataBindingAdapter.setIntText(this.cost, itemCost);
      com.zalbetix.zj.model.AppModelDataBindingAdapter.setcostTypeText(this.mboundView1, itemCostType);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeName, itemTypeName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
