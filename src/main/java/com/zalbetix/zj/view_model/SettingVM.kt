package com.zalbetix.zj.view_model

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.zalbetix.zj.model.zj.HomeUserInfo
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.request.HLBasicObserver
import com.zalbetix.zj.ui.personal.BlackListActivity
import com.zalbetix.zj.utils.rxlifecycle.addToOwner
import com.zalbetix.zj.utils.rxlifecycle.checkResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import online.fenvavel.framework.network.BaseListResponse
import online.fenvavel.framework.vm.ZJVM

/**
 * 设置页：黑名单人数、打开黑名单、退出登录
 */
class SettingVM : ZJVM() {

    val blackListData = MutableLiveData<List<HomeUserInfo>>()

    /**
     * 取黑名单第一页（最多 100 人），用于显示人数
     */
    fun getBlackList() {
        startForContext { activity ->
            ZJRequestInterface.blackList("1", "100")
                .compose(checkResponse())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HLBasicObserver<BaseListResponse<HomeUserInfo>>(activity) {
                    override fun doNext(t: BaseListResponse<HomeUserInfo>) {
                        super.doNext(t)
                        blackListData.value = t.data
                    }
                })
                .addToOwner(activity)
        }
    }

    fun blackList() {
        startForContext { activity ->
            activity.startActivity(Intent(activity, BlackListActivity::class.java))
        }
    }

    fun logout() {
        startForContext { activity ->
            LogoutAction(activity)
        }
    }
}
