/*
 * Binds one leaderboard user row. It shows the rank from the adapter position, toggles following
 * with an immediate button update before sending the follow request, and opens the profile from
 * the avatar unless the row is the current user.
 */
package com.zalbetix.zj.adapter.zj

import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemLeaderBoardsUserBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.ZJAppModelDataBindingAdapter
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.network.ZJRequestInterface

class LeaderBoardsItemVB : ItemBindingViewBinder<ZJUserInfo, ItemLeaderBoardsUserBinding>(R.layout.item_leader_boards_user) {

    override fun onBind(holder: BindingHolder<out ItemLeaderBoardsUserBinding>, item: ZJUserInfo) {

        val isMySelf: Boolean = ZJCacheUtils.isMySelf(item.id)

        //排名
        holder.binding.indexView.text = "${holder.adapterPosition + 3}"

        //提交订阅请求
        holder.binding.subscribeButton.setOnAvoidMultipleClickListener { //防止 fastclick

            // The flip happens locally first: 0 becomes 1, and any other value becomes 0.
            item.isFollowing = if (item.isFollowing == 0) 1 else 0

            ZJAppModelDataBindingAdapter.setSubscribeButtonStatus(holder.binding.subscribeButton, item.isFollowing)

            // The request is sent after the button already shows the new state, and its result is
            // not read here.
            ZJRequestInterface.addOrCancel(holder.itemView.context, item.id.toString())

        }

        //查看详情
        holder.binding.avatarView.setOnAvoidMultipleClickListener {

            // `isMySelf` is worked out once per bind, so the click uses the id from that bind.
            if (!isMySelf) {

                ZJCacheUtils.jumpUserProfileActivity(holder.itemView.context, item.id)

            }

        }

    }

}
