/*
 * Shows a vertical list of videos loaded page by page from videoShufflePlay, with one PlayerInfo
 * active at a time. onCreate builds the layout manager, onViewCreated wires it to the list and
 * adapter and fires the first refresh, and onResume, onPause and onDestroy start, pause or free
 * the current player. Each request gets its own observer carrying the target page, and the shared
 * page counter moves only on a successful response.
 */
package com.zalbetix.zj.ui.video

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.VideosAdapter
import com.zalbetix.zj.model.PlayerInfo
import com.zalbetix.zj.model.VideoInfo
import com.zalbetix.zj.network.RefreshLoadObserver
import com.zalbetix.zj.network.RequestInterface
import com.zalbetix.zj.view.VideoLayoutManager

import online.fenvavel.framework.fragment.BasicFragment
import online.fenvavel.framework.network.BaseListResponse

class VideoFragment : BasicFragment(R.layout.fragment_video), OnRefreshLoadMoreListener {

    private lateinit var adapter: VideosAdapter
    private lateinit var refreshLayout: RefreshLayout

    private var playerInfo: PlayerInfo? = null

    private var page = 1

    companion object {
        val URL = "URL"
    }

    private lateinit var videoLayoutManager: VideoLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set on the host activity's window, so it keeps the screen awake for the
        // whole activity, not just this fragment.
        activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initListener()
    }

    private fun initListener() {
        // Built in onCreate so it already exists when onViewCreated attaches it and onResume
        // queries it.
        videoLayoutManager = VideoLayoutManager(activity!!, RecyclerView.VERTICAL, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.video_list).layoutManager =
            videoLayoutManager

        adapter = VideosAdapter(activity!!, 0, videoLayoutManager)
        adapter.setupWithRecyclerView(requireView().findViewById(R.id.video_list))

        refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        // Shows only the refresh header animation without calling the listener, so the first
        // request is sent by the direct onRefresh call below.
        refreshLayout.autoRefreshAnimationOnly()
        onRefresh(refreshLayout)
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment (via show/hide) keeps its player paused even though it resumes.
        if (!this.isHidden)
            playVideo(videoLayoutManager.findFirstVisibleItemPosition())
    }

    override fun onPause() {
        super.onPause()
        playerInfo?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        playerInfo?.destroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun playVideo(position: Int) {
        // Pause the old player before switching, so two videos never play at once.
        playerInfo?.pause()
        // An empty list gives a first visible position of -1, which is clamped to 0; if no player
        // is found, playerInfo becomes null.
        val info = adapter.findPlayerInfo(if (position < 0) 0 else position)
        playerInfo = info
        info?.resume()
    }

    fun stopPlay() {
        playerInfo?.pause()
    }

    fun refresh() {
        // Triggers the listener, so this ends in onRefresh and a page-1 request.
        refreshLayout.autoRefresh()
    }

    /**
     * 构建网络请求的Observer，处理刷新、加载更多逻辑
     * @param targetPage Int
     * @return RefreshLoadObserver<BaseListResponse<VideoInfo>>
     */
    private fun buildObserver(targetPage: Int): RefreshLoadObserver<BaseListResponse<VideoInfo>> {
        return object :
            RefreshLoadObserver<BaseListResponse<VideoInfo>>(refreshLayout) {
            override fun doNext(t: BaseListResponse<VideoInfo>) {
                super.doNext(t)
                // On failure, page is left as it was, so a failed load of page 3 keeps page at 2
                // and the next load-more asks for 3 again.
                if (t.isStatusSuccess) {
                    page = targetPage
                    if (!loadMore) {
                        // A refresh replaces every item, so the current player is destroyed first.
                        playerInfo?.destroy()
                        adapter.setItems(t.data.toMutableList())
                    } else {
                        adapter.appendItems(t.data)
                    }
                }
            }
        }.apply {
            this.page = targetPage
            // Any page other than 1 counts as load-more and appends instead of replacing.
            loadMore = targetPage != 1
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        RequestInterface.videoShufflePlay(buildObserver(1))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Asks for the page after the last one that loaded successfully.
        RequestInterface.videoShufflePlay(buildObserver(page + 1))
    }


}
