/*
 * Uploads a picked picture and saves its returned id as the profile cover, run with the host
 * activity. A coroutine in the view model's scope runs UploadCoverBlock on the IO dispatcher, then
 * sends the id through an RxJava request whose result goes to UploadAvatarObserver. The loading
 * dialog covers only that request.
 */
package com.zalbetix.zj.view_model

import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.utils.photopicker.PhotoPickerProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.ZJException
import retrofit2.HttpException

internal class UploadAvatarAction(private val vm: MyProfileVM, private val picturePath: String): (AppCompatActivity) -> Unit {

    override fun invoke(activity: AppCompatActivity) {
        // Tied to the view model's scope, so the work is cancelled when the view model is cleared.
        vm.viewModelScope.launch {
            try {
                // If the upload throws, the save request is skipped and the catch below handles
                // it.
                val coverId = withContext(Dispatchers.IO, UploadCoverBlock(picturePath))

                val body = ZJRequestInterface.toRequestBody(mapOf("cover" to coverId))
                HttpManager.zjApiService.saveModifyInfo(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        LoadingDialog.show(activity)
                    }.doOnNext {
                        LoadingDialog.hide()
                        // Runs only when a response is emitted, so after a failed request the
                        // cached picture is kept.
                        PhotoPickerProxy.deleteCacheFile(mutableListOf(picturePath))
                    }.subscribe(UploadAvatarObserver(activity))
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Other exception types are only printed, with no toast.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    when (ex) {
                        is ZJException -> {
                            Toast.makeText(HLApplication.getInstance(), ex.msg, Toast.LENGTH_SHORT)
                                .show()
                        }
                        is HttpException -> {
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

}
