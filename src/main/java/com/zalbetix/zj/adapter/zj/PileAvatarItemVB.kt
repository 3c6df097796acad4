/*
 * Binds one avatar in a stacked avatar row: the user's own avatar loads as is and stays clickable,
 * while other users' avatars load blurred and are disabled, and a tap opens the profile for the
 * item's id.
 */
package com.zalbetix.zj.adapter.zj

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemPileAvatarBinding
import com.zalbetix.zj.extensionfunc.convertImg
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.ZJUserInfo
import online.fenvavel.framework.utils.imageloader.BlurTransformation

class PileAvatarItemVB(
    val isMySelf: Boolean
) : ItemBindingViewBinder<ZJUserInfo, ItemPileAvatarBinding>(R.layout.item_pile_avatar) {
    override fun onBind(holder: BindingHolder<out ItemPileAvatarBinding>, item: ZJUserInfo) {
        // The context@ label lets the Glide calls below reach the Context while the inner apply's
        // receiver is the avatar view.
        holder.binding.root.context.apply context@{
            holder.binding.avatarView.apply {
                if (isMySelf) {
                    Glide.with(this@context).load(item.cover.convertImg())
                        .placeholder(R.drawable.ic_person_error)
                        .error(R.drawable.ic_person_error).into(this)
                    isEnabled = true
                } else {
                    // Other users' avatars are shown blurred and not clickable
                    Glide.with(this@context)
                        .load(item.cover.convertImg())
                        .placeholder(R.drawable.ic_person_error)
                        .error(R.drawable.ic_person_error)
                        .apply(RequestOptions.bitmapTransform(BlurTransformation()))
                        .into(this)
                    isEnabled = false
                }
            }.also {
                it.setOnAvoidMultipleClickListener {
                    ZJCacheUtils.jumpUserProfileActivity(holder.itemView.context, item.id)
                }
            }
        }
    }
}
