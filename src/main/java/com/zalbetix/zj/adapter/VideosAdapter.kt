/*
 * Binds each full-screen video page by loading its cover with Glide and creating a fresh
 * PlayerInfo, which is registered as a scroll listener on the RecyclerView. The players map, keyed
 * by adapter position, is the state these methods share. onViewHolderBind replaces the entry of a
 * recycled holder, the pager's release callback resets the player of a page that leaves, and
 * setItems destroys every player before the list is swapped.
 */
package com.zalbetix.zj.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tencent.rtmp.ui.TXCloudVideoView
import com.zalbetix.zj.R
import com.zalbetix.zj.model.PlayerInfo
import com.zalbetix.zj.model.VideoInfo
import com.zalbetix.zj.view.OnViewPagerListener
import com.zalbetix.zj.view.VideoLayoutManager
import com.zalbetix.zj.withServerUrl
import online.fenvavel.framework.adapter.BasicModelAdapter
import online.fenvavel.framework.view.BasicItemViewHolder

/**
 * 整屏翻页的视频列表。每个条目有自己的 [PlayerInfo]，滑动停下时只有第一个可见的条目播放；
 * [autoPlayPosition] 的条目绑定后就开始播放
 */
class VideosAdapter(
    context: Context,
    private val autoPlayPosition: Int,
    layoutManager: VideoLayoutManager
) : BasicModelAdapter<VideoInfo, VideosAdapter.VideoViewHolder>(context, false) {

    /**
     * Keyed by adapter position; a holder appears in at most one entry, because each bind first
     * removes whichever entry still holds that holder.
     */
    private val players = mutableMapOf<Int, PlayerInfo>()

    init {
        // A page scrolled away is rewound and paused.
        layoutManager.addOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete(view: View) {}

            override fun onPageRelease(isNext: Boolean, position: Int) {
                // A release for a position with no entry, one not bound yet or already replaced,
                // does nothing.
                players[position]?.reset()
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {}
        })
    }

    class VideoViewHolder(itemView: View) : BasicItemViewHolder(itemView) {
        val imgPlay: ImageView = itemView.findViewById(R.id.img_stop)
        val rePlay: View = itemView.findViewById(R.id.re_stop)
        val playerView: TXCloudVideoView = itemView.findViewById(R.id.player_cloud_view)
        val cover: ImageView = itemView.findViewById(R.id.player_iv_cover)
    }

    override fun onCreateItemView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): View {
        return inflater.inflate(R.layout.view_player_content, parent, false)
    }

    override fun onCreateViewHolder(itemView: View, viewType: Int): VideoViewHolder {
        return VideoViewHolder(itemView)
    }

    override fun onViewHolderBind(holder: VideoViewHolder, position: Int) {
        val info = item[position]
        Glide.with(mContext)
            .load(info.coverUrl.withServerUrl())
            .placeholder(R.drawable.ic_video_error)
            .error(R.drawable.ic_video_error)
            .into(holder.cover)
        // A recycled holder drops the player it had for its earlier position.
        players.entries.firstOrNull { it.value.holder === holder }?.let {
            // The old player is unhooked from scrolling and destroyed before its entry goes, so it
            // stops reacting to scrolls on a view that now shows another video.
            recyclerView.removeOnScrollListener(it.value)
            it.value.destroy()
            players.remove(it.key)
        }
        val playerInfo = PlayerInfo(holder).apply {
            playURL = info.videoUrl
            playerView = holder.playerView
            init(mContext)
        }
        recyclerView.addOnScrollListener(playerInfo)
        players[position] = playerInfo
        // Only the autoPlayPosition page starts on bind; with autoPlayPosition 3, binding position
        // 3 calls resume, even on a later rebind, and every other position is reset.
        if (position == autoPlayPosition) {
            playerInfo.resume()
        } else {
            playerInfo.reset()
        }
    }

    /**
     * 该位置条目的播放器，条目还没绑定时为 null
     */
    fun findPlayerInfo(position: Int): PlayerInfo? = players[position]

    /**
     * 换成新列表，先停掉所有播放器
     */
    fun setItems(items: List<VideoInfo>) {
        // Every player is unhooked and destroyed before the map is cleared and the list replaced,
        // so no player outlives the items it was made for.
        players.values.forEach {
            recyclerView.removeOnScrollListener(it)
            it.destroy()
        }
        players.clear()
        item = items
    }
}
