/*
 * Shows the novice task list in a paged RecyclerView backed by a MyTaskCenterVM shared at activity
 * scope. Every load goes through loadData to the view model, and results return only through the
 * myNoviceTasksData observer, which reads mPage to decide whether to replace or append. Refresh,
 * load-more and onResume all set mPage before calling loadData. Tapping a task with isCompleted 0
 * routes by task id: the sign-in dialog, MainActivityV2 on a tab, or closing MyTaskCenterActivity.
 * Tapping any other task requests its award.
 */
package com.zalbetix.zj.ui.tasks

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.SuperButton
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.showToast
import com.zalbetix.zj.adapter.zj.TaskItemVB
import com.zalbetix.zj.adapter.zj.ZJEmptyVB
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.EmptyViewModel
import com.zalbetix.zj.model.zj.Task
import com.zalbetix.zj.model.zj.TaskType
import com.zalbetix.zj.view.showTaskAwardToast
import com.zalbetix.zj.view.commondialog.CommonDialog
import com.zalbetix.zj.view.decoration.InsetDivider
import com.zalbetix.zj.view_model.MyTaskCenterVM
import online.fenvavel.framework.activity.AppManager
import online.fenvavel.framework.fragment.BasicFragment

/**
 * 新手任务
 */
class FragmentNoviceTasks : BasicFragment(R.layout.fragment_common_tasks), OnRefreshLoadMoreListener {

    /**
     * Obtained with the host activity as owner, so other fragments of that activity that ask for
     * MyTaskCenterVM get this same instance and its LiveData.
     */
    private lateinit var viewModel: MyTaskCenterVM
    val mAdapter = MultiTypeAdapter()
    /**
     * The adapter is given this list itself, so changes to it show only after the matching notify
     * call.
     */
    private val mItems = mutableListOf<Any>()
    /**
     * Page of the latest request. A value of 1 makes the observer clear and replace the list, and
     * any higher value makes it append.
     */
    private var mPage = 1

    private var isDataLoaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the host activity is not an AppCompatActivity.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(MyTaskCenterVM::class.java)
        mAdapter.register(EmptyViewModel::class.java, ZJEmptyVB())

        val itemClick: (position: Int, task: Task) -> Unit = { i: Int, task: Task ->
            if (task.isCompleted == 0) { // 没有完成的任务
                when (task.id) {
                    TaskType.TASK_SIGN_IN -> { // 签到
                        showSignInDialog {
                            // The task object is changed in place and only row i is redrawn, with
                            // no list reload.
                            task.completionCount += 1
                            task.isCompleted = 1
                            mAdapter.notifyItemChanged(i)
                        }
                    }
                    TaskType.TASK_VIDEO_LIKE, TaskType.TASK_WATCH_A_VIDEO -> {
                        val context = requireContext()
                        val intent = Intent(context, MainActivityV2::class.java)
                        intent.putExtra(MainActivityV2.CHECK_TAB, MainActivityV2.TAB_VIDEO)
                        context.startActivity(intent)
                    }
                    TaskType.TASK_CHAT, TaskType.TASK_SUBSCRIBE -> {
                        val context = requireContext()
                        val intent = Intent(context, MainActivityV2::class.java)
                        intent.putExtra(MainActivityV2.CHECK_TAB, MainActivityV2.TAB_HOME)
                        context.startActivity(intent)
                    }
                    TaskType.TASK_POST_A_PHOTO, TaskType.TASK_POST_A_VIDEO, TaskType.TASK_POST_AN_ACTIVITY,
                    TaskType.TASK_VIDEO_VALIDATION, TaskType.TASK_SHARE -> {
                        AppManager.getAppManager().finishActivity(MyTaskCenterActivity::class.java)
                    }
                }
            } else { // 领取对应的任务
                // Reached for every isCompleted value other than 0, including 3.
                viewModel.getTaskAward(task.id, 1) {
                    // A count of -1 leaves the row as it is. Any other count marks it 3 and
                    // redraws it, but the toast shows in both cases.
                    if (task.count != -1) {
                        task.isCompleted = 3
                        mAdapter.notifyItemChanged(i)
                    }
                    val toastText = "获得${task.rate}%提纯率"
                    requireContext().showTaskAwardToast(toastText)
                }
            }
        }
        mAdapter.register(Task::class.java, TaskItemVB(itemClick))
        mAdapter.items = mItems

        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(this)

        val recyclerView = view.findViewById<RecyclerView>(R.id.tasksRecyclerView)
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(
            InsetDivider(
                0, 0.5.dip2px(), getColorV2(R.color.white, 0.2f), 0, 0
            )
        )

        // Later pages are inserted after the existing rows. For example, with pageSize 10 and 10
        // rows shown, a page 2 of 4 items makes mItems size 14. It then inserts 4 rows from
        // position 10 and stops load-more, since 4 < 10.
        viewModel.myNoviceTasksData.observe(
            viewLifecycleOwner
        ) { list ->
            if (mPage == 1) {
                mItems.clear()
                // A null or empty first page shows a single EmptyViewModel row in place of tasks.
                if (list.isNullOrEmpty()) {
                    mItems.add(EmptyViewModel())
                    mAdapter.notifyDataSetChanged()
                } else {
                    mItems.addAll(list)
                    mAdapter.notifyDataSetChanged()
                }
                view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(true)
            } else {
                mItems.addAll(list)
                if (list.size < viewModel.pagedRequest.pageSize) {
                    mAdapter.notifyItemRangeInserted(mItems.size - list.size, list.size)
                    view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        .finishLoadMoreWithNoMoreData()
                } else {
                    mAdapter.notifyItemRangeInserted(mItems.size - list.size, list.size)
                    view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(true)
                }
            }
        }

        loadData(mPage)
    }

    /**
     * The callback runs only after addTaskCompletionRecord reports success, and the dialog is
     * dismissed just before it.
     */
    fun showSignInDialog(signInSuccess: () -> Unit) {
        CommonDialog(R.layout.dialog_sign_in) { view, dialog ->
            view.findViewById<SuperButton>(R.id.btnSignIn)
                .setOnAvoidMultipleClickListener {
                    viewModel.addTaskCompletionRecord(TaskType.TASK_SIGN_IN) {
                        showToast("签到成功！")
                        dialog.dismiss()
                        signInSuccess.invoke()
                    }
                }
        }.show(childFragmentManager)
    }

    /**
     * Each resume resets to page 1, so the list is rebuilt from scratch and any appended pages are
     * dropped.
     */
    override fun onResume() {
        super.onResume()
        mPage = 1
        loadData(mPage)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is increased before the request, so the observer treats the reply as an append.
        mPage += 1
        loadData(mPage)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPage = 1
        loadData(mPage)
    }

    /**
     * Returns nothing. The page's data arrives later through the myNoviceTasksData observer set up
     * in onViewCreated.
     */
    fun loadData(page: Int) {
        viewModel.getMyNoviceTasks(page)
    }
}
