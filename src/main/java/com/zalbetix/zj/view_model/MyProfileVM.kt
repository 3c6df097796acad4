package com.zalbetix.zj.view_model

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.extensionfunc.convertImg
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import com.zalbetix.zj.ui.personal.LikeMeListActivity
import com.zalbetix.zj.ui.personal.UserLoveListActivity
import com.zalbetix.zj.ui.personal.VipActivityV2
import com.zalbetix.zj.ui.zone.publish.PublishActivity
import com.zalbetix.zj.ui.zone.publish.PublishFootprintActivity
import com.zalbetix.zj.utils.AuthorityManager
import com.zalbetix.zj.utils.ImageSheetDialogUtils
import com.zalbetix.zj.view.CommentInputDialog
import kotlinx.coroutines.launch
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.vm.ZJVM
import retrofit2.HttpException

/**
 * 我的主页：用户信息、头像、签名，以及头部各入口
 */
class MyProfileVM : ZJVM() {

    val userInfo = MutableLiveData<ZJUserInfo>()

    /** 头像地址（已转成完整地址） */
    val userAvatar = MutableLiveData<String>()

    /** 想说的话 */
    val signature = MutableLiveData<String>()

    /**
     * 加载用户主页（User/HomePage）；[customerUserId] 为空时是自己。成功后 [block] 收到用户信息
     */
    fun initData(customerUserId: String, showLoading: Boolean = false, block: ((ZJUserInfo) -> Unit)? = null) {
        startForContext { activity ->
            viewModelScope.launch {
                try {
                    if (showLoading) {
                        LoadingDialog.show(activity)
                    }
                    val response = HttpManager.zjApiService.userMainPage(
                        ZJRequestInterface.toRequestBody(mapOf("customerUserId" to customerUserId))
                    )
                    handleZJResponse(response)
                    val info = if (response.isStatusSuccess) {
                        response.data
                    } else {
                        HLApplication.instance.showToast(response.message)
                        null
                    }
                    if (showLoading) {
                        LoadingDialog.hide()
                    }
                    if (info != null) {
                        userInfo.value = info
                        userAvatar.value = info.cover.convertImg()
                        signature.value = info.saySomething
                        block?.invoke(info)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LoadingDialog.hide()
                    showError(e)
                }
            }
        }
    }

    /**
     * 发布动态：先校验会员或视频认证，再由服务端校验，通过后在 [anchor] 处选择发布活动或足迹
     */
    fun publishDynamic(anchor: View) {
        startForContext { activity ->
            if (!AuthorityManager.isCanPublish(activity)) return@startForContext
            AuthorityManager.publishCheck(activity) {
                PopupMenu(activity, anchor).apply {
                    menu.add(0, 0, 0, "发布活动")
                    menu.add(0, 1, 1, "发布动态")
                    setOnMenuItemClickListener { item ->
                        val target = if (item.itemId == 0) {
                            PublishActivity::class.java
                        } else {
                            PublishFootprintActivity::class.java
                        }
                        activity.startActivity(Intent(activity, target))
                        true
                    }
                }.show()
            }
        }
    }

    /**
     * 换头像：拍照或相册选一张，上传后保存
     */
    fun changeAvatar() {
        startForContext { activity ->
            ImageSheetDialogUtils(activity) { path ->
                UploadAvatarAction(this@MyProfileVM, path).invoke(activity)
            }.show()
        }
    }

    /**
     * 修改想说的话（User/Set/SaySomething）
     */
    fun modifySignature() {
        startForContext { activity ->
            CommentInputDialog(activity) { content ->
                saySomething(content)
            }.show()
        }
    }

    private fun saySomething(content: String) {
        viewModelScope.launch {
            try {
                val response = HttpManager.zjApiService.saySomething(
                    ZJRequestInterface.toRequestBody(mapOf("saySomething" to content))
                )
                handleZJResponse(response)
                if (response.isStatusSuccess) {
                    userInfo.value?.saySomething = content
                    ZJCacheUtils.user?.let {
                        it.saySomething = content
                        ZJCacheUtils.user = it
                    }
                    signature.value = content
                } else {
                    HLApplication.instance.showToast(response.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showError(e)
            }
        }
    }

    fun goVipRenewal() {
        startForContext { activity ->
            activity.startActivity(Intent(activity, VipActivityV2::class.java))
        }
    }

    /**
     * 赞了我的
     */
    fun likeMeList() {
        startForContext { activity ->
            // No USER_ID: the list is one's own
            activity.startActivity(Intent(activity, LikeMeListActivity::class.java))
        }
    }

    /**
     * 我关注的
     */
    fun myFollowList() {
        startForContext { activity ->
            activity.startActivity(Intent(activity, UserLoveListActivity::class.java))
        }
    }

    private fun showError(e: Exception) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (e is ZJException) {
                Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
            } else if (e is HttpException) {
                Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
