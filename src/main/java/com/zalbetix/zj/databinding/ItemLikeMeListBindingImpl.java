/*
 * Fills one row of the like list from a LikeMeInfo and keeps the include_like_me_content binding
 * in step with it. The outer row shows the customer user's cover, nick name, age, job, height and
 * weight, video validation data, the creation time and a formatted comment line whose visibility
 * depends on the item type. Bit 0x1 comes from a change reported by the include, 0x2 from setItem
 * and 0x4 from invalidateAll, and only 0x2 and 0x4 rewrite the outer views. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on includeContent, so
 * the include is refreshed, queried and flushed together with the row.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

/**
 * Binds a LikeMeInfo onto the row and forwards the same item to the included content binding. Only
 * entries of type 5 show the comment line.
 */
public class ItemLikeMeListBindingImpl extends ItemLikeMeListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are thirteen slots; the LinearLayout at slot 8 holds a single
        // include_like_me_content, whose binding is stored at slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(8, 
            new String[] {"include_like_me_content"},
            new int[] {10},
            new int[] {R.layout.include_like_me_content});
        // ll_content and tv_like_status are found by id at slots 11 and 12 and carry no bound
        // values here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 11);
        sViewsWithIds.put(R.id.tv_like_status, 12);
    }
    // views
    @NonNull
    private final com.zalbetix.zj.view.ZJTagView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    public ItemLikeMeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemLikeMeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the include binding is watched as local field 0, and
        // its change reports arrive in onFieldChange.
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zalbetix.zj.databinding.IncludeLikeMeContentBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Each view mapped by its binding tag has that tag cleared once it is stored, and the
        // views inside the include are handled by the include binding.
        this.civUser.setTag(null);
        this.constraintLayout.setTag(null);
        this.mboundView3 = (com.zalbetix.zj.view.ZJTagView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvAge.setTag(null);
        this.tvHeightWeight.setTag(null);
        this.tvLikeComment.setTag(null);
        this.tvNickName.setTag(null);
        this.tvOccupation.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, and it already makes every outer expression run again.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated as well, so a full refresh also redraws its views; without
        // this call only the outer row would be redone.
        includeContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while the include still has work, even when its own flags are
        // 0.
        if (includeContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((com.zalbetix.zj.model.zj.LikeMeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zalbetix.zj.model.zj.LikeMeInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 is the item bit, and it is tested together with 0x4 through the 0x6 mask in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // This is forwarded so that any lifecycle-aware observation in the include follows the
        // same owner as the row.
        includeContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is includeContent, and any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeContent((com.zalbetix.zj.databinding.IncludeLikeMeContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeContent(com.zalbetix.zj.databinding.IncludeLikeMeContentBinding IncludeContent, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true, which asks for a rebind; no mask in
        // executeBindings tests 0x1, so that pass leaves the outer views alone and only reaches
        // the include through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: for an item of type 5 with a comment and a user, setItem leaves 0x2, and one
        // pass fills every outer view and shows the comment line; the same item with type 3 hides
        // it.
        com.zalbetix.zj.model.zj.LikeMeInfo item = mItem;
        java.lang.String customerUserInfoAge = null;
        java.lang.String commentUserInfoContent = null;
        com.zalbetix.zj.model.UserAppearanceInfo customerUserInfoAppearance = null;
        java.lang.String customerUserInfoVideoValidationTag = null;
        int customerUserInfoVideoValidation = 0;
        java.lang.String customerUserInfoJob = null;
        java.lang.String customerUserInfoCover = null;
        java.lang.String tvLikeCommentAndroidStringLikeCommentCommentUserInfoContent = null;
        java.lang.String customerUserInfoNickName = null;
        boolean ItemTypeInt5 = false;
        java.lang.String ItemCreateTime = null;
        int tvLikeCommentAndroidViewVISIBLEViewGONE = 0;
        com.zalbetix.zj.model.zj.ZJUserInfo customerUserInfo = null;
        com.zalbetix.zj.model.zj.ZoneComment commentUserInfo = null;
        int ItemType = 0;

        // Runs only when the item changed (0x2) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // If the item is null, both nested objects stay null and the type stays 0, so
                // every nested read below is skipped.
                if (item != null) {
                    // read Item.commentUserInfo
                    commentUserInfo = item.getCommentUserInfo();
                    // read Item.customerUserInfo
                    customerUserInfo = item.getCustomerUserInfo();
                    // read Item.type
                    ItemType = item.getType();
                    // read Item.createTime
                    ItemCreateTime = item.getCreateTime();
                }


                // The comment is read separately because an item may carry none; in that case the
                // content stays null and is still handed to String.format below.
                if (commentUserInfo != null) {
                    // read Item.commentUserInfo.content
                    commentUserInfoContent = commentUserInfo.getContent();
                }
                // With no customer user, the appearance, the text fields and the tag string stay
                // null and videoValidation stays 0.
                if (customerUserInfo != null) {
                    // read Item.customerUserInfo.appearance
                    customerUserInfoAppearance = customerUserInfo.getAppearance();
                    // read Item.customerUserInfo.nickName
                    customerUserInfoNickName = customerUserInfo.getNickName();
                    // read Item.customerUserInfo.cover
                    customerUserInfoCover = customerUserInfo.getCover();
                    // read Item.customerUserInfo.age
                    customerUserInfoAge = customerUserInfo.getAge();
                    // read Item.customerUserInfo.videoValidationTag
                    customerUserInfoVideoValidationTag = customerUserInfo.getVideoValidationTag();
                    // read Item.customerUserInfo.job
                    customerUserInfoJob = customerUserInfo.getJob();
                    // read Item.customerUserInfo.videoValidation
                    customerUserInfoVideoValidation = customerUserInfo.getVideoValidation();
                }


                // read Item.type == 5
                ItemTypeInt5 = (ItemType) == (5);
            if((dirtyFlags & 0x6L) != 0) {
                if(ItemTypeInt5) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read Item.type == 5 ? View.VISIBLE : View.GONE
                tvLikeCommentAndroidViewVISIBLEViewGONE = ((ItemTypeInt5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read @string/like_comment
                tvLikeCommentAndroidStringLikeCommentCommentUserInfoContent = java.lang.String.format(tvLikeComment.getResources().getString(R.string.like_comment), commentUserInfoContent);
        }
        // The height_weight text is built in a second block under the same 0x6 mask and uses
        // customerUserInfoAppearance from the first block, so the two blocks must keep this order.
        java.lang.String tvHeightWeightAndroidStringHeightWeightCustomerUserInfoAppearanceHeightCustomerUserInfoAppearanceWeight = null;
        int customerUserInfoAppearanceHeight = 0;
        int customerUserInfoAppearanceWeight = 0;

        if ((dirtyFlags & 0x6L) != 0) {



                // If the user or the appearance is null, height and weight stay 0. String.format
                // still receives the values 0 and 0, so the text is never left blank.
                if (customerUserInfoAppearance != null) {
                    // read Item.customerUserInfo.appearance.height
                    customerUserInfoAppearanceHeight = customerUserInfoAppearance.getHeight();
                    // read Item.customerUserInfo.appearance.weight
                    customerUserInfoAppearanceWeight = customerUserInfoAppearance.getWeight();
                }


                // read @string/height_weight
                tvHeightWeightAndroidStringHeightWeightCustomerUserInfoAppearanceHeightCustomerUserInfoAppearanceWeight = java.lang.String.format(tvHeightWeight.getResources().getString(R.string.height_weight), customerUserInfoAppearanceHeight, customerUserInfoAppearanceWeight);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All outer views are written together whenever 0x2 or 0x4 was set, and none is ever
            // updated alone.
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.civUser, customerUserInfoCover, 2);
            // Hands the whole item to the include. Its own views update when executeBindingsOn
            // runs below.
            this.includeContent.setItem(item);
            // initTags receives the video validation number and the tag text side by side, and
            // with no user it gets 0 and null.
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.initTags(this.mboundView3, customerUserInfoVideoValidation, customerUserInfoVideoValidationTag);
            // The age string goes through AppModelDataBindingAdapter.setAge rather than plain
            // setText.
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setAge(this.tvAge, customerUserInfoAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeightWeight, tvHeightWeightAndroidStringHeightWeightCustomerUserInfoAppearanceHeightCustomerUserInfoAppearanceWeight);
            // The comment text is written even when the line is hidden, so it is already current
            // if a later item makes it visible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeComment, tvLikeCommentAndroidStringLikeCommentCommentUserInfoContent);
            // Only type 5 gives VISIBLE; a null item leaves the type at 0 and gives GONE.
            this.tvLikeComment.setVisibility(tvLikeCommentAndroidViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, customerUserInfoNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOccupation, customerUserInfoJob);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, ItemCreateTime);
        }
        // This runs on every pass, outside the mask check, so a change seen only by the include
        // (bit 0x1) still reaches its views.
        executeBindingsOn(includeContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeContent
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): item.type == 5 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): item.type == 5 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
