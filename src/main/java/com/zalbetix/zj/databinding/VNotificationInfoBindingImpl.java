/*
 * Fills the notification layout from a NotificationInfo. The constructor locates the views and
 * marks everything dirty; setItem and invalidateAll set bits in one dirty-flag word and request a
 * rebind. executeBindings later takes and clears those bits and copies the item's title and
 * content into the two text views. The flag word is only read or written inside
 * synchronized(this), so a flag set while a rebind runs is kept for the next pass.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class VNotificationInfoBindingImpl extends VNotificationInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with no binding expression are found by resource id and placed in slots 3 and 4 of the
    // bindings array; the root (slot 0), title (1) and content (2) are filled by mapBindings from
    // the layout itself.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ic_system_notification, 3);
    sViewsWithIds.put(R.id.detail, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // 0x1: item changed, 0x2: invalidate all
  private long mDirtyFlags = -1L;

  public VNotificationInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, indices 0 to 4, matching the casts in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private VNotificationInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tags that were used to find these views in mapBindings.
    this.content.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Marks everything dirty so that the first pass writes the item, which is still null here,
    // into the views.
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
    // 9 is the id this binding answers to for its item; any other id returns false and changes
    // nothing.
    if (9 == variableId) {
      setItem((com.zalbetix.zj.model.NotificationInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.zalbetix.zj.model.NotificationInfo Item) {
    this.mItem = Item;
    synchronized(this) {
      // The OR keeps an invalidate-all bit that is already pending.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemContent = null;
    java.lang.String itemTitle = null;
    com.zalbetix.zj.model.NotificationInfo item = mItem;

    // The 0x3 mask covers both the item bit and the invalidate-all bit, so either one causes a
    // refresh. With no bit set, the views are left unchanged.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null, and the text views are set from null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.content
                    itemContent = item.getContent();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, itemContent);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
    }
  }
}
