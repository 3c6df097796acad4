/*
 * Sets the two click actions of a fan row, both keyed by the fan's customerUserId. The avatar
 * opens the profile through ZJCacheUtils, and the rest of the row starts FansActivity with that id
 * under FansActivity.UserId.
 */
package com.zalbetix.zj.adapter.zj

import android.content.Intent
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemFanBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.ZJFanUser
import com.zalbetix.zj.ui.wallet.FansActivity

/**
 * 粉丝列表的一行：头像、昵称、性别、直属人数、时间由绑定显示；点头像打开该用户主页，点这一行打开他邀请的粉丝
 */
class FanVB : ItemBindingViewBinder<ZJFanUser, ItemFanBinding>(R.layout.item_fan) {

    override fun onBind(holder: BindingHolder<out ItemFanBinding>, item: ZJFanUser) {
        // The avatar has its own listener, so a tap on it opens the profile instead of the row's
        // fan list.
        holder.binding.avatarView.setOnAvoidMultipleClickListener {
            ZJCacheUtils.jumpUserProfileActivity(holder.itemView.context, item.customerUserId)
        }
        holder.itemView.setOnAvoidMultipleClickListener {
            val context = holder.itemView.context
            context.startActivity(Intent(context, FansActivity::class.java).putExtra(FansActivity.UserId, item.customerUserId))
        }
    }
}
