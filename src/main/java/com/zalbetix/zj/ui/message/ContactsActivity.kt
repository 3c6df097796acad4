/*
 * Shows a paged user list for the cached user, filtered by one of four tabs, and opens a profile
 * when a row is tapped. A tab click sets the type field and triggers a refresh. onRefresh requests
 * page 1 and replaces the adapter's items. onLoadMore requests the page after the last loaded one
 * and appends to the list. The type and page fields are state shared by these callbacks, and page
 * changes only after a successful response.
 */
package com.zalbetix.zj.ui.message

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zalbetix.zj.HLCacheUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.ContactUserListAdapter
import com.zalbetix.zj.model.UserInfo
import com.zalbetix.zj.network.RefreshLoadObserver
import com.zalbetix.zj.network.RequestInterface
import com.zalbetix.zj.ui.personal.MyProfileActivityV2
import com.zalbetix.zj.ui.personal.UserProfileActivityV2

import java.io.Serializable

import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.network.BaseListResponse
import online.fenvavel.framework.view.BasicItemViewHolder
import online.fenvavel.framework.view.ToolbarLayout

class ContactsActivity : BaseActivity(R.layout.activity_contacts), OnRefreshLoadMoreListener {

    private lateinit var tabs: Array<View>
    private lateinit var listView: RecyclerView
    private lateinit var adapter: ContactUserListAdapter
    private lateinit var refreshLayout: RefreshLayout

    /**
     * Category code sent with every request and copied to the adapter: 1 all, 2 follow, 3 fan, 4
     * block, set from the tapped tab's id.
     */
    private var type: Int = 1
    /**
     * Number of the last page loaded; load-more asks for the one after it.
     */
    private var page: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })

        tabs = arrayOf(findViewById<TextView>(R.id.type_all),
                findViewById<TextView>(R.id.type_follow),
                findViewById<TextView>(R.id.type_fan),
                findViewById<TextView>(R.id.type_block))
        tabs.forEach { it.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Clearing every tab before selecting the tapped one leaves exactly one tab
                // selected.
                tabs.forEach { it.isSelected = false }
                view.isSelected = true
                type = when (view.id) {
                    R.id.type_fan -> 3
                    R.id.type_block -> 4
                    R.id.type_follow -> 2
                    else -> 1
                }
                // autoRefresh ends up in onRefresh, which reloads from page 1 with the new type.
                refreshLayout.autoRefresh()
            }
        }) }
        // Marks the first tab as selected to match the default type of 1.
        tabs[0].isSelected = true

        listView = findViewById(R.id.notification_list)
        listView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        adapter = ContactUserListAdapter(this)
        adapter.setOnItemClickListener(object : BasicItemViewHolder.OnItemClickListener {
            override fun onItemClick(holder: BasicItemViewHolder, position: Int) {
                val item = adapter.item[position]
                if (item.id == HLCacheUtils.user!!.id) {
                    val intent = Intent(this@ContactsActivity, MyProfileActivityV2::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@ContactsActivity, UserProfileActivityV2::class.java)
                    // Other users' ids travel as a string extra, while a tap on the cached user's
                    // own row opens their own profile instead.
                    intent.putExtra(UserProfileActivityV2.USER_ID, item.id.toString())
                    startActivity(intent)
                }
            }
        })
        adapter.setupWithRecyclerView(listView)

        refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        // Runs after the listener is attached, so the first load goes through onRefresh.
        refreshLayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Sends 0 as the user id when no user is cached.
        RequestInterface.userList(HLCacheUtils.user?.id ?: 0L, type, 1, object : RefreshLoadObserver<BaseListResponse<UserInfo>>(refreshLayout) {
            override fun doNext(t: BaseListResponse<UserInfo>) {
                super.doNext(t)
                if (!t.isStatusSuccess()) {
                    return
                }
                // Page and items reset only on success, so a failed refresh keeps the old list and
                // page.
                page = 1
                // Setting the type together with the items keeps the rows tied to the category
                // they were loaded for.
                adapter.type = type
                adapter.item = t.data.toMutableList()
            }
        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With page 2 this requests page 3. page becomes 3 only after a successful response, so a
        // failed load-more asks for page 3 again.
        RequestInterface.userList(HLCacheUtils.user?.id ?: 0L, type, page + 1, object : RefreshLoadObserver<BaseListResponse<UserInfo>>(refreshLayout) {
            override fun doNext(t: BaseListResponse<UserInfo>) {
                super.doNext(t)
                if (!t.isStatusSuccess()) {
                    return
                }
                page ++
                adapter.type = type
                adapter.appendItems(t.data)
            }
        })
    }
}
