/*
 * Observes RxJava streams of BaseResponse and optionally shows a loading dialog when it starts. A
 * result whose status is not 1 shows its message as a toast. An error shows a ZJException's text,
 * and any other error goes to Umeng's crash reporter. The dialog is hidden on completion or on
 * error.
 */
package online.fenvavel.framework.network

import android.content.Context
import android.widget.Toast
import com.umeng.commonsdk.internal.crash.UMCrashManager
import io.reactivex.observers.DisposableObserver
import online.fenvavel.framework.dialog.LoadingDialog

open class BasicObserver<T : BaseResponse> @JvmOverloads constructor(
    val context: Context,
    private val showLoading: Boolean = false
) : DisposableObserver<T>() {

    override fun onStart() {
        if (showLoading) {
            LoadingDialog.show(context)
        }
    }

    override fun onNext(t: T) {
        if (isDisposed) return
        if (!t.isStatusSuccess()) {
            Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        if (e is ZJException) {
            Toast.makeText(context, e.msg, Toast.LENGTH_SHORT).show()
        } else {
            UMCrashManager.reportCrash(context, e)
        }
        // Hides the dialog on every error, even when showLoading is false.
        LoadingDialog.hide()
    }

    override fun onComplete() {
        if (isDisposed) return
        if (showLoading) {
            LoadingDialog.hide()
        }
    }

}
