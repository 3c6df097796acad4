/*
 * Edits a user's profile form. init seeds the LiveData fields from the cached user, and start
 * fetches the option data that decides the sex-specific rules. submit validates the form, copies
 * it into one reused request object and sends it. Each picker keeps a Title for display and a
 * Value for the request, and only a non-empty Value overwrites its request field. When a local
 * avatar was picked, a coroutine uploads it before the Rx request runs, and the returned address
 * replaces the cover; success caches the returned user and sets submitSuccess.
 */
package com.zalbetix.zj.view_model

import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.cos.CosClient
import com.zalbetix.zj.model.zj.RegisteredDataSource
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.request.EditUserProfileRequest
import com.zalbetix.zj.utils.rxlifecycle.addToOwner
import com.zalbetix.zj.utils.rxlifecycle.checkResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.enums.UserSexType
import online.fenvavel.framework.network.BaseDataResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.vm.ZJVM
import retrofit2.HttpException

/**
 * Holds the form state as LiveData that the screen binds to and writes back into; nothing is sent
 * until submit passes validation.
 */
class EditUserProfileViewModel : ZJVM() {

    /**
     * Set to true only once loadDataSource receives non-null data, so observers can wait for
     * dataSource before wiring up their pickers.
     */
    val canInitListener = MutableLiveData<Boolean>()
    /**
     * Null until loadDataSource succeeds. While it is null, isFormDataValid skips the Female-only
     * social account check and does not copy paidVisible.
     */
    var dataSource: RegisteredDataSource? = null

    /**
     * Chooses the path in submit: true calls editUserProfile and receives recommendations, false
     * calls saveModifyInfo.
     */
    var isRegisterState = false

    /**
     * Starts as an empty string so an unpicked local image reads as empty; a non-empty path makes
     * the save methods upload it before sending the request.
     */
    val avatarLocal: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    val nickNameInputHighLight: MutableLiveData<Boolean> = MutableLiveData()
    val avatarCos: MutableLiveData<String> = MutableLiveData()
    val nickName: MutableLiveData<String> = MutableLiveData()
    val location: MutableLiveData<String> = MutableLiveData()
    val administrativeDivisionCode: MutableLiveData<Long> = MutableLiveData()
    val birthday: MutableLiveData<String> = MutableLiveData()
    val jobTitle: MutableLiveData<String> = MutableLiveData()
    val jobValue: MutableLiveData<String> = MutableLiveData()
    val appearanceTitle: MutableLiveData<String> = MutableLiveData()
    val appearanceValue: MutableLiveData<String> = MutableLiveData()
    val height: MutableLiveData<Int> = MutableLiveData()
    val weight: MutableLiveData<Int> = MutableLiveData()
    val annualIncomeTitle: MutableLiveData<String> = MutableLiveData()
    val annualIncomeValue: MutableLiveData<String> = MutableLiveData()
    val educationTitle: MutableLiveData<String> = MutableLiveData()
    val educationValue: MutableLiveData<String> = MutableLiveData()
    val wxAccount: MutableLiveData<String> = MutableLiveData()
    val qqAccount: MutableLiveData<String> = MutableLiveData()

    val hobbyTitle: MutableLiveData<String> = MutableLiveData()
    val hobbyValue: MutableLiveData<String> = MutableLiveData()
    val smokingHabitTitle: MutableLiveData<String> = MutableLiveData()
    val smokingHabitValue: MutableLiveData<String> = MutableLiveData()
    val qualityOfLifeTitle: MutableLiveData<String> = MutableLiveData()
    val qualityOfLifeValue: MutableLiveData<String> = MutableLiveData()
    val desiredObjectTitle: MutableLiveData<String> = MutableLiveData()
    val desiredObjectValue: MutableLiveData<String> = MutableLiveData()
    val socialContentTitle: MutableLiveData<String> = MutableLiveData()
    val socialContentValue: MutableLiveData<String> = MutableLiveData()
    val countriesValue: MutableLiveData<String> = MutableLiveData()

    /**
     * Defaults to 1 and is copied into the request only when the loaded data source says Female.
     */
    val paidVisible: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = 1 }


    /**
     * Carries the message for the first failed check, or a server message from handleError;
     * postValue lets it be set from any thread.
     */
    val formDataInvalidToast: MutableLiveData<String> = MutableLiveData()
    /**
     * Set to true only when a save response carries data, after the cache has been updated.
     */
    val submitSuccess: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Cleared and refilled with the recommendations returned by the registration request, before
     * submitSuccess is set.
     */
    var recommendData = mutableListOf<ZJUserInfo>()

    /**
     * One instance is reused across submits, so a field set by an earlier attempt stays in place
     * when its matching Value is empty on a later one.
     */
    private val editUserProfileRequest = EditUserProfileRequest()

    /**
     * Seeds the display fields from the cached user and does nothing when no user is cached. Only
     * the Title fields are set, so the Value fields stay empty, and the request keeps what it
     * already holds for those options until the user picks again.
     */
    fun init() {
        ZJCacheUtils.user?.let { user ->
            avatarCos.value = user.cover
            nickName.value = user.nickName
            location.value = user.administrativeDivisionName
            administrativeDivisionCode.value = user.administrativeDivisionCode
            birthday.value = user.birthday
            jobTitle.value = user.job
            height.value = user.appearance.height
            weight.value = user.appearance.weight
            // Builds the display text from height, weight and type: for example 170, 60 and type
            // "A" give "170cm-60kg-A". A null height or weight shows as the text "null".
            appearanceTitle.value = "${height.value}cm-${weight.value}kg" +
                    "-${user.appearance.appearanceType}"
            annualIncomeTitle.value = user.annualIncome
            educationTitle.value = user.education
            wxAccount.value = user.weChatAccount
            qqAccount.value = user.qqAccount
            hobbyTitle.value = user.hobby
            smokingHabitTitle.value = user.smokingHabit
            qualityOfLifeTitle.value = user.qualityOfLife
            desiredObjectTitle.value = user.desiredObject
            socialContentTitle.value = user.socialContent
            countriesValue.value = user.whereHaveBeen
            paidVisible.value = user.paidVisible
        }
    }

    /**
     * Checks the required fields in a fixed order, stops at the first empty one, posts its message
     * and returns false. Only when every check passes does it copy the form into
     * editUserProfileRequest, so a failed check leaves the request unchanged. TextUtils.isEmpty
     * treats null and "" alike.
     */
    private fun isFormDataValid(): Boolean {
        //头像
        if (TextUtils.isEmpty(avatarLocal.value) && TextUtils.isEmpty(avatarCos.value)) {
            // Reached only when there is neither an uploaded address nor a freshly picked local
            // path.
            formDataInvalidToast.postValue("请选择头像")
            return false
        }

        //昵称
        if (TextUtils.isEmpty(nickName.value)) {
            formDataInvalidToast.postValue("请填写昵称")
            return false
        }

        //常在城市
        if (TextUtils.isEmpty(location.value)) {
            formDataInvalidToast.postValue("请选择你常在的城市")
            return false
        }

        //生日
        if (TextUtils.isEmpty(birthday.value)) {
            formDataInvalidToast.postValue("请填写生日")
            return false
        }

        //职业
        if (TextUtils.isEmpty(jobTitle.value)) {
            formDataInvalidToast.postValue("请选择职业")
            return false
        }

        //外貌
        if (TextUtils.isEmpty(appearanceTitle.value)) {
            formDataInvalidToast.postValue("请选择外貌特征")
            return false
        }

        //年收入
        if (TextUtils.isEmpty(annualIncomeTitle.value)) {
            formDataInvalidToast.postValue("请选择年收入")
            return false
        }

        //学历
        if (TextUtils.isEmpty(educationTitle.value)) {
            formDataInvalidToast.postValue("请选择学历")
            return false
        }

        //社交账号
        if (dataSource?.sexType == UserSexType.Female) {
            // For a Female data source at least one of the two accounts must be filled; both empty
            // fails.
            if (TextUtils.isEmpty(wxAccount.value) && TextUtils.isEmpty(qqAccount.value)) {
                formDataInvalidToast.postValue("请填写社交资料")
                return false
            }
        }

        //公共
        editUserProfileRequest.cover = avatarCos.value ?: ""
        // The nickname check above already rejected null and empty values, so the non-null
        // assertion holds here. Surrounding spaces are trimmed only in the request, not in the
        // LiveData.
        editUserProfileRequest.nickName = nickName.value!!.trim()
        // A missing division code is sent as 0.
        editUserProfileRequest.administrativeDivisionCode = administrativeDivisionCode.value ?: 0L
        editUserProfileRequest.inviteNumber = ""
        editUserProfileRequest.birthday = birthday.value ?: ""
        // Each Value field is copied only when non-empty; otherwise the request keeps its earlier
        // content for that field.
        if (!TextUtils.isEmpty(jobValue.value))
            editUserProfileRequest.Job = jobValue.value!!
        if (!TextUtils.isEmpty(appearanceValue.value))
            editUserProfileRequest.appearance = appearanceValue.value!!
        editUserProfileRequest.height = height.value ?: 0
        editUserProfileRequest.weight = weight.value ?: 0
        if (!TextUtils.isEmpty(annualIncomeValue.value))
            editUserProfileRequest.annualIncome = annualIncomeValue.value!!
        if (!TextUtils.isEmpty(educationValue.value))
            editUserProfileRequest.education = educationValue.value!!
        editUserProfileRequest.weChatAccount = wxAccount.value ?: ""
        editUserProfileRequest.qqAccount = qqAccount.value ?: ""

        //女性
        if (dataSource?.sexType == UserSexType.Female) {
            editUserProfileRequest.paidVisible = paidVisible.value ?: 0
        }

        if (!TextUtils.isEmpty(hobbyValue.value))
            editUserProfileRequest.hobby = hobbyValue.value!!
        if (!TextUtils.isEmpty(smokingHabitValue.value))
            editUserProfileRequest.smokingHabit = smokingHabitValue.value!!
        if (!TextUtils.isEmpty(qualityOfLifeValue.value))
            editUserProfileRequest.qualityOfLife = qualityOfLifeValue.value!!
        if (!TextUtils.isEmpty(desiredObjectValue.value))
            editUserProfileRequest.desiredObject = desiredObjectValue.value!!
        if (!TextUtils.isEmpty(socialContentValue.value))
            editUserProfileRequest.socialContent = socialContentValue.value!!
        if (!TextUtils.isEmpty(countriesValue.value))
            editUserProfileRequest.whereHaveBeen = countriesValue.value!!

        return true
    }

    /**
     * Needs to finish before submit for the Female-specific rules to apply, since dataSource stays
     * null until the response arrives.
     */
    fun start() {
        loadDataSource()
    }

    private fun loadDataSource() {
        startForContext {
            ZJRequestInterface.getRegisteredDataSource(object :
                BasicObserver<BaseDataResponse<RegisteredDataSource>>(
                    this@startForContext,
                    true
                ) {
                // A response without data leaves dataSource null and canInitListener unset.
                override fun onNext(t: BaseDataResponse<RegisteredDataSource>) {
                    super.onNext(t)
                    t.data?.let {
                        dataSource = it
                        canInitListener.value = true
                    }
                }
            })
        }
    }

    /**
     * 点提交
     */
    fun submit() {
        // Nothing is sent when validation fails, because the message has already been posted.
        if (isFormDataValid()) {
            if (isRegisterState) {
                savePerfectInfo()
            } else {
                saveModifyInfo()
            }
        }
    }

    /**
     * 提交个人资料修改
     */
    private fun saveModifyInfo() {
        startForContext {
            //选择了本地图片
            if (!TextUtils.isEmpty(avatarLocal.value)) {
                // Validation set the cover from avatarCos, which may be empty here. With a local
                // image, the upload finishes first and its address replaces the cover before the
                // request is built. Without a local image, the else branch sends the request at
                // once.
                viewModelScope.launch {
                    try {
                        // withContext runs the upload on the IO dispatcher and resumes in
                        // viewModelScope, so avatarCos is assigned and the request is sent only
                        // after the upload returns.
                        avatarCos.value =
                            withContext(Dispatchers.IO) {
                                CosClient.getInstance(this@startForContext)
                                    .uploadFile(
                                        avatarLocal.value!!,
                                        isWatermark = false
                                    )
                            }

                        editUserProfileRequest.cover = avatarCos.value ?: ""

                        val disposable = ZJRequestInterface.saveModifyInfo(editUserProfileRequest)
                            .subscribeOn(Schedulers.io())
                            .compose(checkResponse())
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe { LoadingDialog.show(this@startForContext) }
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->
                                response.data?.let {
                                    // Response data replaces the cached user and signals success;
                                    // the dialog is hidden whether or not data came back.
                                    ZJCacheUtils.user = it
                                    submitSuccess.value = true
                                }
                                LoadingDialog.hide()
                            }) { err ->
                                LoadingDialog.hide()
                                handleError(err)
                            }

                        disposable.addToOwner(this@startForContext)
                    } catch (e: Exception) {
                        // The catch covers the upload and the building of the request. Errors from
                        // the request itself go to the error handler passed to subscribe. A Toast
                        // appears only on the main looper and only for ZJException or
                        // HttpException; any other exception is only printed.
                        e.printStackTrace()
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            if (e is ZJException)
                                Toast.makeText(HLApplication.getInstance(), e.msg, Toast.LENGTH_SHORT)
                                    .show()
                            else if (e is HttpException)
                                Toast.makeText(HLApplication.getInstance(), "服务器开小差了，请重试", Toast.LENGTH_SHORT)
                                    .show()
                        }
                    }
                }
            } else {

                // The same request and result handling as the upload branch, without the upload.
                val disposable = ZJRequestInterface.saveModifyInfo(editUserProfileRequest)
                    .compose(checkResponse())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { LoadingDialog.show(this@startForContext) }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        response.data?.let {
                            ZJCacheUtils.user = it
                            submitSuccess.value = true
                        }
                        LoadingDialog.hide()
                    }) { err ->
                        LoadingDialog.hide()
                        handleError(err)
                    }

                disposable.addToOwner(this@startForContext)

            }
        }
    }

    /**
     * 资料完善接口调用
     */
    private fun savePerfectInfo() {
        startForContext {
            // Sends the profile; with a new local avatar, once it is uploaded.
            fun submit() {
                // Reads editUserProfileRequest when called, so the upload branch must set the
                // cover before calling it. Both branches below share this one send path.
                val disposable =
                    ZJRequestInterface.editUserProfile(editUserProfileRequest)
                        .subscribeOn(Schedulers.io())
                        .compose(checkResponse())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe { LoadingDialog.show(this@startForContext) }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            response.data?.let {
                                // The registration response wraps the user and a recommendation
                                // list. The user replaces the cache, and the list replaces
                                // recommendData before success is signalled, so observers of
                                // submitSuccess see the new list.
                                ZJCacheUtils.user = it.userInfo
                                recommendData.clear()
                                recommendData.addAll(
                                    it.recommend
                                )
                                submitSuccess.value = true
                            }
                            LoadingDialog.hide()
                        }) { err ->
                            LoadingDialog.hide()
                            handleError(err)
                        }

                disposable.addToOwner(this@startForContext)
            }

            // Follows the same upload-then-send order and the same error handling as
            // saveModifyInfo.
            if (!TextUtils.isEmpty(avatarLocal.value)) {
                viewModelScope.launch {
                    try {
                        avatarCos.value =
                            withContext(Dispatchers.IO) {
                                CosClient.getInstance(this@startForContext)
                                    .uploadFile(
                                        avatarLocal.value!!,
                                        isWatermark = false
                                    )
                            }

                        editUserProfileRequest.cover = avatarCos.value ?: ""

                        submit()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            if (e is ZJException)
                                Toast.makeText(HLApplication.getInstance(), e.msg, Toast.LENGTH_SHORT)
                                    .show()
                            else if (e is HttpException)
                                Toast.makeText(HLApplication.getInstance(), "服务器开小差了，请重试", Toast.LENGTH_SHORT)
                                    .show()
                        }
                    }
                }
            } else {
                submit()
            }
        }
    }

    /**
     * Only a ZJException posts its message through formDataInvalidToast; other errors post
     * nothing. A message that contains the nickname label also highlights the nickname input.
     */
    private fun handleError(err: Throwable) {
        (err as? ZJException)?.also {
            formDataInvalidToast.postValue(it.msg)
            if (it.msg.contains("昵称")) {
                nickNameInputHighLight.postValue(true)
            }
        }
    }

}
