/*
 * Shows two lists of promotion tasks from the activity-scoped MyTaskCenterVM: a task list whose
 * rows open the invite screen or claim an award, and a paged list of completed promotion tasks
 * inside a pull-to-refresh layout. Each list has its own MultiTypeAdapter backed by a mutable item
 * list, which a LiveData observer rewrites before notifying the adapter. Setup must run after the
 * view exists, because both init methods look up views with requireView and observe with
 * viewLifecycleOwner. Refresh, load-more and resume all set mPage, and the completion observer
 * reads it to decide whether a result replaces or extends the list.
 */
package com.zalbetix.zj.ui.tasks

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.zj.CompletionPromotionTaskItemVB
import com.zalbetix.zj.adapter.zj.TaskItemVB
import com.zalbetix.zj.adapter.zj.ZJEmptyVB
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.zj.CompletionPromotionTask
import com.zalbetix.zj.model.zj.EmptyViewModel
import com.zalbetix.zj.model.zj.Task
import com.zalbetix.zj.ui.personal.InviteActivityV2
import com.zalbetix.zj.view.decoration.InsetDivider
import com.zalbetix.zj.view.showTaskAwardToast
import com.zalbetix.zj.view_model.MyTaskCenterVM
import online.fenvavel.framework.fragment.BasicFragment

class FragmentPromotionTasks : BasicFragment(R.layout.fragment_promotion_tasks),
    OnRefreshLoadMoreListener {

    private var isDataLoaded = false

    private lateinit var viewModel: MyTaskCenterVM

    private val tasksAdapter = MultiTypeAdapter()
    private val tasksItems = mutableListOf<Any>()

    private val completionTasksAdapter = MultiTypeAdapter()
    private val completionTasksItems = mutableListOf<Any>()
    /**
     * Page of the completion list last requested; 1 means the next result replaces the list, and
     * any higher value means it is appended.
     */
    private var mPage = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping the ViewModel to the hosting activity keeps its data across fragment view
        // recreation and shares it with other users of that activity's store. The cast assumes the
        // host is an AppCompatActivity.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(MyTaskCenterVM::class.java)
        initPromotionTasks()
        initCompletionPromotionTasks()
        loadData()
    }

    private fun initPromotionTasks() {
        tasksAdapter.register(EmptyViewModel::class.java, ZJEmptyVB())
        tasksAdapter.register(Task::class.java, TaskItemVB { position, task ->
            // Unfinished task opens the invite screen, otherwise the award is claimed
            if (task.isCompleted == 0) {
                val context = requireContext()
                context.startActivity(Intent(context, InviteActivityV2::class.java))
            } else {
                // The row update and toast happen inside the callback handed to getTaskAward, not
                // directly on click.
                viewModel.getTaskAward(task.id, 1) {
                    // When count is not -1, the task is switched to state 3 in place and only its
                    // row is redrawn; with -1 only the toast appears.
                    if (task.count != -1) {
                        task.isCompleted = 3
                        tasksAdapter.notifyItemChanged(position)
                    }

                    // The hint embeds the task's rate as a percentage, so rate 5 gives a toast
                    // containing 5%.
                    val hintText = "获得${task.rate}%提纯率"
                    requireContext().showTaskAwardToast(hintText)
                }
            }
        })

        // The adapter holds the same list instance that the observer later clears and refills, so
        // a notify call is enough and items is never reassigned.
        tasksAdapter.items = tasksItems
        requireView().findViewById<RecyclerView>(R.id.tasksRecyclerView).apply {
            adapter = tasksAdapter

            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(InsetDivider(dividerHeight = dip2px(0.5), dividerColor = getColorV2(R.color.white, 0.2f)))
        }

        viewModel.myMyPromotionTasksData.observe(viewLifecycleOwner, Observer {
            tasksItems.clear()
            // A null or empty result becomes a single EmptyViewModel row, so the list shows its
            // empty state instead of nothing.
            if (it.isNullOrEmpty()) {
                tasksItems += EmptyViewModel()
                tasksAdapter.notifyDataSetChanged()
            } else {
                tasksItems.addAll(it)
                tasksAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun initCompletionPromotionTasks() {
        completionTasksAdapter.register(EmptyViewModel::class.java, ZJEmptyVB())
        completionTasksAdapter.register(CompletionPromotionTask::class.java,
            CompletionPromotionTaskItemVB())

        completionTasksAdapter.items = completionTasksItems
        // This fragment handles both pull-to-refresh and load-more for the layout.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshLoadMoreListener(this)

        requireView().findViewById<RecyclerView>(R.id.completionTasksRecyclerView).apply {
            adapter = completionTasksAdapter

            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(InsetDivider(dividerHeight = dip2px(0.5), dividerColor = getColorV2(R.color.white, 0.2f)))
        }

        viewModel.myMyCompletionPromotionTasksData.observe(viewLifecycleOwner, Observer { listData ->
            if (mPage == 1) {
                completionTasksItems.clear()
                if (listData.isNullOrEmpty()) {
                    completionTasksItems += EmptyViewModel()
                    completionTasksAdapter.notifyDataSetChanged()
                } else {
                    completionTasksItems.addAll(listData)
                    completionTasksAdapter.notifyDataSetChanged()
                }

                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .finishRefresh(true)
            } else {
                // Later pages are appended without an empty-row check; an empty page adds nothing
                // and, being shorter than the page size, ends paging.
                completionTasksItems.addAll(listData)

                // A page shorter than the configured page size is treated as the last one. With
                // pageSize 10, 4 items arriving onto 20 rows grow the list to 24, rows 20 to 23
                // are inserted, and load-more is switched off.
                if (listData.size < viewModel.pagedRequest.pageSize) {
                    completionTasksAdapter.notifyItemRangeInserted(completionTasksItems.size - listData.size, listData.size)
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        .finishLoadMoreWithNoMoreData()
                } else {
                    // A full page inserts its rows at the old end and leaves load-more enabled for
                    // the next page.
                    completionTasksAdapter.notifyItemRangeInserted(completionTasksItems.size - listData.size, listData.size)
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        .finishLoadMore(true)
                }
            }
        })
    }

    /**
     * Requests whatever mPage holds, which is 1 right after creation.
     */
    fun loadData() {
        viewModel.getMyPromotionTasks(mPage)
    }

    override fun onResume() {
        super.onResume()

        // Resetting to page 1 makes the next result replace the list, so coming back to this tab
        // shows a fresh first page.
        mPage = 1
        viewModel.getMyPromotionTasks(mPage)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request so that the observer, which reads mPage when the
        // result arrives, appends rather than replaces.
        mPage++
        viewModel.getMyPromotionTasks(mPage)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // This is the same reset as onResume; the observer's page-1 branch then calls
        // finishRefresh.
        mPage = 1
        viewModel.getMyPromotionTasks(mPage)
    }
}
