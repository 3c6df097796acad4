/*
 * Collects photos of both sides of an identity card and submits them for validation. Tapping a
 * side's frame opens an ImageBottomSheetDialog tagged 1 or 2. onActivityResult treats request code
 * 1 as the front side and any other code as the back side. It loads the picked image through Glide
 * into the matching preview and keeps it as Base64 in imageData1 or imageData2. Submit sends only
 * when both strings are non-empty, and leaves the screen when the server reports success.
 */
package com.zalbetix.zj.ui.personal

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.zalbetix.zj.R
import com.zalbetix.zj.network.RequestInterface
import com.zalbetix.zj.network.request.HLBasicObserver
import com.zalbetix.zj.showToast
import com.zalbetix.zj.view.ImageBottomSheetDialog
import online.fenvavel.framework.PhotoUtils
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.toBase64
import online.fenvavel.framework.view.CornerImageView
import online.fenvavel.framework.view.ToolbarLayout

class IdentityValidationActivity : BaseActivity(R.layout.activity_identity_validation) {

    /**
     * Base64 of the front and back images, kept only in memory; each stays empty until its side
     * has loaded, which blocks submission.
     */
    private var imageData1 = ""
    private var imageData2 = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })

        findViewById<FrameLayout>(R.id.choose_image_side_1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The 1 or 2 marks which side is being picked; onActivityResult maps request code
                // 1 to the front preview.
                ImageBottomSheetDialog(this@IdentityValidationActivity, 1).show()
            }

        })

        findViewById<FrameLayout>(R.id.choose_image_side_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ImageBottomSheetDialog(this@IdentityValidationActivity, 2).show()
            }

        })

        findViewById<Button>(R.id.btn_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The front side is checked first, so with both missing only the front-side toast
                // appears.
                if (imageData1.isEmpty()) {
                    showToast("请选择身份证正面照片")
                    return
                }

                if (imageData2.isEmpty()) {
                    showToast("请选择身份证背面照片")
                    return
                }

                RequestInterface.identityValidation(
                    imageData1,
                    imageData2,
                    object : HLBasicObserver<BaseResponse>(this@IdentityValidationActivity) {
                        override fun doNext(t: BaseResponse) {
                            super.doNext(t)
                            showToast(t.getMessage())
                            // The server message is shown whatever the status; only a success
                            // status closes the screen.
                            if (t.isStatusSuccess) {
                                onBackPressed()
                            }
                        }
                    }
                )
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick leaves the previous preview and its Base64 data unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // Request code 1 is the front side of the ID card, anything else the back side
        val imageView = findViewById<CornerImageView>(if (requestCode == 1) R.id.validation_image_side_1 else R.id.validation_image_side_2)
        // Hidden again in the target's setResource or setDrawable callback.
        LoadingDialog.show(this, "正在处理...")

        Glide.with(imageView)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .load(data?.data ?: Uri.fromFile(PhotoUtils.getTmpFile()))
            .into(object : BitmapImageViewTarget(imageView) {
                // requestCode is captured from the enclosing call, so the result goes to the side
                // whose pick started this load.
                override fun setResource(resource: Bitmap?) {
                    super.setResource(resource)
                    LoadingDialog.hide()
                    // A null bitmap leaves the stored Base64 for that side as it was.
                    resource ?: return
                    if (requestCode == 1) {
                        imageData1 = resource.toBase64()
                    } else {
                        imageData2 = resource.toBase64()
                    }
                }

                override fun setDrawable(drawable: Drawable?) {
                    super.setDrawable(drawable)
                    LoadingDialog.hide()
                    // Same rule as for bitmaps: a null drawable changes no stored data.
                    drawable ?: return
                    if (requestCode == 1) {
                        imageData1 = drawable.toBase64()
                    } else {
                        imageData2 = drawable.toBase64()
                    }
                }
            })
    }
}
