/*
 * One-way binding that copies a ZoneComment's fields into the comment-detail views. These are the
 * avatar, tag strip, content, date, floor label, nickname and like count, whose text, selected
 * state and color all depend on the liked flag. setCommentInfo sets dirty bit 0x1 and
 * invalidateAll sets 0x2, and either one makes executeBindings reread every field and rewrite
 * every bound view. Nothing is observed, so later changes inside the ZoneComment object appear
 * only after setCommentInfo is called again.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;
import com.zalbetix.zj.view.ZJTagView;

public class ActivityCommentDetailBindingImpl extends ActivityCommentDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 11 hold views without binding expressions. Slots 0 to 7 hold the root and the
        // bound views.
        sViewsWithIds.put(R.id.toolbarLayout, 8);
        sViewsWithIds.put(R.id.ll_content, 9);
        sViewsWithIds.put(R.id.iv_picture, 10);
        sViewsWithIds.put(R.id.tv_view, 11);
    }
    // views
    @NonNull
    private final ZJTagView mboundView3;

    public ActivityCommentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array size, indexes 0 to 11, which matches the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCommentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because ZoneComment is read as a plain object and no field is
        // registered for change tracking.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        this.civUser.setTag(null);
        this.constraintLayout.setTag(null);
        // The tag view has no public field and is reached only through this private reference,
        // filled from slot 3.
        this.mboundView3 = (com.zalbetix.zj.view.ZJTagView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvCommentContent.setTag(null);
        this.tvCommentDate.setTag(null);
        this.tvCommentPosition.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvNickName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough: the single mask 0x3 used in executeBindings includes it.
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
        // 10 is the commentInfo variable id, the same one notified in setCommentInfo. Other ids
        // are rejected.
        if (10 == variableId) {
            setCommentInfo((com.zalbetix.zj.model.zj.ZoneComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentInfo(@Nullable com.zalbetix.zj.model.zj.ZoneComment CommentInfo) {
        this.mCommentInfo = CommentInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No case exists because no observable slots were reserved, so every call reports no
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The dirty bits are captured and reset atomically, so a setCommentInfo racing with
            // binding schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentInfoFloorNumber = null;
        java.lang.String commentInfoVideoValidationTag = null;
        int commentInfoIsLiked = 0;
        java.lang.String commentInfoContent = null;
        com.zalbetix.zj.model.zj.ZoneComment commentInfo1 = mCommentInfo;
        int commentInfoIsLiked1 = 0;
        int commentInfoLikeCount = 0;
        java.lang.String commentInfoCover = null;
        int commentInfoVideoValidation = 0;
        java.lang.String commentInfoNickName = null;
        java.lang.String commentInfoCommentDateTimeDisplay = null;
        java.lang.String tvCommentPositionText = null;
        java.lang.String commentInfoLikeCountText = null;
        boolean commentInfoIsLikedEqualsOne = false;
        boolean commentInfoIsLiked1EqualsOne = false;
        int tvLikeCountTextColor = 0;

        // 0x3 covers both the new-item and full-refresh bits, so every bound view is recomputed
        // together.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null comment every string stays null and every int stays 0. The like
                // count then shows "0" and the comment is treated as not liked.
                if (commentInfo1 != null) {
                    // read commentInfo.content
                    commentInfoContent = commentInfo1.getContent();
                    // read commentInfo.videoValidation
                    commentInfoVideoValidation = commentInfo1.getVideoValidation();
                    // read commentInfo.floorNumber
                    commentInfoFloorNumber = commentInfo1.getFloorNumber();
                    // read commentInfo.likeCount
                    commentInfoLikeCount = commentInfo1.getLikeCount();
                    // read commentInfo.isLiked()
                    commentInfoIsLiked = commentInfo1.isLiked();
                    // read commentInfo.commentDateTimeDisplay
                    commentInfoCommentDateTimeDisplay = commentInfo1.getCommentDateTimeDisplay();
                    // read commentInfo.isLiked()
                    commentInfoIsLiked1 = commentInfo1.isLiked();
                    // read commentInfo.videoValidationTag
                    commentInfoVideoValidationTag = commentInfo1.getVideoValidationTag();
                    // read commentInfo.cover
                    commentInfoCover = commentInfo1.getCover();
                    // read commentInfo.nickName
                    commentInfoNickName = commentInfo1.getNickName();
                }

                // format @string/comment_floor with commentInfo.floorNumber
                java.lang.String commentFloorFormat = tvCommentPosition.getResources().getString(R.string.comment_floor);
                // The floor number fills the comment_floor resource pattern. The pattern is loaded
                // fresh on each bind from the label's own resources.
                tvCommentPositionText = java.lang.String.format(commentFloorFormat, commentInfoFloorNumber);
                // The int count becomes plain digits, for example 12 becomes "12".
                commentInfoLikeCountText = java.lang.String.valueOf(commentInfoLikeCount);
                // Only the exact value 1 counts as liked. 0, 2 or any other value gives the
                // unliked state.
                commentInfoIsLikedEqualsOne = 1 == commentInfoIsLiked;
                commentInfoIsLiked1EqualsOne = 1 == commentInfoIsLiked1;
                if ((dirtyFlags & 0x3L) != 0) {
                    if (commentInfoIsLiked1EqualsOne) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }
                // liked comments get the highlight color
                tvLikeCountTextColor = getColorFromResource(tvLikeCount, commentInfoIsLiked1EqualsOne ? R.color.color_FF4777 : R.color.white);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All bound views are written in one block, under the same 0x3 condition as the reads
            // above.
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.civUser, commentInfoCover, 2);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.initTags(this.mboundView3, commentInfoVideoValidation, commentInfoVideoValidationTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentContent, commentInfoContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentDate, commentInfoCommentDateTimeDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentPosition, tvCommentPositionText);
            // The selected state and the text color set below both come from isLiked == 1, so the
            // two always agree.
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.bindSelected(this.tvLikeCount, commentInfoIsLikedEqualsOne);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, commentInfoLikeCountText);
            // This is a resolved color value, not a resource id, so the color was looked up
            // against tvLikeCount above.
            this.tvLikeCount.setTextColor(tvLikeCountTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, commentInfoNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): commentInfo.isLiked() != 1
        flag 3 (0x8L): commentInfo.isLiked() == 1
    flag mapping end*/
}
