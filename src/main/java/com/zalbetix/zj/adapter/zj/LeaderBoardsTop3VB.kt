/*
 * Renders a leaderboard header that shows up to three ranked users in fixed first, second and
 * third slots of one inflated layout. onCreateViewHolder inflates that layout, and
 * onBindViewHolder chooses which slots are visible from the list size before filling each slot by
 * its index. setTop3UserInfo fills one slot's views and wires its click handlers. Following state
 * lives on each ZJUserInfo and is changed in place when the subscribe button is tapped.
 */
package com.zalbetix.zj.adapter.zj

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.SuperButton
import com.drakeet.multitype.ItemViewBinder
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.base.recycle.SimpleRcvViewHolder
import com.zalbetix.zj.extensionfunc.convertImg
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.ZJAppModelDataBindingAdapter
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.ui.home.LeaderBoardsFragment
import online.fenvavel.framework.utils.imageloader.loadIV

class LeaderBoardsTop3VB: ItemViewBinder<LeaderBoardsFragment.Top3Data, SimpleRcvViewHolder>()  {

    /**
     * Binds the slots in two passes: visibility is set from the list size first, then each user
     * fills the slot matching its index.
     */
    override fun onBindViewHolder(holder: SimpleRcvViewHolder, item: LeaderBoardsFragment.Top3Data) {
        // With 3 users all slots are made visible; with 2 only the third is hidden; with 1 the
        // second and third are hidden. Any other size, including 0, leaves visibility as it
        // already was.
        when(item.top3List.size) {
            1 -> {
                holder.getView<View>(R.id.secondView).apply { visibility = View.INVISIBLE }
                holder.getView<View>(R.id.thirdView).apply { visibility = View.INVISIBLE }
            }
            2 -> {
                holder.getView<View>(R.id.thirdView).apply { visibility = View.INVISIBLE }
            }
            3 -> {
                holder.getView<View>(R.id.firstView).apply { visibility = View.VISIBLE }
                holder.getView<View>(R.id.secondView).apply { visibility = View.VISIBLE }
                holder.getView<View>(R.id.thirdView).apply { visibility = View.VISIBLE }
            }
        }
        // Only indices 0 to 2 are handled, so users past the third are ignored.
        item.top3List.forEachIndexed { index, data ->
            when(index) {
                0 -> {
                    loadIV(holder.getView(R.id.firstAvatarView), data.cover.convertImg(), 2)
                    setTop3UserInfo(
                        holder.getView(R.id.firstAvatarView),
                        holder.getView(R.id.firstVipIcon),
                        holder.getView(R.id.firstNickName),
                        holder.getView(R.id.firstLabel),
                        holder.getView(R.id.firstSubscribeButton),
                        data)
                }
                1 -> {
                    loadIV(holder.getView(R.id.secondAvatarView), data.cover.convertImg(), 2)
                    setTop3UserInfo(
                        holder.getView(R.id.secondAvatarView),
                        holder.getView(R.id.secondVipIcon),
                        holder.getView(R.id.secondNickName),
                        holder.getView(R.id.secondLabel),
                        holder.getView(R.id.secondSubscribeButton),
                        data)
                }
                2 -> {
                    loadIV(holder.getView(R.id.thirdAvatarView), data.cover.convertImg(), 2)
                    setTop3UserInfo(
                        holder.getView(R.id.thirdAvatarView),
                        holder.getView(R.id.thirdVipIcon),
                        holder.getView(R.id.thirdNickName),
                        holder.getView(R.id.thirdLabel),
                        holder.getView(R.id.thirdSubscribeButton),
                        data)
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SimpleRcvViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return SimpleRcvViewHolder(inflater.inflate(R.layout.item_leader_boards_top, parent, false))
    }

    /**
     * The vip icon, nickname, label and subscribe state all come from userInfo, and both click
     * listeners capture this same object.
     */
    private fun setTop3UserInfo(avatarView: ImageView, vipIcon: ImageView, nickNameView: TextView,
                                tagView: TextView, subscribeButton: SuperButton,userInfo: ZJUserInfo) {
        ZJAppModelDataBindingAdapter.setVipOrNot(vipIcon, userInfo.vipLevel)
        nickNameView.text = userInfo.nickName
        tagView.text = "女神"
        // The label text is fixed, so whether it appears depends only on the tag matching it.
        // TextUtils.equals also returns false for a null tag, which hides the label.
        tagView.visibility = if (TextUtils.equals(userInfo.videoValidationTag, "女神")) View.VISIBLE else View.GONE
        ZJAppModelDataBindingAdapter.setSubscribeButtonStatus(subscribeButton, userInfo.isFollowing)
        subscribeButton.setOnAvoidMultipleClickListener {
            // Flips 0 to 1 and any other value to 0, updating the button before the request is
            // sent. Because the item is mutated, a later rebind shows the new state.
            userInfo.isFollowing = if (userInfo.isFollowing == 0) 1 else 0
            ZJAppModelDataBindingAdapter.setSubscribeButtonStatus(subscribeButton, userInfo.isFollowing)
            ZJRequestInterface.addOrCancel(subscribeButton.context, userInfo.id.toString())
        }
        // Evaluated once at bind time, so the avatar listener uses this value rather than checking
        // again on click. Tapping your own avatar does nothing.
        val isMySelf = ZJCacheUtils.isMySelf(userInfo.id)
        avatarView.setOnAvoidMultipleClickListener {
            if (!isMySelf) {
                ZJCacheUtils.jumpUserProfileActivity(it.context, userInfo.id)
            }
        }
    }
}
