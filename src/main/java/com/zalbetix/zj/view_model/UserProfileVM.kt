/*
 * A profile-screen view model. initData loads one user's main page into userInfo and isFollow,
 * then records a visit. The later actions (viewChat, blacklistOrReport, followUser, the list
 * screens and privateChat) read the target id from userInfo.value, so they depend on initData
 * having filled it. Each action runs inside startForContext, whose receiver supplies the context
 * for loading dialogs, the fragment manager and activity launches. Network work runs in
 * viewModelScope, and failures become toasts only when they are caught on the main thread. A
 * private startActivity extension copies its key/value pairs into intent extras by value type.
 */
package com.zalbetix.zj.view_model

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.allen.library.SuperButton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.im.IMManager
import com.zalbetix.zj.model.zj.MessageResp
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import com.zalbetix.zj.ui.pay.PayViewContactActivity
import com.zalbetix.zj.ui.personal.LikeMeListActivity
import com.zalbetix.zj.ui.personal.LoveUserListActivity
import com.zalbetix.zj.ui.personal.ReportActivityV2
import com.zalbetix.zj.ui.personal.UserLoveListActivity
import com.zalbetix.zj.ui.personal.VipActivityV2
import com.zalbetix.zj.view.BottomActionDialog
import com.zalbetix.zj.view.commondialog.CommonDialog
import java.io.Serializable
import kotlinx.coroutines.launch
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.vm.ZJVM
import retrofit2.HttpException

class UserProfileVM : ZJVM() {

    /**
     * Holds the profile from userMainPage. It is assigned only when the response succeeds and
     * carries data, and every action below takes the target id from it.
     */
    val userInfo = MutableLiveData<ZJUserInfo>()
    /**
     * Follow state as 0 or 1, seeded from userInfo.isFollowing. followUser treats any value other
     * than 0, including null, as "following".
     */
    val isFollow = MutableLiveData<Int>()
    /**
     * Set to true when viewChat receives code 9003 or 9004. Nothing in this class sets it back to
     * false.
     */
    val viewContact = MutableLiveData<Boolean>()

    /**
     * The loading dialog is shown only when showProgress is true, and it is hidden on both the
     * success path and the error path. A non-success response shows its message as a toast and
     * leaves userInfo and isFollow unchanged.
     */
    fun initData(customerUserId: String, showProgress: Boolean = false) {
        startForContext {
            viewModelScope.launch {
                try{
                    if(showProgress){
                        LoadingDialog.show(this@startForContext)
                    }
                    // If the response is null, info stays null and neither LiveData is updated.
                    val response = ZJRequestInterface.toRequestBody(mapOf("customerUserId" to customerUserId)).run {
                        HttpManager.zjApiService.userMainPage(this)
                    }
                    val info: ZJUserInfo? = response?.let {
                        it.handleZJResponse()
                        if (it.isStatusSuccess()) {
                            it.data
                        } else {
                            HLApplication.instance.showToast(it.message)
                            null
                        }
                    }
                    if (info != null) {
                        userInfo.value = info
                        // Copied from the value just assigned, so both LiveData describe the same
                        // profile.
                        isFollow.value = userInfo.value?.isFollowing
                    }
                    if(showProgress){
                        LoadingDialog.hide()
                    }
                    // The visit is recorded after the dialog is hidden, even when info was null.
                    // Its response is discarded, and an exception here still goes to the catch
                    // below.
                    ZJRequestInterface.toRequestBody(mapOf("visitUserId" to customerUserId)).run {
                        HttpManager.zjApiService.addRecordVisit(this)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                    if(showProgress){
                        LoadingDialog.hide()
                    }
                    // Toasts appear only on the main thread and only for ZJException (its msg) or
                    // HttpException (a fixed text). Other exceptions are only printed, and the
                    // catches in viewChat and blacklistOrReport follow the same rule.
                    if(Looper.getMainLooper() == Looper.myLooper()){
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

    fun viewChat() {
        startForContext {
            viewModelScope.launch {
                try {
                    LoadingDialog.show(this@startForContext)
                    // Sends userInfo's id, so this must run after initData has loaded the profile.
                    val response = ZJRequestInterface.toRequestBody(mapOf("checkCustomerUserId" to userInfo.value?.id)).run {
                        HttpManager.zjApiService.checkSocialAccount(this)
                    }
                    val result: MessageResp? = response?.let {
                        it.handleZJResponse()
                        if (it.isStatusSuccess()) {
                            it.data
                        } else {
                            HLApplication.instance.showToast(it.message)
                            null
                        }
                    }

                    // The dialog is hidden before any result dialog is shown. A failed or null
                    // response leaves result null, and the when block is skipped.
                    LoadingDialog.hide()
                    result?.run{
                        // Codes 9001 and 9002 offer paying for the contact (left button) or VIP
                        // (right button), and 9001 also relabels the right button. Code 9003 marks
                        // viewContact and shows a tip, 9004 only marks viewContact, and any other
                        // code does nothing.
                        when(result.code){
                            "9001" -> {
                                //弹窗二者选其一联系对方
                                CommonDialog(R.layout.dialog_get_contact_charge){ view, dialog ->
                                    val tvContent = view.findViewById<TextView>(R.id.tv_content)
                                    tvContent.text = result.message
                                    val sbtRight = view.findViewById<SuperButton>(R.id.sbt_right)
                                    sbtRight.text="升级会员"
                                    view.findViewById<SuperButton>(R.id.sbt_left).setOnAvoidMultipleClickListener {
                                        dialog.dismiss()
                                        // The id passes through toString, so a missing id is sent
                                        // as the text "null".
                                        this@startForContext.startActivity<PayViewContactActivity>("USER_ID" to userInfo.value?.id.toString())
                                    }
                                    view.findViewById<SuperButton>(R.id.sbt_right).setOnAvoidMultipleClickListener {
                                        dialog.dismiss()
                                        this@startForContext.startActivity<VipActivityV2>()
                                    }
                                }.show(this@startForContext.supportFragmentManager)
                            }
                            "9002" -> {
                                //弹窗二者选其一联系对方
                                CommonDialog(R.layout.dialog_get_contact_charge){ view, dialog ->
                                    val tvContent = view.findViewById<TextView>(R.id.tv_content)
                                    tvContent.text = result.message
                                    view.findViewById<SuperButton>(R.id.sbt_left).setOnAvoidMultipleClickListener {
                                        // Unlike the 9001 branch, the activity starts before the
                                        // dialog is dismissed.
                                        this@startForContext.startActivity<PayViewContactActivity>("USER_ID" to userInfo.value?.id.toString())
                                        dialog.dismiss()
                                    }
                                    view.findViewById<SuperButton>(R.id.sbt_right).setOnAvoidMultipleClickListener {
                                        dialog.dismiss()
                                        this@startForContext.startActivity<VipActivityV2>()
                                    }
                                }.show(this@startForContext.supportFragmentManager)
                            }
                            "9003" -> {
                                // Set before the tip dialog appears, so observers react whether or
                                // not the user confirms it.
                                viewContact.value = true
                                CommonDialog(R.layout.dialog_get_contact_tip){ view, dialog ->
                                    val tvContent = view.findViewById<TextView>(R.id.tv_content)
                                    tvContent.text = result.message
                                    view.findViewById<SuperButton>(R.id.sbt_confirm).setOnAvoidMultipleClickListener {
                                        dialog.dismiss()
                                    }
                                }.show(this@startForContext.supportFragmentManager)
                            }
                            "9004" -> {
                                viewContact.value = true
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LoadingDialog.hide()
                    if(Looper.getMainLooper() == Looper.myLooper()){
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

    fun blacklistOrReport() {
        startForContext {
            // The IM blacklist state is queried first. It picks the first action's label, "取消拉黑"
            // when the user is already blacklisted and "拉黑" otherwise, and it decides which IM
            // call runs at position 0.
            IMManager.isBlackUser(userInfo.value?.id.toString()){ isBlack ->
                val actions = mutableListOf(if (isBlack) "取消拉黑" else "拉黑", "举报")
                BottomActionDialog(this, actions, listOf(1)).setOnActionClickListener(object : BottomActionDialog.OnActionClickListener{
                    override fun onActionClick(position: Int) {
                        when(position){
                            0 -> {
                                // Toggles the blacklist on the server, then updates the local IM
                                // list. The IM update still runs when the server status is not
                                // success, because that case only shows a toast.
                                this@UserProfileVM.viewModelScope.launch {
                                    try{
                                        val response = ZJRequestInterface.toRequestBody(mapOf("blackUserId" to userInfo.value?.id.toString())).run {
                                            HttpManager.zjApiService.blackListAddOrCancel(this)
                                        }
                                        response?.let {
                                            it.handleZJResponse()
                                            if (it.isStatusSuccess()) {
                                                it.data
                                            } else {
                                                HLApplication.instance.showToast(it.message)
                                            }
                                        }
                                        // Uses isBlack as captured when the sheet opened: true
                                        // removes the user from the IM blacklist, false adds them.
                                        if (isBlack){
                                            IMManager.deleteBlackList(userInfo.value?.id.toString())
                                        }else{
                                            IMManager.addToBlackList(userInfo.value?.id.toString())
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        if(Looper.getMainLooper() == Looper.myLooper()){
                                            if (e is ZJException) {
                                                Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                                            } else if (e is HttpException) {
                                                Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    }
                                }
                            }
                            1 -> {
                                // Falls back to an empty ZJUserInfo when no profile is loaded.
                                this@startForContext.startActivity<ReportActivityV2>("UserInfo" to (userInfo.value ?: ZJUserInfo()))
                            }
                        }
                    }
                }).show()
            }
        }
    }

    fun followUser() {
        startForContext {
            // The local state is flipped right after this call returns, and its outcome is never
            // checked.
            ZJRequestInterface.addOrCancel(this, userInfo.value?.id.toString())
            if(isFollow.value == 0){
                // Both !! conversions require a loaded profile with a non-null count. Example: a
                // count of 10 with isFollow 0 becomes 11, and isFollow becomes 1.
                userInfo.value?.byFollowCount = userInfo.value?.byFollowCount!!+1
                isFollow.value = 1
            }else{
                userInfo.value?.byFollowCount = userInfo.value?.byFollowCount!!-1
                isFollow.value = 0
            }
            // Keeps the profile's isFollowing in step with isFollow. userInfo.value is changed in
            // place and never reassigned, so userInfo observers are not notified of the new count.
            userInfo.value?.isFollowing = isFollow.value ?: 0
            //关注变更后通知刷新视频列表
            LiveEventBus.get<Any>("notify_video_list").postDelay(true, 500)
        }
    }

    /**
     * 粉丝列表
     */
    fun beFollowMeList() {
        startForContext {
            // Without a loaded profile the id falls back to -1, sent as the text "-1". The two
            // list methods below use the same fallback.
            startActivity<LoveUserListActivity>("USER_ID" to (userInfo.value?.id ?: -1L).toString())
        }
    }

    fun meFollowList() {
        startForContext {
            startActivity<UserLoveListActivity>("USER_ID" to (userInfo.value?.id ?: -1L).toString())
        }
    }

    fun likeMeList() {
        startForContext {
            startActivity<LikeMeListActivity>("USER_ID" to (userInfo.value?.id ?: -1L).toString())
        }
    }

    fun privateChat() {
        startForContext {
            // Passes userInfo.value as it is, which is null when initData has not loaded a
            // profile.
            IMManager.startChat(this, userInfo.value)
        }
    }
}

//启动 Activity，按值的类型把键值对放入 extras
private inline fun <reified T : Any> Context.startActivity(vararg pairs: Pair<String, Any?>) {
    // The target activity class comes from the reified type argument.
    val intent = Intent(this, T::class.java)
    // The checks are separate ifs, not else-if. Int, Double, Float, Boolean and String values also
    // match Serializable, so putExtra runs twice under the same key and the second call replaces
    // the first with the same value. Long and other Serializable values match only the last check,
    // and null values match none, so they are skipped.
    for (pair in pairs) {
        val second = pair.second
        if (second is Int) {
            intent.putExtra(pair.first, second)
        }
        if (second is Double) {
            intent.putExtra(pair.first, second)
        }
        if (second is Float) {
            intent.putExtra(pair.first, second)
        }
        if (second is CharSequence) {
            intent.putExtra(pair.first, second)
        }
        if (second is Boolean) {
            intent.putExtra(pair.first, second)
        }
        if (second is Serializable) {
            intent.putExtra(pair.first, second)
        }
    }
    // Launched on the receiver Context, which is the startForContext receiver in every call above.
    startActivity(intent)
}
