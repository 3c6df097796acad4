/*
 * Backs the wallet screens. Each public method launches a coroutine on viewModelScope that calls
 * HttpManager.zjApiService, unwraps the reply through handleZJResponse and isStatusSuccess, and
 * writes the result into one of the MutableLiveData fields the UI observes. Every paged list
 * loader builds its request from the single shared pagedRequest plus its page argument. Wallet
 * refreshes also post a UserWalletInfoInfo on the notify_user_home_wallet_update bus channel.
 * applyForWithdrawal refreshes the wallet first, then asks the server which withdrawal path
 * applies, and sets the flags that drive the withdrawal dialog.
 */
package com.zalbetix.zj.view_model

import android.os.Looper
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.allen.library.SuperButton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.UserWalletInfoInfo
import com.zalbetix.zj.model.zj.FansCountModel
import com.zalbetix.zj.model.zj.WalletData
import com.zalbetix.zj.model.zj.WalletFrozen
import com.zalbetix.zj.model.zj.WalletPurificationRates
import com.zalbetix.zj.model.zj.WalletUndrawn
import com.zalbetix.zj.model.zj.WalletWithdrawn
import com.zalbetix.zj.model.zj.ZJFanUser
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.network.request.PagedRequest
import com.zalbetix.zj.showToast
import com.zalbetix.zj.view.commondialog.CommonDialog
import kotlinx.coroutines.launch
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.vm.ZJVM
import retrofit2.HttpException

class MyWalletVM: ZJVM() {

    /**
     * Both flags start false. applyForWithdrawal rewrites them together from the server's reply
     * code before it sets showWithdrawnDialog.
     */
    var isVideoValidation= MutableLiveData<Boolean>().apply { value = false }
    var isAliPayAccountBind= MutableLiveData<Boolean>().apply { value = false }

    val applyWithdrawalSuccess = MutableLiveData<Boolean>()

    /**
     * Has no initial value and is only ever set to true in this class. Each withdrawal prompt
     * therefore arrives as a new true value, not as a toggle back and forth.
     */
    var showWithdrawnDialog= MutableLiveData<Boolean>()
    /**
     * Every paged loader below passes this same object to PagedRequest.getNextPagedRequest
     * together with its own page argument.
     */
    val pagedRequest = PagedRequest()

    val walletData = MutableLiveData<WalletData>()
    /**
     * Copied from the wallet response on each refresh that returns data, so a null sent by the
     * server replaces an earlier account value.
     */
    val alipayAccount = MutableLiveData<String?>()
    val alipayRealName = MutableLiveData<String?>()

    // 待领取
    val walletUndrawnData = MutableLiveData<WalletUndrawn>()

    // 冻结
    val walletFrozenData = MutableLiveData<WalletFrozen>()

    // 已提取
    val walletWithdrawnData = MutableLiveData<WalletWithdrawn>()

    // 矿石提纯率
    val walletPurificationRatesData = MutableLiveData<WalletPurificationRates>()

    // 直属粉丝
    val directlyFansData = MutableLiveData<List<ZJFanUser>>()

    // 非直属粉丝
    val notDirectlyFansData = MutableLiveData<List<ZJFanUser>>()
    val inviteFansCountData = MutableLiveData<FansCountModel>()


    /**
     * showLoading only decides whether the loading dialog is shown. The success path hides the
     * dialog either way, while the catch block hides it only when it was shown.
     */
    fun loadMyWallet(showLoading: Boolean){
        startForContext { activity ->
            if (showLoading) {
                LoadingDialog.show(activity)
            }
            viewModelScope.launch {
                try {
                    val response = HttpManager.zjApiService.getMyWallet()
                    // Yields null in three cases: no response, handleZJResponse returning null, or
                    // a non-success status, where the server message is toasted first. Only a
                    // non-null payload updates any state.
                    val data = response?.handleZJResponse()?.let {
                        if (response.isStatusSuccess) {
                            response.data
                        } else {
                            HLApplication.instance.showToast(response.message)
                            null
                        }
                    }
                    // Runs before the LiveData writes below, so observers react after the loading
                    // dialog is already hidden.
                    LoadingDialog.hide()

                    if (data != null) {
                        alipayAccount.value = data.alipayAccount
                        alipayRealName.value = data.alipayRealName
                        walletData.value= data!!
                        // Only gold coins, gold ore and currentRate (as purificationRate) are
                        // forwarded to other screens; the Alipay fields stay in this view model.
                        val info= UserWalletInfoInfo()
                        info.goldCoin=data.goldCoin
                        info.goldOre=data.goldOre
                        info.purificationRate=data.currentRate
                        // Posted only when data arrived, so listeners on this channel never
                        // receive an empty wallet update.
                        LiveEventBus.get<Any>("notify_user_home_wallet_update").post(info)
                    }
                } catch (e:Exception){
                    e.printStackTrace()
                    if (showLoading) LoadingDialog.hide()
                    // Toasts appear only when the catch runs on the main thread. A ZJException
                    // shows its own msg, an HttpException shows a fixed server-error text, and any
                    // other exception is only printed.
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

    // 待领取
    fun getUndrawnRedPackages(page: Int) {
        viewModelScope.launch {
            try {
                // Called with the page argument and the shared pagedRequest, which all the paged
                // loaders in this class pass here.
                val request = PagedRequest.getNextPagedRequest(pagedRequest, page)
                val response = HttpManager.zjApiService.getUndrawnRedPackages(request)
                // A missing response, or null from handleZJResponse, stores null. A non-success
                // status toasts the message and stores an empty WalletUndrawn, so the list shows
                // empty instead of keeping old rows.
                walletUndrawnData.value = response?.handleZJResponse()?.let {
                    if (response.isStatusSuccess) {
                        response.data
                    } else {
                        HLApplication.instance.showToast(response.message)
                        WalletUndrawn(ArrayList())
                    }
                }
            } catch (e:Exception){
                e.printStackTrace()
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

    // 冻结
    fun getFrozenRedPackages(page: Int) {
        viewModelScope.launch {
            try {
                val request = PagedRequest.getNextPagedRequest(pagedRequest, page)
                val response = HttpManager.zjApiService.getFrozenRedPackages(request)
                // Same rule as the undrawn loader: null when there is no usable response, and an
                // empty WalletFrozen after the toast on a non-success status.
                walletFrozenData.value = response?.handleZJResponse()?.let {
                    if (response.isStatusSuccess) {
                        response.data
                    } else {
                        HLApplication.instance.showToast(response.message)
                        WalletFrozen(ArrayList())
                    }
                }
            } catch (e:Exception){
                e.printStackTrace()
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

    // 获取已提取的红包
    fun getWithdrawnRedPackages(page: Int) {
        viewModelScope.launch {
            try {
                val request = PagedRequest.getNextPagedRequest(pagedRequest, page)
                val response = HttpManager.zjApiService.getWithdrawnRedPackages(request)
                // Same rule again, with an empty WalletWithdrawn stored on a non-success status.
                walletWithdrawnData.value = response?.handleZJResponse()?.let {
                    if (response.isStatusSuccess) {
                        response.data
                    } else {
                        HLApplication.instance.showToast(response.message)
                        WalletWithdrawn(ArrayList())
                    }
                }
            } catch (e:Exception){
                e.printStackTrace()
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

    // 获取矿石提纯率
    fun getPurificationRates(page: Int) {
        viewModelScope.launch {
            try {
                val request = PagedRequest.getNextPagedRequest(pagedRequest, page)
                val response = HttpManager.zjApiService.getPurificationRates(request)
                // Same rule, with an empty WalletPurificationRates stored on a non-success status.
                walletPurificationRatesData.value = response?.handleZJResponse()?.let {
                    if (response.isStatusSuccess) {
                        response.data
                    } else {
                        HLApplication.instance.showToast(response.message)
                        WalletPurificationRates(ArrayList())
                    }
                }
            } catch (e:Exception){
                e.printStackTrace()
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

    // 粉丝数量
    fun getInviteFansCount() {
        startForContext {
            viewModelScope.launch {
                try {
                    val response = HttpManager.zjApiService.getInviteFansCount()
                    // Unlike the other loaders, a non-success status is not toasted. A default
                    // FansCountModel is stored without any message.
                    inviteFansCountData.value = response?.handleZJResponse()?.let {
                        if (response.isStatusSuccess) {
                            response.data
                        } else {
                            FansCountModel()
                        }
                    }
                } catch (e:Exception){
                    e.printStackTrace()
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

    // 直属粉丝
    fun getDirectlyFans(page: Int) {
        viewModelScope.launch {
            try {
                val request = PagedRequest.getNextPagedRequest(pagedRequest, page)
                val response = HttpManager.zjApiService.getDirectlyFans(request)
                // A non-success status stores an empty list, which clears any fans shown before. A
                // missing response stores null instead.
                directlyFansData.value = response?.handleZJResponse()?.let {
                    if (response.isStatusSuccess) {
                        response.data
                    } else {
                        HLApplication.instance.showToast(response.message)
                        ArrayList()
                    }
                }
            } catch (e:Exception){
                e.printStackTrace()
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

    // 非直属粉丝
    fun getNotDirectlyFans(page: Int) {
        viewModelScope.launch {
            try {
                val request = PagedRequest.getNextPagedRequest(pagedRequest, page)
                val response = HttpManager.zjApiService.getNotDirectlyFans(request)
                // Same rule as the direct-fans loader: an empty list on a non-success status, null
                // when there is no usable response.
                notDirectlyFansData.value = response?.handleZJResponse()?.let {
                    if (response.isStatusSuccess) {
                        response.data
                    } else {
                        HLApplication.instance.showToast(response.message)
                        ArrayList()
                    }
                }
            } catch (e:Exception){
                e.printStackTrace()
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

    /**
     *  申请提取
     */
    fun applyForWithdrawal() {

        // The loading dialog is shown unconditionally and covers both network calls. It is hidden
        // once, after the second call, or in the catch block.
        startForContext{ activity ->

            LoadingDialog.show(activity)

            viewModelScope.launch {
                try {
                    val walletResponse = HttpManager.zjApiService.getMyWallet()
                    // Same unwrapping as loadMyWallet. A failed refresh only toasts; it does not
                    // stop the withdrawal request below.
                    val data = walletResponse?.handleZJResponse()?.let {
                        if (walletResponse.isStatusSuccess) {
                            walletResponse.data
                        } else {
                            HLApplication.instance.showToast(walletResponse.message)
                            null
                        }
                    }

                    if (data != null) {
                        alipayAccount.value = data.alipayAccount
                        alipayRealName.value = data.alipayRealName
                        walletData.value= data!!
                        val info= UserWalletInfoInfo()
                        info.goldCoin=data.goldCoin
                        info.goldOre=data.goldOre
                        info.purificationRate=data.currentRate
                        LiveEventBus.get<Any>("notify_user_home_wallet_update").post(info)
                    }


                    // Sent whether or not the wallet refresh produced data. An exception thrown by
                    // either call skips everything after it and lands in the catch block.
                    val response = HttpManager.zjApiService.applyForWithdrawal()

                    val resp= response?.handleZJResponse()?.let {
                        if (response.isStatusSuccess) {
                            response.data
                        } else {
                            HLApplication.instance.showToast(response.message)
                            null
                        }
                    }
                    LoadingDialog.hide()

                    if(resp!=null) {
                        // Codes 8000 to 8003 set both flags first and only then set
                        // showWithdrawnDialog, so an observer of the dialog flag reads the updated
                        // pair. For example, 8002 gives isVideoValidation true and
                        // isAliPayAccountBind false. Any other code only leaves the loading dialog
                        // hidden.
                        when (resp.code) {
                            "8000" -> {    // 视频验证通过，绑定支付宝账号
                                isVideoValidation.value = true
                                isAliPayAccountBind.value = true
                                showWithdrawnDialog.value = true
                            }
                            "8001" -> {    // 视频不验证，绑定支付宝账号
                                isVideoValidation.value = false
                                isAliPayAccountBind.value = true
                                showWithdrawnDialog.value = true
                            }
                            "8002" -> {    // 视频验证通过，未绑定支付宝账号
                                isVideoValidation.value = true
                                isAliPayAccountBind.value = false
                                showWithdrawnDialog.value = true
                            }
                            "8003" -> {    // 视频不验证，未绑定支付宝账号
                                isVideoValidation.value = false
                                isAliPayAccountBind.value = false
                                showWithdrawnDialog.value = true
                            }
                            "8004" -> {    // 弹窗显示返回的消息
                                // Inflates dialog_confirm, puts resp.message into tv_message and
                                // dismisses the dialog from the sbt_confirm button. It is shown
                                // through the activity's supportFragmentManager.
                                val dialog = CommonDialog(
                                    R.layout.dialog_confirm,
                                    { view, dialog ->
                                        val textView = view.findViewById<TextView>(R.id.tv_message)
                                        textView.text = resp.message
                                        val btnOk = view.findViewById<SuperButton>(R.id.sbt_confirm)
                                        btnOk.setOnAvoidMultipleClickListener {
                                            dialog.dismiss()
                                        }
                                    })
                                dialog.show(activity.supportFragmentManager)
                            }
                        }
                    }

                } catch (e:Exception){
                    e.printStackTrace()
                    // Hidden unconditionally here because this method always shows the loading
                    // dialog before launching.
                    LoadingDialog.hide()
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


    /**
     *  提取金额
     */
    fun confirmWithdrawal() {
        // Delegates to ConfirmWithdrawalAction, passing it this view model and the activity
        // supplied by startForContext.
        startForContext { activity -> ConfirmWithdrawalAction(this@MyWalletVM).invoke(activity) }
    }

    /**
     *  赚金退出登录
     */
    fun logout() {
        startForContext {
            // The activity supplied by startForContext is not used; the block only calls
            // DataUtils.logout.
            DataUtils.logout()
        }
    }
}
