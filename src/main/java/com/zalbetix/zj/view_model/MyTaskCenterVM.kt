/*
 * Loads a user's task center summary and its task lists (novice, daily, promotion and completed
 * promotion), and sends task completion records and reward claims. Each method starts a coroutine
 * in viewModelScope and calls HttpManager.zjApiService. Each non-null response goes through
 * handleZJResponse, and its status decides whether the payload is kept or the server message is
 * shown as a toast. Each loaded payload goes into its own LiveData. Exceptions are printed, and
 * they get a toast only when caught on the main looper. After a reward claim, the code broadcasts
 * a status event and calls start() again so the summary reloads.
 */
package com.zalbetix.zj.view_model

import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.model.zj.CompletionPromotionTask
import com.zalbetix.zj.model.zj.MessageResp
import com.zalbetix.zj.model.zj.MyTaskCenter
import com.zalbetix.zj.model.zj.Task
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.network.request.PagedRequest
import com.zalbetix.zj.showToast
import kotlinx.coroutines.launch
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.vm.ZJVM
import retrofit2.HttpException

class MyTaskCenterVM : ZJVM() {

    val pagedRequest = PagedRequest()

    /**
     * Filled by start(). It is set to null when the response is null or has a failure status, so
     * observers must accept a null value.
     */
    val myTaskCenterData = MutableLiveData<MyTaskCenter>()
    /**
     * Filled by getMyNoviceTasks. Each call replaces the list with one page, so merging pages is
     * left to the observer.
     */
    val myNoviceTasksData = MutableLiveData<List<Task>>()
    val myMyDailyTasksData = MutableLiveData<List<Task>>()
    /**
     * Filled by the first request in getMyPromotionTasks. The completed list in the next field
     * comes from the second request.
     */
    val myMyPromotionTasksData = MutableLiveData<List<Task>>()
    val myMyCompletionPromotionTasksData = MutableLiveData<List<CompletionPromotionTask>>()

    fun start() {
        startForContext {
            // The request runs in viewModelScope, so it is cancelled when this ViewModel is
            // cleared, and no LiveData is updated after that.
            viewModelScope.launch {
                try {
                    val result = HttpManager.zjApiService.getMyTaskCenter()
                    var data: MyTaskCenter? = null
                    // A null result skips both the data and the toast, leaving data null for the
                    // assignment below.
                    result?.let {
                        // handleZJResponse runs before the status check. Anything it throws jumps
                        // to the catch block, so the LiveData keeps its previous value instead of
                        // being set to null.
                        handleZJResponse(it)
                        if (it.isStatusSuccess) {
                            data = it.data
                        } else {
                            HLApplication.getInstance().showToast(it.message)
                        }
                    }
                    // Assigning value directly needs the main thread. viewModelScope uses the main
                    // dispatcher by default, so this holds unless the coroutine context is
                    // changed.
                    myTaskCenterData.value = data
                } catch (t: Exception) {
                    t.printStackTrace()
                    // Toasts only show when the catch runs on the main looper. A ZJException shows
                    // its own msg, and an HttpException shows a fixed retry message. Any other
                    // exception, such as a JSON parsing error, is only printed.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        if (t is ZJException) {
                            Toast.makeText(HLApplication.getInstance(), t.msg, Toast.LENGTH_SHORT).show()
                        } else if (t is HttpException) {
                            Toast.makeText(
                                HLApplication.getInstance(),
                                "服务器开小差了，请重试",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    fun getMyNoviceTasks(page: Int) {
        viewModelScope.launch {
            try {
                // Each call builds a fresh request and sets only pageNum, so pageSize keeps
                // PagedRequest's default. For example, getMyNoviceTasks(2) asks for the second
                // page at that default size.
                val request: PagedRequest = PagedRequest()
                request.pageNum = page
                val result = HttpManager.zjApiService.getMyNoviceTasks(ZJRequestInterface.toRequestBody(request))
                var data: List<Task>? = null
                result?.let {
                    handleZJResponse(it)
                    if (it.isStatusSuccess) {
                        data = it.data
                    } else {
                        HLApplication.getInstance().showToast(it.message)
                    }
                }
                myNoviceTasksData.value = data
            } catch (t: Exception) {
                t.printStackTrace()
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (t is ZJException) {
                        Toast.makeText(HLApplication.getInstance(), t.msg, Toast.LENGTH_SHORT).show()
                    } else if (t is HttpException) {
                        Toast.makeText(
                            HLApplication.getInstance(),
                            "服务器开小差了，请重试",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    fun getMyDailyTasks(page: Int) {
        viewModelScope.launch {
            try {
                val request: PagedRequest = PagedRequest()
                request.pageNum = page
                // Same flow as getMyNoviceTasks, but the result goes to myMyDailyTasksData.
                val result = HttpManager.zjApiService.getMyDailyTasks(ZJRequestInterface.toRequestBody(request))
                var data: List<Task>? = null
                result?.let {
                    handleZJResponse(it)
                    if (it.isStatusSuccess) {
                        data = it.data
                    } else {
                        HLApplication.getInstance().showToast(it.message)
                    }
                }
                myMyDailyTasksData.value = data
            } catch (t: Exception) {
                t.printStackTrace()
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (t is ZJException) {
                        Toast.makeText(HLApplication.getInstance(), t.msg, Toast.LENGTH_SHORT).show()
                    } else if (t is HttpException) {
                        Toast.makeText(
                            HLApplication.getInstance(),
                            "服务器开小差了，请重试",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    // Loads the first 50 promotion tasks, then the completed promotion tasks of the given page
    fun getMyPromotionTasks(page: Int) {
        viewModelScope.launch {
            try {
                val request: PagedRequest = PagedRequest()
                // The promotion list always requests page 1 with 50 items, whatever page is
                // passed. Only the completed list below uses page.
                request.pageNum = 1
                request.pageSize = 50
                val result = HttpManager.zjApiService.getMyPromotionTasks(ZJRequestInterface.toRequestBody(request))
                var data: List<Task>? = null
                result?.let {
                    handleZJResponse(it)
                    if (it.isStatusSuccess) {
                        data = it.data
                    } else {
                        HLApplication.getInstance().showToast(it.message)
                    }
                }
                // This is set before the second request starts. If the completed-task request
                // throws, the promotion list is already updated while the completed list keeps its
                // old value.
                myMyPromotionTasksData.value = data


                val completedRequest: PagedRequest = PagedRequest()
                completedRequest.pageNum = page
                // The second request runs only after the first has finished in the same coroutine,
                // so the two are sequential, not parallel.
                val completedResult =
                    HttpManager.zjApiService.getMyCompletionPromotionTasks(ZJRequestInterface.toRequestBody(completedRequest))
                var completedTasks: List<CompletionPromotionTask>? = null
                completedResult?.let {
                    handleZJResponse(it)
                    if (it.isStatusSuccess) {
                        completedTasks = it.data
                    } else {
                        HLApplication.getInstance().showToast(it.message)
                    }
                }
                // completedTasks is null when the response is null or has a failure status, and
                // that null is published.
                myMyCompletionPromotionTasksData.value = completedTasks


            } catch (t: Exception) {
                t.printStackTrace()
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (t is ZJException) {
                        Toast.makeText(HLApplication.getInstance(), t.msg, Toast.LENGTH_SHORT).show()
                    } else if (t is HttpException) {
                        Toast.makeText(
                            HLApplication.getInstance(),
                            "服务器开小差了，请重试",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * success runs whenever no exception is thrown, including after a failure status has shown its
     * toast. Callers cannot tell the two cases apart from the callback alone.
     */
    fun addTaskCompletionRecord(taskId: Int, success: () -> Unit) {
        val map =
            mapOf(
                "taskId" to taskId
            )
        // The body is serialized on the calling thread before the coroutine starts, so taskId is
        // fixed at call time.
        val body = ZJRequestInterface.toRequestBody(map)
        viewModelScope.launch {
            try {
                val result = HttpManager.zjApiService.addTaskCompletionRecord(body)
                var data: MessageResp? = null
                result?.let {
                    handleZJResponse(it)
                    if (it.isStatusSuccess) {
                        data = it.data
                    } else {
                        HLApplication.getInstance().showToast(it.message)
                    }
                }
                success.invoke()
            } catch (t: Exception) {
                t.printStackTrace()
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (t is ZJException) {
                        Toast.makeText(HLApplication.getInstance(), t.msg, Toast.LENGTH_SHORT).show()
                    } else if (t is HttpException) {
                        Toast.makeText(
                            HLApplication.getInstance(),
                            "服务器开小差了，请重试",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * The request sends both taskId and taskType. The same completion rule as
     * addTaskCompletionRecord applies, so success also runs after a failure status.
     */
    fun getTaskAward(taskId: Int, taskType: Int, success: () -> Unit) {
        val map =
            mapOf(
                "taskId" to taskId,
                "taskType" to taskType
            )
        val body = ZJRequestInterface.toRequestBody(map)
        viewModelScope.launch {
            try {
                val result = HttpManager.zjApiService.getTaskAward(body)
                var data: MessageResp? = null
                result?.let {
                    handleZJResponse(it)
                    if (it.isStatusSuccess) {
                        data = it.data
                    } else {
                        HLApplication.getInstance().showToast(it.message)
                    }
                }

                // Observers of notify_task_status receive true after every claim that does not
                // throw, whether or not the server reported success.
                LiveEventBus.get<Boolean>("notify_task_status").post(true)
                // start() launches its own coroutine and is not awaited. success.invoke()
                // therefore runs before the reloaded summary reaches myTaskCenterData.
                start()
                success.invoke()
            } catch (t: Exception) {
                t.printStackTrace()
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (t is ZJException) {
                        Toast.makeText(HLApplication.getInstance(), t.msg, Toast.LENGTH_SHORT).show()
                    } else if (t is HttpException) {
                        Toast.makeText(
                            HLApplication.getInstance(),
                            "服务器开小差了，请重试",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

}
