/*
 * Hosts the video-list layout and registers itself as refresh and load-more listener on its
 * SmartRefreshLayout, so pull-down and pull-up gestures are routed to onRefresh and onLoadMore.
 */
package com.zalbetix.zj.ui.video

import android.os.Bundle

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zalbetix.zj.R

import online.fenvavel.framework.activity.BaseActivity

class VideoListActivity : BaseActivity(R.layout.activity_video_list), OnRefreshLoadMoreListener {


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        this.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(this)

    }


    override fun onRefresh(refreshLayout: RefreshLayout) {

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

}
