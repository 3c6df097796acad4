/*
 * Shows a vertical feed of videos that settles on one item at a time. Each item plays its clip in
 * a Tencent VOD player, with the creator's avatar, name, distance and follow button. Pages come
 * from the shuffle-play request. A refresh fetches page 1 and replaces the list, while load-more
 * fetches the next page and appends it. The page counter moves only when a response succeeds. When
 * scrolling settles on a new item, every tracked player is paused and the snapped one resumes; the
 * adapter keeps the bound players so it can pause them on pause and stop them when the data is
 * replaced.
 */
package com.zalbetix.zj.ui.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.HLCacheUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.withServerUrl
import com.zalbetix.zj.adapter.BaseRecAdapter
import com.zalbetix.zj.adapter.BaseRecViewHolder
import com.zalbetix.zj.model.VideoInfo
import com.zalbetix.zj.network.RefreshLoadObserver
import com.zalbetix.zj.network.RequestInterface
import com.zalbetix.zj.ui.personal.MyProfileActivityV2
import com.zalbetix.zj.ui.personal.UserProfileActivityV2
import java.io.Serializable
import online.fenvavel.framework.fragment.BasicFragment
import online.fenvavel.framework.network.BaseListResponse
import online.fenvavel.framework.view.CornerImageView

class VideoListFragment : BasicFragment(R.layout.fragment_video_list_v2), OnRefreshLoadMoreListener {

    /**
     * Makes the list settle on a single item, which findSnapView later returns as the one to play.
     */
    private val snapHelper = PagerSnapHelper()
    private lateinit var refreshLayout: RefreshLayout
    private lateinit var videoListView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var videoAdapter: ListVideoAdapter
    /**
     * This is the adapter position of the item the scroll listener last resumed; it starts at 0,
     * the first item, which autoplay handles instead.
     */
    private var currentPosition = 0
    /**
     * Holds the last page that loaded successfully; load-more asks for page + 1.
     */
    private var page = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoListView = requireView().findViewById(R.id.video_list)
        snapHelper.attachToRecyclerView(videoListView)

        refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        // Shows the refresh animation only, and the first request is issued directly below, so
        // page 1 loads through a single call.
        refreshLayout.autoRefreshAnimationOnly()
        onRefresh(refreshLayout)

        videoAdapter = ListVideoAdapter(requireActivity())
        layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        videoListView.layoutManager = layoutManager
        videoListView.adapter = videoAdapter
        videoListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only once a drag or fling has fully stopped, when the snapped item is
                // final.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView = snapHelper.findSnapView(layoutManager)
                            ?: return
                    val viewHolder = recyclerView.getChildViewHolder(snapView) as VideoViewHolder
                    val currentPosition = viewHolder.adapterPosition
                    // Settling back on the same item, after a short drag, leaves its player as it
                    // was.
                    if (this@VideoListFragment.currentPosition == currentPosition) return
                    // Pauses every tracked player before resuming only the snapped one, so just
                    // one item plays.
                    videoAdapter.releaseAllVideos()
                    if (viewHolder is VideoViewHolder) {
                        val vodPlayer = viewHolder.txVodPlayer
                        vodPlayer.pause()
                        // The snapped item changed, so it resumes.
                        vodPlayer.resume()
                    }
                    // It is recorded after resuming, so a later settle on this same item is
                    // skipped by the check above.
                    this@VideoListFragment.currentPosition = currentPosition
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * Builds the handler for one page request, with page and loadMore set before the request goes
     * out. On success it stores the page and either replaces the list (page 1) or appends to it.
     * Example: with page 3 loaded, load-more builds an observer for 4 with loadMore true, and a
     * success sets page to 4.
     */
    private fun buildObserver(page: Int) = object : RefreshLoadObserver<BaseListResponse<VideoInfo>>(refreshLayout) {
        override fun doNext(t: BaseListResponse<VideoInfo>) {
            super.doNext(t)
            if (t.isStatusSuccess()) {
                this@VideoListFragment.page = page
                if (!loadMore) {
                    // The first item may autoplay only if the fragment is resumed when the data
                    // arrives, so a reply that lands in the background stays paused.
                    videoAdapter.setNewData(t.getData(), lifecycle.currentState == Lifecycle.State.RESUMED)
                } else {
                    videoAdapter.appendData(t.getData())
                }
            }
        }
    }.apply {
        this.page = page
        // Any page other than 1 counts as load-more, which picks append over replace in doNext.
        loadMore = page != 1
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh asks for page 1 every time, so a pulled list starts again from the first page.
        RequestInterface.videoShufflePlay(buildObserver(1))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Asks for the page after the last successful one; a failed load leaves page unchanged, so
        // a retry asks for the same page.
        RequestInterface.videoShufflePlay(buildObserver(page + 1))
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment keeps every player paused instead of resuming the visible one.
        if (isHidden) {
            videoAdapter.releaseAllVideos()
            return
        }
        // With no snapped view yet, as before any data arrives, there is nothing to resume.
        val snapView = snapHelper.findSnapView(layoutManager)
                ?: return
        val viewHolder = videoListView.getChildViewHolder(snapView) as VideoViewHolder
        if (viewHolder is VideoViewHolder) {
            viewHolder.txVodPlayer.pause()
            viewHolder.txVodPlayer.resume()
        }
    }

    override fun onPause() {
        // Pauses every player as the fragment leaves the foreground; onResume restarts only the
        // snapped one.
        videoAdapter.releaseAllVideos()
        super.onPause()
    }

    override fun onDestroyView() {
        // Every player is stopped with the view, which frees its stream.
        videoAdapter.setNewData(ArrayList(), false)
        super.onDestroyView()
    }

    fun stopPlay() {
    }

    /**
     * Holds one item's views and its own player, which is created once per holder and reused each
     * time the holder is rebound. It listens to its player's events to hide the pause icon and to
     * pick the render mode from the video's shape.
     */
    class VideoViewHolder(val context: Context, itemView: View) : BaseRecViewHolder(itemView), ITXVodPlayListener {
        private val imgPlay: ImageView
        private val rePlay: ConstraintLayout
        private val playerView: TXCloudVideoView
        val txVodPlayer: TXVodPlayer
        private val userAvatar: CornerImageView
        private val userNickname: TextView
        private val userLocation: TextView
        private val userFollow: Button

        /**
         * Autoplay is set before startPlay, so the new URL either starts at once or loads paused
         * until resume is called.
         */
        fun setPlayUrl(url: String, autoPlay: Boolean) {
            txVodPlayer.setAutoPlay(autoPlay)
            txVodPlayer.startPlay(url)
        }

        fun loadUserInfo(item: VideoInfo) {
            // Loads the creator's avatar from a server-relative path, cropped to a circle, and
            // falls back to the default avatar on error.
            Glide
                    .with(context)
                    .load(item.userInfo.cover.withServerUrl())
                    .circleCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.default_avatar)
                    .into(userAvatar)
            userAvatar.setOnClickListener {
                // With no logged-in user, the avatar opens the creator's profile.
                if (item.userInfo.id == HLCacheUtils.user?.id) {
                    context.startActivity(Intent(context, MyProfileActivityV2::class.java))
                } else {
                    val intent = Intent(context, UserProfileActivityV2::class.java)
                    intent.putExtra(UserProfileActivityV2.USER_ID, item.userInfo.id.toString())
                    context.startActivity(intent)
                }
            }

            userNickname.text = item.userInfo.nickName
            userLocation.text = item.userInfo.distance
            // The follow button is hidden on the viewer's own videos; with no logged-in user it
            // stays visible.
            userFollow.visibility = if (HLCacheUtils.user != null && HLCacheUtils.user!!.id == item.userInfo.id) View.GONE else View.VISIBLE
            // An isFollowing of 1 means followed; any other value shows the unfollowed state and
            // label.
            userFollow.isSelected = item.userInfo.isFollowing == 1
            userFollow.text = if (item.userInfo.isFollowing == 1) "已关注" else "关注"
            // The creator id is kept on the button's tag so the click handler reads it from the
            // view itself.
            userFollow.tag = item.userInfo.id
            userFollow.setOnClickListener {
                // Sends the id with the current selected state; FollowObserver flips the selection
                // only when the reply succeeds.
                RequestInterface.userFollow(it.tag as Long, it.isSelected, FollowObserver(it, it.context))
            }
        }

        override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
            when (event) {
                // Loading or starting playback hides the icon that a tap-to-pause shows.
                TXLiveConstants.PLAY_EVT_PLAY_LOADING -> {
                    Log.d("onPlayEvent", "PLAY_EVT_PLAY_LOADING")
                    imgPlay.visibility = View.GONE
                }
                TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                    Log.d("onPlayEvent", "PLAY_EVT_PLAY_BEGIN")
                    imgPlay.visibility = View.GONE
                }
                // Landscape videos keep their aspect ratio, portrait ones fill the screen
                TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION -> if (param.getInt(TXLiveConstants.EVT_PARAM1) > param.getInt(TXLiveConstants.EVT_PARAM2)) {
                    player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
                } else {
                    player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
                }
            }
        }

        override fun onNetStatus(txVodPlayer: TXVodPlayer, bundle: Bundle) {}

        init {
            imgPlay = itemView.findViewById(R.id.img_stop)
            rePlay = itemView.findViewById(R.id.re_stop)
            playerView = itemView.findViewById(R.id.player_cloud_view)
            userAvatar = itemView.findViewById(R.id.user_avatar)
            userNickname = itemView.findViewById(R.id.nick_name)
            userLocation = itemView.findViewById(R.id.user_location)
            userFollow = itemView.findViewById(R.id.btn_user_follow)

            val vodConfig = TXVodPlayConfig()
            vodConfig.setConnectRetryInterval(500)
            vodConfig.setTimeout(1500)
            txVodPlayer = TXVodPlayer(context)
            txVodPlayer.setConfig(vodConfig)
            txVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
            txVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
            // Players start paused and loop, so a clip repeats until the user scrolls away;
            // setPlayUrl sets autoplay again on each bind.
            txVodPlayer.setAutoPlay(false)
            txVodPlayer.setLoop(true)
            txVodPlayer.setVodListener(this)
            txVodPlayer.setPlayerView(playerView)
            // Tapping the video area toggles pause and shows the play icon while paused.
            rePlay.setOnClickListener {
                if (txVodPlayer.isPlaying) {
                    imgPlay.visibility = View.VISIBLE
                    txVodPlayer.pause()
                } else {
                    imgPlay.visibility = View.GONE
                    txVodPlayer.resume()
                }
            }
        }
    }

    /**
     * Binds video items to holders and records the player of each bound holder, so the fragment
     * can pause them all or stop them when the data is replaced.
     */
    class ListVideoAdapter(context: Context) : BaseRecAdapter<VideoInfo, VideoViewHolder>(context) {
        /**
         * A recycled holder's player is added again on each bind, so one player can appear here
         * more than once until setNewData clears the list.
         */
        private val players: MutableList<TXVodPlayer> = ArrayList()
        /**
         * Set by setNewData; it decides whether the item at position 0 starts playing when bound.
         */
        private var autoPlay = false
        fun releaseAllVideos() {
            for (player in players) {
                player.pause()
            }
        }

        fun setNewData(list: List<VideoInfo>, autoPlay: Boolean) {
            this.autoPlay = autoPlay
            // Stops every tracked player and clears its last frame before the new list is bound,
            // so no old video plays or shows behind it.
            for (player in players) {
                player.stopPlay(true) // true代表清除最后一帧画面
            }
            players.clear()
            super.setNewData(list)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.view_player_content, parent, false)
            return VideoViewHolder(parent.context, inflate).also { bindListener(it) }
        }

        override fun onBindViewHolder(holder: VideoViewHolder, item: VideoInfo, position: Int) {
            Glide
                    .with(HLApplication.getInstance())
                    .load(item.coverUrl)
                    .placeholder(R.drawable.ic_video_error)
                    .error(R.drawable.ic_video_error)
                    .into(holder.itemView.findViewById<ImageView>(R.id.player_iv_cover))
            // Only the first item autoplays, and only if the last setNewData allowed it; for
            // example, position 2 loads paused even when autoPlay is true.
            holder.setPlayUrl(item.videoUrl, autoPlay && holder.adapterPosition == 0)
            players.add(holder.txVodPlayer)
            holder.loadUserInfo(item)
        }

    }
}
