/*
 * Shows a vertically paged list of videos from ZJRequestInterface.videoShufflePlay, where each
 * view holder owns one TXVodPlayer that plays its item's stream in a loop. onViewCreated starts
 * the first load, and the observer from buildObserver either replaces the list (page 1) or appends
 * to it. A PagerSnapHelper makes each fling settle on one item. When scrolling stops, every player
 * is rewound and paused, and the newly settled item resumes only if AuthorityManager allows
 * playback. Lifecycle callbacks pause all players through the adapter's player list, and
 * onDestroyView stops them. Like and follow taps update the bound model at once and post
 * LiveEventBus events.
 */
package com.zalbetix.zj.ui.video

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.allen.library.SuperButton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.zalbetix.zj.R
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.withServerUrl
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.adapter.BaseRecAdapter
import com.zalbetix.zj.adapter.BaseRecViewHolder
import com.zalbetix.zj.model.VideoInfoV2
import com.zalbetix.zj.model.zj.UserLikeChange
import com.zalbetix.zj.network.RefreshLoadObserver
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.utils.AuthorityManager
import com.zalbetix.zj.view.ResizableImageView

import java.util.ArrayList

import online.fenvavel.framework.fragment.BasicFragment
import online.fenvavel.framework.network.BaseListResponse
import online.fenvavel.framework.utils.imageloader.loadIV

class VideoListFragmentV2 : BasicFragment(R.layout.fragment_video_list_v2),
    OnRefreshLoadMoreListener {
    /**
     * Adapter position of the item last settled on. It starts at 0, so settling on the first item
     * after the initial load is ignored.
     */
    private var currentPosition: Int = 0
    private lateinit var videoListView: RecyclerView
    /**
     * findSnapView on this helper yields the item view the list has snapped to, which the scroll
     * listener and onResume treat as the current video.
     */
    private val snapHelper = PagerSnapHelper()
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var videoAdapter: ListVideoAdapter
    /**
     * Last page that loaded successfully. It changes only in doNext on success, so a failed
     * load-more asks for the same next page again.
     */
    private var page: Int = 1
    private lateinit var refreshLayout: RefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoListView = requireView().findViewById(R.id.video_list)
        snapHelper.attachToRecyclerView(videoListView)
        refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout.setEnableHeaderTranslationContent(false)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        refreshLayout.setEnableScrollContentWhenLoaded(false)
        // This only plays the header animation; the page-1 request itself is sent by the direct
        // onRefresh call that follows.
        refreshLayout.autoRefreshAnimationOnly()
        onRefresh(refreshLayout)
        videoAdapter = ListVideoAdapter(activity!!, this)
        layoutManager =
            LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        videoListView.layoutManager = layoutManager
        videoListView.adapter = videoAdapter
        videoListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With an empty list there is no snapped view and nothing to switch.
                    val view = snapHelper.findSnapView(layoutManager) ?: return
                    val holder: RecyclerView.ViewHolder =
                        recyclerView.getChildViewHolder(view) as VideoViewHolder
                    val position = holder.adapterPosition
                    // Settling back on the same item, after a short drag, leaves its player as it
                    // was.
                    if (currentPosition == position) return
                    // Rewinds and pauses every tracked player, the new item's included. For
                    // example, moving from item 2 to item 3 leaves item 2 at its start, and item 3
                    // is resumed below from its start.
                    videoAdapter.releaseAllVideos()
                    if (holder is VideoViewHolder) {
                        val vh = holder
                        vh.txVodPlayer.pause()
                        // The new item resumes only if playback is allowed.
                        if (AuthorityManager.isCanPlayVideo(
                                requireActivity() as AppCompatActivity,
                                true,
                                true
                            )
                        ) {
                            vh.txVodPlayer.resume()
                        } else {
                            // When playback is refused, the play icon and cover are shown so the
                            // item reads as stopped.
                            vh.imgPlay.visibility = View.VISIBLE
                            vh.playIvCover.visibility = View.VISIBLE
                        }
                    }
                    // Recorded even when playback was refused, so settling on this item again
                    // skips the permission check until another item is reached.
                    currentPosition = position
                }
            }
        })
    }

    /**
     * Builds a response handler for pageNum. loadMore is true for any page other than 1, and
     * doNext uses it to choose between replacing and appending the list.
     */
    private fun buildObserver(pageNum: Int): RefreshLoadObserver<BaseListResponse<VideoInfoV2>> {
        val o = object:RefreshLoadObserver<BaseListResponse<VideoInfoV2>>
            (refreshLayout) {
            override fun doNext(t: BaseListResponse<VideoInfoV2>) {
                super.doNext(t)
                if (t.isStatusSuccess) {
                    page = pageNum
                    // Auto-play is requested only if the fragment is resumed when the response
                    // arrives, so a reply that comes back while the fragment is paused loads
                    // silently.
                    if (!loadMore) videoAdapter.setNewData(t.data, lifecycle.currentState == Lifecycle.State.RESUMED)
                    else videoAdapter.appendData(t.data)
                }
            }
        }
        o.page = pageNum
        o.loadMore = pageNum != 1
        return o
    }

    /**
     * A refresh always restarts from page 1 and replaces the whole list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        ZJRequestInterface.videoShufflePlay(buildObserver(1))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Asks for the page after the last successful one. For example, after pages 1 and 2 have
        // loaded, this requests page 3.
        ZJRequestInterface.videoShufflePlay(buildObserver(page + 1))
    }

    class ListVideoAdapter(context: Context, val fragment: VideoListFragmentV2) : BaseRecAdapter<VideoInfoV2, VideoViewHolder>(context) {

        /**
         * Set by each setNewData call and read only when binding the item at adapter position 0.
         */
        private var autoPlay: Boolean = false
        /**
         * Holds the player of every bound holder so the fragment can pause or stop all of them at
         * once. It is emptied only in setNewData, which the fragment also calls when its view goes.
         */
        private val players = ArrayList<TXVodPlayer>()


        /**
         * The seek to 0 happens before the pause, so a later resume starts the video from its
         * beginning. The players keep their streams and stay in the list.
         */
        fun releaseAllVideos() {
            players.forEach {
                it.seek(0)
                it.pause()
            }
        }

        /**
         * Existing players are stopped and forgotten before the new list is handed to the base
         * adapter, so the rebinds that follow refill the list from empty.
         */
        fun setNewData(list: List<VideoInfoV2>, autoPlay: Boolean) {
            this.autoPlay = autoPlay
            players.forEach {
                it.stopPlay(true)
            }
            players.clear()
            super.setNewData(list)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): VideoViewHolder {
            val viewHolder = VideoViewHolder(
                viewGroup.context,
                LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.view_player_content_v2, viewGroup, false
                ), this.fragment
            )
            bindListener(viewHolder)
            return viewHolder
        }

        /**
         * Shows the cover until the player reports that playback has begun, then hands the URL to
         * the holder. Only position 0 may auto-play; the other items are started with auto-play
         * off and wait for resume().
         */
        override fun onBindViewHolder(
            holder: VideoViewHolder,
            data: VideoInfoV2,
            position: Int
        ) {
                val cover =
                    data.coverUrl
                holder.itemView.findViewById<ResizableImageView>(R.id.player_iv_cover)
                    .loadIV(cover, 4)
                holder.itemView.findViewById<ResizableImageView>(R.id.player_iv_cover)
                    .visibility = View.VISIBLE
                //设置播放地址
                holder.setPlayUrl(
                    data.videoUrl,
                    autoPlay && holder.adapterPosition == 0
                )
                // Registers the player so releaseAllVideos and setNewData can reach it.
                players.add(holder.txVodPlayer)
                holder.loadUserInfo(data)
        }

    }

    /**
     * Listens to events from its own player, so cover and play-icon visibility follow that
     * player's state.
     */
    class VideoViewHolder(
        val context: Context,
        itemView: View,
        val fragment: VideoListFragmentV2
    ) :
        BaseRecViewHolder(itemView),
        ITXVodPlayListener {
        val imgPlay: ImageView = itemView.findViewById(R.id.img_stop)
        val playIvCover: ResizableImageView = itemView.findViewById(R.id.player_iv_cover)
        val rePlay: FrameLayout = itemView.findViewById(R.id.re_stop)


        private val playerView: TXCloudVideoView = itemView.findViewById(R.id.player_cloud_view)
        private val userAvatar: RoundedImageView = itemView.findViewById(R.id.video_user_info)

        private val userLocation: SuperButton = itemView.findViewById(R.id.user_location)
        private val userNickname: TextView = itemView.findViewById(R.id.nick_name)
        private val tvSaySomeThing: TextView = itemView.findViewById(R.id.tv_say_something)
        private val ivFollowStatus: ImageView = itemView.findViewById(R.id.iv_follow_status)
        private val ivLikeStatus: ImageView = itemView.findViewById(R.id.iv_like_status)

        private val tvUserFollow: TextView = itemView.findViewById(R.id.tv_like_count)

        private var videoPlayUrl = ""
        val txVodPlayer: TXVodPlayer = TXVodPlayer(context)
        /**
         * The URL is kept for the play button. In the top slot, the stream is not started while
         * other audio is active; only the play icon is shown, and playback then waits for a tap.
         */
        fun setPlayUrl(url: String, autoPlay: Boolean) {
            videoPlayUrl = url
            txVodPlayer.setAutoPlay(autoPlay)
            if (layoutPosition == 0 && fragment.isMusicActive()) {
                imgPlay.visibility = View.VISIBLE
            } else {
                txVodPlayer.startPlay(url)
            }
        }

        /**
         * Each holder configures one player for its whole life: a 500 retry interval, a 1500
         * timeout, looping playback, auto-play off by default, and rendering into this item's
         * cloud view.
         */
        init {

            val cfg = TXVodPlayConfig()
            cfg.setConnectRetryInterval(500)
            cfg.setTimeout(1500)
            txVodPlayer.setConfig(cfg)
            txVodPlayer.setRenderRotation(0)
            txVodPlayer.setRenderMode(1)
            txVodPlayer.setAutoPlay(false)
            txVodPlayer.setLoop(true)
            txVodPlayer.setVodListener(this)
            txVodPlayer.setPlayerView(playerView)
            // Toggles playback. A paused top-slot item with music active never had its stream
            // started in setPlayUrl, so it is started here with auto-play. Any other item resumes
            // only if AuthorityManager allows it.
            rePlay.setOnClickListener {
                if (txVodPlayer.isPlaying) {
                    imgPlay.visibility = View.VISIBLE
                    txVodPlayer.pause()
                } else {
                    if (layoutPosition == 0 && fragment.isMusicActive()) {
                        txVodPlayer.setAutoPlay(true)
                        txVodPlayer.startPlay(videoPlayUrl)
                        imgPlay.visibility = View.GONE
                        txVodPlayer.resume()
                    } else {
                        if (AuthorityManager.isCanPlayVideo(
                                fragment.requireActivity() as AppCompatActivity,
                                true,
                                true
                            )
                        ) {
                            imgPlay.visibility = View.GONE

                            txVodPlayer.resume()
                        }
                    }
                }

            }
        }

        @SuppressLint("SetTextI18n")
        fun loadUserInfo(videoInfo: VideoInfoV2) {
            userAvatar.loadIV(videoInfo.customerUserCover.withServerUrl(), 2)
            userAvatar.setOnClickListener {
                ZJCacheUtils.jumpUserProfileActivity(context, videoInfo.customerUserId)
            }
            userNickname.text = videoInfo.nickName
            tvSaySomeThing.text = videoInfo.saySomething
            userLocation.text = videoInfo.location
            tvUserFollow.text = "${videoInfo.likeCount}"
            userLocation.visibility = if (TextUtils.isEmpty(videoInfo.location)) View.INVISIBLE else View.VISIBLE



            // Both flags are ints, and only the value 1 counts as set.
            val userFollow = videoInfo.isFollowing==1
            val userLike = videoInfo.isLiked==1
            // The follow icon is hidden when the current user's id matches the video's id.
            if(ZJCacheUtils.user?.id == videoInfo.id){
                ivFollowStatus.visibility = View.GONE
            }else{
                ivFollowStatus.setImageResource(if(userFollow) R.drawable.ic_video_follow else R.drawable.ic_video_unfollow)
                ivFollowStatus.visibility = View.VISIBLE
            }

            ivFollowStatus.visibility = if (ZJCacheUtils.isHomosexual(videoInfo.sexType)) View.INVISIBLE else View.VISIBLE
            ivLikeStatus.setImageResource(if(userLike) R.drawable.ic_video_like_selected else R.drawable.ic_video_like_normal)


            tvUserFollow.setTextColor(if(userLike) R.color.color_FF4777.getColorV2() else R.color.white.getColorV2())
            // The local flag flips right after the request call, without waiting for its result.
            // For example, isFollowing 0 becomes 1, the icon switches to followed and is hidden,
            // and 1 is posted.
            ivFollowStatus.setOnClickListener {
                ZJRequestInterface.addOrCancel(it.context, ""+videoInfo.customerUserId)
                videoInfo.isFollowing =  if (videoInfo.isFollowing==1) 0 else 1
                ivFollowStatus.setImageResource(if(videoInfo.isFollowing==1) R.drawable.ic_video_follow else R.drawable.ic_video_unfollow)
                if(videoInfo.isFollowing==1)ivFollowStatus.visibility = View.GONE
                LiveEventBus.get<Any>("notify_follow_user_status").post(videoInfo.isFollowing)
            }

            // Example: likeCount 10 with isLiked 0 becomes 11, pink and selected. A second tap
            // returns it to 10, white and normal. The video-like event is posted 500 ms later, and
            // the user-like event is posted at once with the author id.
            ivLikeStatus.setOnClickListener {
                ZJRequestInterface.likeOrCancel(it.context, ""+videoInfo.id)
                videoInfo.isLiked =  if (videoInfo.isLiked==1) 0 else 1
                if (videoInfo.isLiked==1){
                    videoInfo.likeCount += 1;
                    tvUserFollow.setTextColor(R.color.color_FF4777.getColorV2())
                    tvUserFollow.text = "${videoInfo.likeCount}"
                }else{
                    videoInfo.likeCount -= 1
                    tvUserFollow.setTextColor(R.color.white.getColorV2())
                    tvUserFollow.text = "${videoInfo.likeCount}"
                }
                ivLikeStatus.setImageResource(if(videoInfo.isLiked==1) R.drawable.ic_video_like_selected else R.drawable.ic_video_like_normal)
                LiveEventBus.get<Any>("notify_video_like_status").postDelay(videoInfo, 500)
                LiveEventBus.get<Any>("notify_like_status").post(UserLikeChange(""+ videoInfo.customerUserId, videoInfo.isLiked))
            }


        }

        /**
         * The cover returns whenever the player reports loading and hides again when playback
         * begins.
         */
        override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
            when (event) {
                2004 -> {//视频播放开始
                    Log.d("onPlayEvent", "PLAY_EVT_PLAY_BEGIN")
                    imgPlay.visibility = View.GONE
                    playIvCover.visibility = View.GONE
                }
                2007 -> {//视频播放loading
                    Log.d("onPlayEvent", "PLAY_EVT_PLAY_LOADING")
                    playIvCover.visibility = View.VISIBLE
                }
                2009 -> if (param.getInt(
                        "EVT_PARAM1"
                    ) > param.getInt("EVT_PARAM2")
                ) {
                    player.setRenderMode(1)
                } else {
                    player.setRenderMode(1)
                }
            }


        }

        override fun onNetStatus(txVodPlayer: TXVodPlayer, bundle: Bundle) {}

    }

    /**
     * If the fragment is visible, the snapped item is resumed when playback is allowed. If it is
     * hidden, all players are rewound and paused instead.
     */
    override fun onResume() {
        super.onResume()


        if (isHidden.not()) {
            val view = snapHelper.findSnapView(layoutManager) ?: return
            val holder: RecyclerView.ViewHolder =
                videoListView.getChildViewHolder(view) as VideoViewHolder
            if (holder is VideoViewHolder) {
                val vh = holder
                if (AuthorityManager.isCanPlayVideo(requireActivity() as AppCompatActivity, true, true)) {
                    vh.txVodPlayer.pause()
                    vh.txVodPlayer.resume()
                }
            }
        }else{
            videoAdapter.releaseAllVideos()
        }
    }

    override fun onPause() {
        // Rewinds and pauses every player, so returning to the fragment restarts the current video
        // from its start.
        videoAdapter.releaseAllVideos()
        super.onPause()
    }

    override fun onDestroyView() {
        // Every player is stopped with the view, which frees its stream.
        videoAdapter.setNewData(ArrayList(), false)
        super.onDestroyView()
    }


    fun stopPlay() {}


    /**
     * True when AudioManager reports audio is playing. Holders read this to keep the top-slot
     * video from starting.
     */
    fun isMusicActive(): Boolean {
        val am = requireContext().getSystemService(AppCompatActivity.AUDIO_SERVICE) as AudioManager
        return am?.isMusicActive ?: false
    }
}
