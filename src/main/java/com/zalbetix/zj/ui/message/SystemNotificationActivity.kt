/*
 * Shows the user's system notifications in a pull-to-refresh, paged list. Tapping an item marks it
 * read on the server and opens its url and title in WebViewActivity. onCreate wires the toolbar,
 * adapter and refresh layout, then calls autoRefresh. The first load reaches onRefresh, which
 * fetches page 1 and replaces the list. onLoadMore fetches the next page and appends it. The
 * shared page field is reset to 1 only on a successful refresh and advanced only on a successful
 * load-more, so a failed request leaves it unchanged.
 */
package com.zalbetix.zj.ui.message

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.NotificationInfoListAdapter
import com.zalbetix.zj.model.NotificationInfo
import com.zalbetix.zj.network.RefreshLoadObserver
import com.zalbetix.zj.network.RequestInterface
import com.zalbetix.zj.ui.WebViewActivity

import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.network.BaseListResponse
import online.fenvavel.framework.view.BasicItemViewHolder
import online.fenvavel.framework.view.ToolbarLayout

class SystemNotificationActivity: BaseActivity(R.layout.activity_system_notification), OnRefreshLoadMoreListener {

    /**
     * Number of the last page successfully merged into the list; the next load-more asks for page
     * + 1.
     */
    private var page = 1
    private lateinit var listView: RecyclerView
    private lateinit var adapter: NotificationInfoListAdapter
    private lateinit var refreshLayout: RefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnBackClickListener(object: ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                this@SystemNotificationActivity.onBackPressed()
            }
        })
        listView = findViewById(R.id.notification_list)
        adapter = NotificationInfoListAdapter(this)
        adapter.setupWithRecyclerView(listView)
        adapter.setOnItemClickListener(object : BasicItemViewHolder.OnItemClickListener{
            override fun onItemClick(holder: BasicItemViewHolder, position: Int) {
                // position indexes the adapter's current items, which are the list set by the last
                // refresh plus any pages appended since.
                val item = adapter.getItem()[position]
                // The mark-read request is sent without waiting for its result, and the web page
                // opens either way.
                RequestInterface.notificationMarkRead(item.id)
                val intent = Intent(this@SystemNotificationActivity, WebViewActivity::class.java)
                intent.putExtra("Url", item.url)
                intent.putExtra("Title", item.title)
                startActivity(intent)
            }
        })
        refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // Registered before autoRefresh so that the initial load is handled by this activity's
        // onRefresh.
        refreshLayout.setOnRefreshLoadMoreListener(this)
        refreshLayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        RequestInterface.notificationList(1, observer = object : RefreshLoadObserver<BaseListResponse<NotificationInfo>>(refreshLayout) {
            override fun doNext(t: BaseListResponse<NotificationInfo>) {
                super.doNext(t)
                if(!t.isStatusSuccess){
                    return
                }
                // For example, after pages 1 to 3 have loaded (page = 3), a successful refresh
                // sets page back to 1, so the next load-more asks for page 2.
                this@SystemNotificationActivity.page = 1
                // Replaces the whole list with a mutable copy of the returned data instead of
                // appending.
                adapter.setItem(t.data.toMutableList())
            }
        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With page = 2 this requests page 3. page only becomes 3 when the response succeeds, so
        // after a failure the next attempt asks for page 3 again.
        RequestInterface.notificationList(page + 1, observer = object : RefreshLoadObserver<BaseListResponse<NotificationInfo>>(refreshLayout) {
            override fun doNext(t: BaseListResponse<NotificationInfo>) {
                super.doNext(t)
                if(!t.isStatusSuccess){
                    return
                }
                this@SystemNotificationActivity.page++
                adapter.appendItems(t.data)
            }
        })
    }
}
