/*
 * Fills an item_system_notification row from a NotificationInfo. Title, content and time go to
 * three text views, and sbtDio is hidden once the item is read. setItem and invalidateAll record
 * dirty bits under the instance lock and request a rebind. executeBindings then snapshots and
 * clears the bits and writes to the views only if bit 0x1 or 0x2 was set. The constructor maps the
 * inflated tree once, and the root must come from this layout.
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

public class ItemSystemNotificationBindingImpl extends ItemSystemNotificationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only the image is located by id, at slot 5. Slots 1 to 4 (title, content, sbtDio, date) are
    // found by binding tags, and slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_system_notification, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemSystemNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus five views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemSystemNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (com.allen.library.SuperButton) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.sbtDio.setTag(null);
    this.tvNotifyContent.setTag(null);
    this.tvNotifyDate.setTag(null);
    this.tvNotifyTitle.setTag(null);
    setRootTag(root);
    // Runs a first bind, so a row with no item shows empty texts and a visible sbtDio.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites pending bits with 0x2, the full-refresh flag.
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
    // Only variable id 9 is handled. Other ids return false without side effects.
    if (9 == variableId) {
      setItem((com.zalbetix.zj.model.zj.NotificationInfo) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable com.zalbetix.zj.model.zj.NotificationInfo Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 marks the item as changed before the property notification and the scheduled
      // rebind.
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
      // The snapshot-and-clear under the lock lets a concurrent setItem queue another pass instead
      // of being dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zalbetix.zj.model.zj.NotificationInfo item = mItem;
    java.lang.String itemTime = null;
    boolean itemRead = false;
    int itemReadViewVisibleSbtDioAndroidInt32ForBooleanTrue = 0;
    java.lang.String itemTitle = null;
    java.lang.String itemContent = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, itemRead stays false and the strings stay null. The texts are
                // cleared and sbtDio remains VISIBLE.
                if (item != null) {
                    // read item.time
                    itemTime = item.getTime();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.read
                    itemRead = item.isRead();
                    // read item.content
                    itemContent = item.getContent();
                }


                // read item.read ? View.GONE : View.VISIBLE
                itemReadViewVisibleSbtDioAndroidInt32ForBooleanTrue = ((itemRead) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if((dirtyFlags & 0x3L) != 0) {
                if(itemRead) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
    }
    // View writes happen only for an item change (0x1) or a full refresh (0x2).
    if ((dirtyFlags & 0x3L) != 0) {

        this.sbtDio.setVisibility(itemReadViewVisibleSbtDioAndroidInt32ForBooleanTrue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotifyContent, itemContent);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotifyDate, itemTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotifyTitle, itemTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
      flag 2 (0x4L): item.read is false
      flag 3 (0x8L): item.read is true
    flag mapping end*/
}
