/*
 * Shows one photo full screen from a URL extra and deletes it on the server when the toolbar
 * command is clicked. A successful delete toasts the server's message, returns result code 2020
 * with IS_SUCCESS set to true, and closes. Tapping the photo or the back button closes without
 * setting a result.
 */
package com.zalbetix.zj.ui.personal

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.luck.picture.lib.photoview.OnPhotoTapListener
import com.luck.picture.lib.photoview.PhotoView
import com.zalbetix.zj.R
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.showToast
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.utils.imageloader.loadIV
import online.fenvavel.framework.view.ToolbarLayout

class DeletePhotoActivity : BaseActivity(R.layout.activity_profile_delete_photo),
    ToolbarLayout.OnCommandClickListener,
    ToolbarLayout.OnBackClickListener {

    /**
     * Read once on first use; without the extra, the URL is an empty string.
     */
    private val photoUrl: String by lazy {
        intent?.getStringExtra(PHOTO_URL) ?: ""
    }

    /**
     * Defaults to 0 when no id was passed, and that 0 is then what deletePhoto receives.
     */
    private val photoID: Long by lazy {
        intent?.getLongExtra(PHOTO_ID, 0) ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnBackClickListener(this)
        findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnCommandClickListener(this)
        findViewById<PhotoView>(R.id.photo_view).setOnPhotoTapListener(object : OnPhotoTapListener {
            override fun onPhotoTap(view: ImageView?, x: Float, y: Float) {
                this@DeletePhotoActivity.finish()
            }
        })
        findViewById<PhotoView>(R.id.photo_view).loadIV(photoUrl)
    }

    override fun onCommandClick() {
        // Only onNext is overridden on the observer, and it is the only path here that sets a
        // result and finishes the screen.
        ZJRequestInterface.deletePhoto(
            photoID,
            object : BasicObserver<BaseResponse>(this, true) {
                override fun onNext(t: BaseResponse) {
                    super.onNext(t)
                    showToast(t.message)
                    // The result is set before finish so the caller receives code 2020 and
                    // IS_SUCCESS true; other exits from this screen set no result.
                    setResult(2020, Intent().apply {
                        putExtra(IS_SUCCESS, true)
                    })
                    finish()
                }
            })
    }

    companion object {
        const val PHOTO_URL = "PHOTO_URL"
        const val PHOTO_ID = "PHOTO_ID"
        const val IS_SUCCESS = "IS_SUCCESS"
    }

    override fun onBackClick() {
        finish()
    }
}
