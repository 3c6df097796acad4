/*
 * Shows the paged daily task list from the activity-scoped MyTaskCenterVM and handles taps on task
 * rows. First view creation, onResume, pull-to-refresh and load-more each set mPage and then call
 * loadData. The myMyDailyTasksData observer reads mPage to decide whether to replace mItems or
 * append to it, so mPage must change before each request. A task with isCompleted 0 opens the
 * sign-in dialog, switches MainActivityV2 to a tab or closes the task center; any other value
 * requests the task's award.
 */
package com.zalbetix.zj.ui.tasks

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.allen.library.SuperButton
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.zj.TaskItemVB
import com.zalbetix.zj.adapter.zj.ZJEmptyVB
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.zj.EmptyViewModel
import com.zalbetix.zj.model.zj.Task
import com.zalbetix.zj.model.zj.TaskType
import com.zalbetix.zj.showToast
import com.zalbetix.zj.view.commondialog.CommonDialog
import com.zalbetix.zj.view.decoration.InsetDivider
import com.zalbetix.zj.view.showTaskAwardToast
import com.zalbetix.zj.view_model.MyTaskCenterVM

import kotlinx.android.synthetic.main.fragment_common_tasks.*

import online.fenvavel.framework.activity.AppManager
import online.fenvavel.framework.fragment.BasicFragment

class FragmentDailyTasks : BasicFragment(R.layout.fragment_common_tasks), OnRefreshLoadMoreListener {

    /**
     * Scoped to the host activity, so other fragments that fetch it from that activity get this
     * same instance.
     */
    private lateinit var viewModel: MyTaskCenterVM
    val mAdapter = MultiTypeAdapter()
    /**
     * Holds Task rows, or exactly one EmptyViewModel when the first page comes back empty.
     */
    private val mItems = mutableListOf<Any>()
    /**
     * Page of the most recent request, starting at 1; the observer treats page 1 as a full reload.
     */
    private var mPage = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(MyTaskCenterVM::class.java)
        mAdapter.register(EmptyViewModel::class.java, ZJEmptyVB())
        // The callback gets the tapped row's position and its Task, so branches below can update
        // that row in place.
        mAdapter.register(Task::class.java, TaskItemVB { position, task ->
            if (task.isCompleted == 0) { //去做任务

                when (task.id) {
                    TaskType.TASK_SIGN_IN -> { //签到
                        // The row changes locally only once the dialog's sign-in call reports
                        // back, without reloading the list.
                        showSignInDialog {
                            task.completionCount++
                            task.isCompleted = 1
                            mAdapter.notifyItemChanged(position)
                        }
                    }

                    TaskType.TASK_VIDEO_LIKE, TaskType.TASK_WATCH_A_VIDEO -> { //打开主页并切换到标签 1
                        val context = requireContext()
                        val intent =
                            Intent(context, MainActivityV2::class.java).putExtra(
                                MainActivityV2.CHECK_TAB, MainActivityV2.TAB_VIDEO
                            )
                        context.startActivity(intent)
                    }

                    TaskType.TASK_CHAT, TaskType.TASK_SUBSCRIBE -> { //打开主页并切换到标签 0
                        val context = requireContext()
                        val intent =
                            Intent(context, MainActivityV2::class.java).putExtra(
                                MainActivityV2.CHECK_TAB, MainActivityV2.TAB_HOME
                            )
                        context.startActivity(intent)
                    }

                    TaskType.TASK_POST_A_PHOTO, TaskType.TASK_POST_A_VIDEO, TaskType.TASK_POST_AN_ACTIVITY,
                    TaskType.TASK_SHARE -> { //关闭任务中心
                        // Finishes MyTaskCenterActivity through AppManager, not through this
                        // fragment's own activity.
                        AppManager.getAppManager().finishActivity(MyTaskCenterActivity::class.java)
                    }
                }

            } else { //领取任务
                viewModel.getTaskAward(task.id, 2) {
                    // With count -1 the row keeps its state; otherwise isCompleted becomes 3 and
                    // the row is redrawn, while the award toast shows either way.
                    if (task.count != -1) {
                        task.isCompleted = 3
                        mAdapter.notifyItemChanged(position)
                    }
                    val award = "获得${task.rate}%提纯率"
                    requireContext().showTaskAwardToast(award)
                }
            }

        })

        // The observer changes mItems and then sends the matching notify call to mAdapter.
        mAdapter.items = mItems
        refreshLayout.setOnRefreshLoadMoreListener(this)
        tasksRecyclerView.adapter = mAdapter
        tasksRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        tasksRecyclerView.addItemDecoration(
            InsetDivider(
                dividerHeight = dip2px(0.5),
                dividerColor = getColorV2(R.color.white, 0.2f)
            )
        )

        // Bound to viewLifecycleOwner, so updates stop reaching this view once it is destroyed.
        viewModel.myMyDailyTasksData.observe(viewLifecycleOwner, Observer {
            if (mPage == 1) {
                mItems.clear()
                // A null or empty first page shows one placeholder row instead of tasks.
                if (it.isNullOrEmpty()) {
                    mItems.add(EmptyViewModel())
                    mAdapter.notifyDataSetChanged()
                } else {
                    mItems.addAll(it)
                    mAdapter.notifyDataSetChanged()
                }
                refreshLayout.finishRefresh(true)
            } else {
                mItems.addAll(it)
                // A short page marks the end: with pageSize 10, 10 rows shown and 3 returned,
                // mItems grows to 13, rows 10 to 12 are inserted and load-more is closed.
                if (it.size < viewModel.pagedRequest.pageSize) {
                    mAdapter.notifyItemRangeInserted(mItems.size - it.size, it.size)
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mAdapter.notifyItemRangeInserted(mItems.size - it.size, it.size)
                    refreshLayout.finishLoadMore(true)
                }
            }
        })
        // Initial request for page 1; onResume, which follows on first display, requests it again.
        loadData(mPage)
    }

    /**
     * Tapping the dialog's button records TASK_SIGN_IN; when that call's callback runs, a toast
     * shows, the dialog closes and signInSuccess runs.
     */
    fun showSignInDialog(signInSuccess: () -> Unit) {

        val dialog = CommonDialog(R.layout.dialog_sign_in) { view, dialog ->
            val btnSignIn = view.findViewById<SuperButton>(R.id.btnSignIn)
            btnSignIn.setOnAvoidMultipleClickListener {
                viewModel.addTaskCompletionRecord(TaskType.TASK_SIGN_IN) {
                    showToast("签到成功！")
                    dialog.dismiss()
                    signInSuccess()
                }
            }
        }
        dialog.show(childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1, so the observer replaces the whole list with fresh
        // data.
        mPage = 1
        loadData(mPage)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request so the observer treats the response as an append.
        mPage++
        loadData(mPage)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPage = 1
        loadData(mPage)
    }

    /**
     * Results arrive only through myMyDailyTasksData, not as a return value.
     */
    fun loadData(page: Int) {
        viewModel.getMyDailyTasks(page)
    }

    private var isDataLoaded: Boolean = false

}
