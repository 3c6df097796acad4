/*
 * Keeps one fragment per tab, created on first selection and found again by tag after a recreate.
 * selectTab is the only place that adds, shows or hides them, and it records the shown tab in
 * currentTab. onCreate wires the tab and publish clicks, shows the requested tab, and starts the
 * unread badge, location, daily check-in, video quota and IM sign-in; onNewIntent switches tabs on
 * a running screen. The check-in chain runs checkDailyCheckIn, showSignInDialog, signIn, and once
 * today's date is stored in ZJCacheUtils.sigInDateTime the check is skipped for the rest of that
 * day.
 */
package com.zalbetix.zj

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.allen.library.SuperButton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yanzhenjie.permission.AndPermission
import com.zalbetix.zj.eventbus.LiveEventBusTags
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.StatusResp
import com.zalbetix.zj.model.zj.TaskType
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.network.request.HLBasicObserver
import com.zalbetix.zj.ui.home.HomeFragmentV2
import com.zalbetix.zj.ui.message.MessageFragmentV2
import com.zalbetix.zj.ui.video.VideoListFragmentV2
import com.zalbetix.zj.ui.zone.ZoneFragment
import com.zalbetix.zj.ui.zone.publish.PublishActivity
import com.zalbetix.zj.ui.zone.publish.PublishFootprintActivity
import com.zalbetix.zj.utils.video.VideoConfig
import com.zalbetix.zj.utils.AuthorityManager
import com.zalbetix.zj.utils.LocationHelperV2
import com.zalbetix.zj.utils.rxlifecycle.addToOwner
import com.zalbetix.zj.utils.rxlifecycle.checkResponse
import com.zalbetix.zj.view.BottomActionDialog
import com.zalbetix.zj.view.commondialog.CommonDialog
import com.zalbetix.zj.view_model.MessageVB
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlinx.coroutines.launch
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.network.BaseDataResponse
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.utils.DateFormatUtils
import retrofit2.HttpException

/**
 * 主页：首页、短视频、圈子、消息四个标签，extra [CHECK_TAB] 指定打开的标签
 */
class MainActivityV2 : BaseActivity(R.layout.activity_main_v2) {

    companion object {
        /**
         * Read in onCreate and onNewIntent; a value outside 0 to 3 opens the home tab.
         */
        const val CHECK_TAB = "check_tab"

        const val TAB_HOME = 0
        const val TAB_VIDEO = 1
        const val TAB_ZONE = 2
        const val TAB_MESSAGE = 3
    }

    /**
     * Tab views in tab order; the index is the tab number.
     */
    private val tabViews: List<View> by lazy {
        listOf(
            findViewById(R.id.tab_home),
            findViewById(R.id.tab_video),
            findViewById(R.id.tab_zone),
            findViewById(R.id.tab_message)
        )
    }

    /**
     * The index is the tab number; null means the tab has not been shown since this activity was
     * created and was not restored.
     */
    private val fragments = arrayOfNulls<Fragment>(4)
    /**
     * -1 matches no tab, so the first selectTab always runs its transaction.
     */
    private var currentTab = -1

    private var locationHelper: LocationHelperV2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragments restored after a recreate are found again by tag instead of added twice.
        for (i in fragments.indices) {
            fragments[i] = supportFragmentManager.findFragmentByTag(tabTag(i))
        }
        tabViews.forEachIndexed { index, view ->
            view.setOnClickListener { selectTab(index) }
        }
        findViewById<ImageView>(R.id.iv_publish).setOnAvoidMultipleClickListener {
            publish()
        }
        // After a recreate currentTab is -1 again, so this call hides the restored fragments and
        // shows the chosen one.
        selectTab(intent.getIntExtra(CHECK_TAB, TAB_HOME))

        initEventBus()
        startLocation()
        checkDailyCheckIn()
        // The short-video tab checks the watch quota before each play; "-1" only asks for it.
        VideoConfig.updateConfig(this, "-1")
        // Signs the user in to IM (chat, conversation list, offline push) with the server's signature.
        ZJCacheUtils.user?.let { ZJRequestInterface.getUserImSig(it.id) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Push clicks and task buttons reopen this screen with the tab to show.
        intent?.let {
            // setIntent keeps getIntent current; an intent without CHECK_TAB leaves the shown tab
            // as it is.
            setIntent(it)
            if (it.hasExtra(CHECK_TAB)) {
                selectTab(it.getIntExtra(CHECK_TAB, TAB_HOME))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The message tab loads the counts itself when it is shown; otherwise they are loaded
        // here for the tab's badge.
        if (currentTab != TAB_MESSAGE) {
            ViewModelProviders.of(this).get(MessageVB::class.java).loadMessageUnread()
        }
    }

    /**
     * For example main_tab_2 for the zone tab; onCreate uses this tag to find fragments again.
     */
    private fun tabTag(index: Int) = "main_tab_$index"

    private fun createFragment(index: Int): Fragment = when (index) {
        TAB_VIDEO -> VideoListFragmentV2()
        TAB_ZONE -> ZoneFragment()
        TAB_MESSAGE -> MessageFragmentV2()
        else -> HomeFragmentV2()
    }

    /**
     * Shows the tab's fragment and hides the others. Hidden fragments are held at STARTED, so they
     * get onPause (the video tab stops playing) and onResume when shown again.
     */
    fun selectTab(index: Int) {
        // For example 7 or -1 both open TAB_HOME.
        val tab = if (index in fragments.indices) index else TAB_HOME
        // Selecting the shown tab again does nothing, so no transaction is committed.
        if (tab == currentTab) return
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i != tab && fragment != null && fragment.isAdded) {
                transaction.hide(fragment)
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
        // A new fragment is stored in its slot and added with its tag in the same transaction as
        // the hides.
        val target = fragments[tab] ?: createFragment(tab).also {
            fragments[tab] = it
            transaction.add(R.id.fl_container, it, tabTag(tab))
        }
        transaction.show(target)
        // Raising the target back to RESUMED undoes the STARTED cap it got when it was hidden.
        transaction.setMaxLifecycle(target, Lifecycle.State.RESUMED)
        // Allowing state loss lets a selection arrive after onSaveInstanceState, as it can from
        // onNewIntent, without an exception; such a change may not survive a recreate.
        transaction.commitAllowingStateLoss()
        currentTab = tab
        // Marks only the chosen tab view as selected, so their selected-state drawables follow the
        // tab.
        tabViews.forEachIndexed { i, view -> view.isSelected = i == tab }
    }

    private fun initEventBus() {
        // 消息未读数，显示在消息标签上
        LiveEventBus.get(LiveEventBusTags.NOTIFY_UN_LOOK_COUNT, Int::class.java)
            .observe(this, Observer { count ->
                findViewById<TextView>(R.id.tv_message_unread)?.apply {
                    // For example 5 shows 5 and 150 shows 99+, while 0, a negative count or null
                    // hides the badge.
                    if (count != null && count > 0) {
                        text = if (count > 99) "99+" else count.toString()
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            })
    }

    /**
     * 定位，成功后更新 gps 请求头和所在区县
     */
    private fun startLocation() {
        locationHelper = LocationHelperV2(this)
        // A denial does nothing, so the screen keeps running without location.
        AndPermission.with(this)
            .runtime()
            .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .onGranted { locationHelper?.startLocation() }
            .onDenied { }
            .start()
    }

    /**
     * 发布：先校验会员或视频认证，再由服务端校验，通过后选择发布活动或动态
     */
    private fun publish() {
        // A local refusal stops here; the server check in publishCheck runs its block only when it
        // passes.
        if (!AuthorityManager.isCanPublish(this)) return
        AuthorityManager.publishCheck(this) {
            BottomActionDialog(this, listOf("发布活动", "发布动态"))
                .setOnActionClickListener(object : BottomActionDialog.OnActionClickListener {
                    override fun onActionClick(position: Int) {
                        // Position 0 is the first action; every other position opens the footprint
                        // publisher.
                        val target = if (position == 0) {
                            PublishActivity::class.java
                        } else {
                            PublishFootprintActivity::class.java
                        }
                        startActivity(Intent(this@MainActivityV2, target))
                    }
                })
                .show()
        }
    }

    /**
     * 每日签到：今天在本机签过就不再查询；未签到时弹出签到框
     */
    private fun checkDailyCheckIn() {
        // today is compared as text with the stored date, so it must keep the same format that
        // doNext and signIn store.
        val today = DateFormatUtils.date2string(Date(), "yyyy-MM-dd")
        // Logged-out users are never asked; after a stored match no request is made until the date
        // string changes.
        if (!ZJCacheUtils.isLogin || ZJCacheUtils.sigInDateTime == today) return
        HttpManager.zjApiService.isDailyCheckIn()
            .compose(checkResponse())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HLBasicObserver<BaseDataResponse<StatusResp>>(this) {
                override fun doNext(t: BaseDataResponse<StatusResp>) {
                    super.doNext(t)
                    // Status 1: already signed in today.
                    if (t.data?.status == 1) {
                        ZJCacheUtils.sigInDateTime = today
                    } else {
                        // Any other status, or missing data, opens the sign-in dialog without
                        // storing the date, so the check runs again on the next launch.
                        showSignInDialog(today)
                    }
                }
            })
            .addToOwner(this)
    }

    private fun showSignInDialog(today: String) {
        CommonDialog(R.layout.dialog_sign_in) { view, dialog ->
            view.findViewById<SuperButton>(R.id.btnSignIn).setOnAvoidMultipleClickListener {
                // The dialog closes only after a successful sign-in; on failure it stays open for
                // another try.
                signIn(today) {
                    dialog.dismiss()
                }
            }
        }.show(supportFragmentManager)
    }

    private fun signIn(today: String, success: () -> Unit) {
        val body = ZJRequestInterface.toRequestBody(mapOf("taskId" to TaskType.TASK_SIGN_IN))
        // lifecycleScope cancels the request when the activity is destroyed.
        lifecycleScope.launch {
            try {
                val result = HttpManager.zjApiService.addTaskCompletionRecord(body)
                // Any exception thrown by the request or by handleZJResponse is caught below.
                handleZJResponse(result)
                if (result.isStatusSuccess) {
                    // Storing today stops checkDailyCheckIn from asking again today.
                    ZJCacheUtils.sigInDateTime = today
                    showToast("签到成功！")
                    // 任务状态变了，任务列表刷新
                    LiveEventBus.get<Boolean>(LiveEventBusTags.NOTIFY_TASK_STATUS).post(true)
                    success()
                } else {
                    showToast(result.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions other than ZJException and HttpException, including a cancellation,
                // are only printed.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (e is ZJException) {
                        Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                    } else if (e is HttpException) {
                        Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
