/*
 * Copies fields of a VideoInfoV2 into the video detail screen. setVideoInfo stores the object,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings takes
 * and clears the bits under the lock. If either bit is set, it reads nickName, likeCount,
 * location, saySomething and customerUserCover once and writes them to five views. Nothing inside
 * the VideoInfoV2 is observed, so edits to it appear only after setVideoInfo or invalidateAll runs
 * again.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class ActivityVideoDetailBindingImpl extends ActivityVideoDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id take slots 6 to 13; slots 0 to 5 hold the root and the five
        // views written by executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_iv_cover, 6);
        sViewsWithIds.put(R.id.player_cloud_view, 7);
        sViewsWithIds.put(R.id.re_stop, 8);
        sViewsWithIds.put(R.id.img_stop, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.iv_follow_status, 11);
        sViewsWithIds.put(R.id.iv_like_status, 12);
        sViewsWithIds.put(R.id.iv_video_menu, 13);
    }

    public ActivityVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, one for each index from 0 to 13 used in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[7]
            , (com.zalbetix.zj.view.ResizableImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.allen.library.SuperButton) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        // Removes the binding tags from the views mapped by tag, after their references are
        // stored.
        this.nickName.setTag(null);
        this.rootView.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvSaySomething.setTag(null);
        this.userLocation.setTag(null);
        this.videoUserInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright; that bit alone satisfies the 0x3 mask in executeBindings,
                // so every bound view is refreshed.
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
        // Id 4 with a VideoInfoV2 or null sets it and returns true; other ids return false and
        // change nothing, and id 4 with another type throws ClassCastException.
        boolean variableSet = true;
        // 4 is the variable id of videoInfo
        if (4 == variableId) {
            setVideoInfo((com.zalbetix.zj.model.VideoInfoV2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVideoInfo(@Nullable com.zalbetix.zj.model.VideoInfoV2 VideoInfo) {
        this.mVideoInfo = VideoInfo;
        // Set under the lock that executeBindings uses to read and clear the flags, so a call made
        // during a rebind leaves the bit for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no field change can trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that all five views use the same object even if setVideoInfo
        // runs midway through the pass.
        com.zalbetix.zj.model.VideoInfoV2 videoInfo = mVideoInfo;
        java.lang.String videoInfoNickName = null;
        // Stays 0 when videoInfo is null, so tvLikeCount then shows "0" rather than empty text.
        int videoInfoLikeCount = 0;
        java.lang.String videoInfoLocation = null;
        java.lang.String videoInfoSaySomething = null;
        java.lang.String videoInfoCustomerUserCover = null;
        java.lang.String stringValueOfVideoInfoLikeCount = null;

        // Mask 0x3 matches a new videoInfo (0x1) or a full invalidation (0x2); when neither bit is
        // set, every view is left as it was.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null videoInfo the four strings stay null, so the text views show no
                // text.
                if (videoInfo != null) {
                    // read videoInfo.nickName
                    videoInfoNickName = videoInfo.getNickName();
                    // read videoInfo.likeCount
                    videoInfoLikeCount = videoInfo.getLikeCount();
                    // read videoInfo.location
                    videoInfoLocation = videoInfo.getLocation();
                    // read videoInfo.saySomething
                    videoInfoSaySomething = videoInfo.getSaySomething();
                    // read videoInfo.customerUserCover
                    videoInfoCustomerUserCover = videoInfo.getCustomerUserCover();
                }


                // read String.valueOf(videoInfo.likeCount)
                stringValueOfVideoInfoLikeCount = java.lang.String.valueOf(videoInfoLikeCount);
        }
        // For example, a likeCount of 12 reaches tvLikeCount as "12", while the strings are passed
        // as they were read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, videoInfoNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, stringValueOfVideoInfoLikeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSaySomething, videoInfoSaySomething);
            // Location and cover go through ZJAppModelDataBindingAdapter; the cover call also
            // passes the fixed argument 2 along with the URL string.
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setTextV3(this.userLocation, videoInfoLocation);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.loadImage(this.videoUserInfo, videoInfoCustomerUserCover, 2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
