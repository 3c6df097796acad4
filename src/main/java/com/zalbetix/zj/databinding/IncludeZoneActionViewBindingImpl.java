/*
 * Renders a PostData into the action bar: the comment and like counts as formatted text, and the
 * like view's selected state from the item's liked value. setItem or invalidateAll set a dirty bit
 * and request a rebind. executeBindings later takes the bits under lock, reads the item once and
 * applies all three values together. A null item renders zero counts and an unselected like view.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalbetix.zj.R;
import com.zalbetix.zj.model.ZJAppModelDataBindingAdapter;
import com.zalbetix.zj.model.zj.PostData;

public class IncludeZoneActionViewBindingImpl extends IncludeZoneActionViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only actionShare needs an id entry; the two bound text views take slots 1 and 2 without an
    // entry here.
    sViewsWithIds.put(R.id.actionShare, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public IncludeZoneActionViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots are filled: the root at 0, actionLike at 1, actionComment at 2 and actionShare at
    // 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private IncludeZoneActionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (ImageView) bindings[3]
        );
    this.actionComment.setTag(null);
    this.actionLike.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means rebind everything; it also passes the 0x3 mask in executeBindings even
        // when no item has been set.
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
    // Id 9 is the same id that setItem reports through notifyPropertyChanged; any other id returns
    // false, so the caller knows it was not handled.
    if (9 == variableId) {
      setItem((PostData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable PostData Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR-ing keeps any pending 0x2 bit, so an earlier invalidateAll is not lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String actionCommentAndroidStringNumberFormatItemCommentCount = null;
    int itemIsLiked = 0;
    // The field is read once into a local so all three values come from the same item, even if
    // setItem runs during the pass.
    PostData item = mItem;
    String actionLikeAndroidStringNumberFormatItemLikeCount = null;
    boolean flag = false;
    long itemCommentCount = 0;
    long itemLikeCount = 0;

    // Either bit passes: flags 0x1 after setItem or 0x2 after invalidateAll both give a non-zero
    // result when ANDed with 0x3.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item the counts and the liked value all stay 0, so both texts show
        // number_format applied to 0.
        if (item != null) {
          // read item.commentCount
          itemCommentCount = item.getCommentCount();
          // read item.likeCount
          itemLikeCount = item.getLikeCount();
          // read item.isLiked
          itemIsLiked = item.isLiked();
        }


        // read @string/number_format(item.commentCount)
        actionCommentAndroidStringNumberFormatItemCommentCount = actionComment.getResources().getString(R.string.number_format, Long.valueOf(itemCommentCount));
        // read @string/number_format(item.likeCount)
        actionLikeAndroidStringNumberFormatItemLikeCount = actionLike.getResources().getString(R.string.number_format, Long.valueOf(itemLikeCount));


        // Selected only for exactly 1: a liked value of 0, 2 or -1 leaves the like view
        // unselected.
        flag = (1) == (itemIsLiked);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.actionComment, actionCommentAndroidStringNumberFormatItemCommentCount);
      TextViewBindingAdapter.setText(this.actionLike, actionLikeAndroidStringNumberFormatItemLikeCount);
      // Uses the flag computed above; it gets false whenever the item is null.
      ZJAppModelDataBindingAdapter.bindSelected(this.actionLike, flag);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
