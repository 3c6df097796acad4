/*
 * Binds one comment row: it fills the data-binding variables, can swap the comment text for a mask
 * string, loads the avatar through Glide either blurred or plain, and wires a like toggle and an
 * avatar tap that opens the commenter's profile. The constructor flags apply to every row this
 * binder draws.
 */
package com.zalbetix.zj.adapter.zj

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemZoneCommentBinding
import com.zalbetix.zj.extensionfunc.convertImg
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.ZoneComment
import com.zalbetix.zj.network.ZJRequestInterface
import online.fenvavel.framework.utils.imageloader.BlurTransformation

class ZoneCommentItemVB(val isPublisherFemale: Boolean, private val showContentMask: Boolean = true, private val showLikeButton: Boolean = false, private val avatarBlur: Boolean = false) : ItemBindingViewBinder<ZoneComment, ItemZoneCommentBinding>(R.layout.item_zone_comment) {

    override fun onBind(holder: BindingHolder<out ItemZoneCommentBinding>, item: ZoneComment) {
        holder.binding.comment = item
        holder.binding.isShowLikeButton = showLikeButton
        val ctx = holder.itemView.context
        val cv = holder.binding.commentAvatar
        if (showContentMask) {
            // This overwrites item.content on the model itself, so the real text is gone from that
            // object after the first bind; the string is picked by isPublisherFemale, not by the
            // commenter.
            item.content = ctx.getString(if (isPublisherFemale) R.string.item_activity_comment_mask_hint_female else R.string.item_activity_comment_mask_hint_male)
        }
        holder.binding.commentLikeButton.setOnAvoidMultipleClickListener {
            // Flips isLiked before the request is sent, so the row shows the new state at once;
            // any value other than 0 becomes 0.
            if (item.isLiked == 0) item.isLiked = 1
            else item.isLiked = 0
            holder.binding.comment = item
            // Forces the reassigned comment to redraw now rather than on the next binding pass.
            holder.binding.executePendingBindings()
            ZJRequestInterface.footmarkCommentLikeOrCancel(it.context, item.id)
        }

        if (avatarBlur) {
            Glide.with(ctx).load(item.cover.convertImg())
                    .placeholder(R.drawable.ic_person_error)
                    .error(R.drawable.ic_person_error)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation()))
                    .into(cv)
            // Both branches set isEnabled because holders are recycled; without the reset a plain
            // avatar could keep the disabled state of a blurred row drawn earlier.
            cv.isEnabled = false
        } else {
            Glide.with(ctx).load(item.cover.convertImg())
                    .placeholder(R.drawable.ic_person_error)
                    .error(R.drawable.ic_person_error)
                    .into(cv)
            cv.isEnabled = true
        }

        cv.setOnAvoidMultipleClickListener {
            ZJCacheUtils.jumpUserProfileActivity(holder.itemView.context, item.customerUserId)
        }
    }
}
