/*
 * Turns a ZJUserInfo into the contents of a leaderboard row by way of a dirty-bit mask. setItem
 * sets bit 0x1 and invalidateAll sets bit 0x2, and both request a rebind. executeBindings then
 * takes and clears the mask under the lock, reads each field of the item once and pushes the
 * values into the avatar, texts, subscribe button, tag view and VIP icon through binding adapters.
 * No fields are observed, so later changes inside the same item object show only after another
 * setItem or invalidateAll.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbetix.zj.R;

public class ItemLeaderBoardsUserBindingImpl extends ItemLeaderBoardsUserBinding {

    /**
     * Null because this layout nests no included bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no bound expression get fixed slots 7, 8 and 9 in the bindings
        // array. mapBindings finds the remaining slots, 0 to 6, from the tags of the root and the
        // bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.indexView, 7);
        sViewsWithIds.put(R.id.contentView, 8);
        sViewsWithIds.put(R.id.line, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemLeaderBoardsUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the bindings array length, slots 0 through 9, matching the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemLeaderBoardsUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields. Each argument index equals its slot: bindings[7] is indexView,
        // bindings[8] contentView and bindings[9] line, as put in sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.allen.library.SuperButton) bindings[6]
            , (com.zalbetix.zj.view.ZJTagView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views, now that the references are
        // held in fields.
        this.avatarView.setTag(null);
        this.coverLikeCountView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickName.setTag(null);
        this.subscribeButton.setTag(null);
        this.tagLabel.setTag(null);
        this.vipIcon.setTag(null);
        // Attaches this binding to the root view so the binding can be retrieved from that view
        // later.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even if setItem is never
        // called. With a null item that pass writes null texts and the count "0".
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x2, the flag that stands for a full rebind. It is enough because
     * executeBindings treats 0x1 and 0x2 alike.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any setItem or invalidateAll until executeBindings resets the mask to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 9 is the id this binding uses for item. Any other id returns false and changes nothing. An
     * object that is not a ZJUserInfo throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // The new item is stored first, then bit 0x1 is ORed in so pending bits stay set.
        // notifyPropertyChanged(9) informs listeners of item, and requestRebind schedules
        // executeBindings.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Always false because the binding registers no observable fields (count 0 in the
     * constructor).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock. A setItem arriving during this pass sets
        // its bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalbetix.zj.model.zj.ZJUserInfo item = mItem;
        java.lang.String javaLangStringValueOfCoverLikeCount = null;
        // These defaults remain when the item is null: ints are 0 and strings are null.
        int itemVipLevel = 0;
        java.lang.String itemVideoValidationTag = null;
        int itemIsFollowing = 0;
        java.lang.String itemCover = null;
        java.lang.String itemNickName = null;
        int itemVideoValidation = 0;
        int itemCoverLikeCount = 0;

        // 0x3 covers the item bit and the full-rebind bit. After only setItem the mask is 0x1, and
        // 0x1 & 0x3 = 1, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, itemCoverLikeCount stays 0 and String.valueOf turns it into
                // "0". The like count then shows "0" rather than empty text.
                if (item != null) {
                    // read item.videoValidationTag
                    itemVideoValidationTag = item.getVideoValidationTag();
                    // read item.cover
                    itemCover = item.getCover();
                    // read item.vipLevel
                    itemVipLevel = item.getVipLevel();
                    // read item.coverLikeCount
                    itemCoverLikeCount = item.getCoverLikeCount();
                    // read item.isFollowing
                    itemIsFollowing = item.isFollowing();
                    // read item.nickName
                    itemNickName = item.getNickName();
                    // read item.videoValidation
                    itemVideoValidation = item.getVideoValidation();
                }

                // read String.valueOf(item.coverLikeCount)
                javaLangStringValueOfCoverLikeCount = java.lang.String.valueOf(itemCoverLikeCount);
        }
        // Same test as above, so all six views update together. There is no per-field tracking of
        // which value changed.
        if ((dirtyFlags & 0x3L) != 0) {

            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.avatarView, itemCover, 2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coverLikeCountView, javaLangStringValueOfCoverLikeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, itemNickName);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setSubscribeButtonStatus(this.subscribeButton, itemIsFollowing);
            // initTags gets both the validation value and its tag text for the tag view.
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.initTags(this.tagLabel, itemVideoValidation, itemVideoValidationTag);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setVipOrNot(this.vipIcon, itemVipLevel);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
