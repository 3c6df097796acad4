/*
 * Lets the user publish a recorded video. It reads the video path and thumbnail from the launching
 * intent, seeds PublishVideoVM with them and a default location text, and binds the view model
 * into the layout. initListener then connects clicks to view-model calls and observes LiveData for
 * the preview and the character counter. After the first layout it caps the location label's
 * width, and it switches the publish button between its enabled and disabled look as the content
 * field gains or loses text.
 */
package com.zalbetix.zj.ui.zone.publish

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.allen.library.SuperButton
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.liteav.demo.common.utils.ScreenUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.databinding.ActivityPublishVideoBinding
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.utils.EditTextHelper
import com.zalbetix.zj.view_model.PublishVideoVM
import online.fenvavel.framework.activity.BaseDataBindingActivityV2
import online.fenvavel.framework.utils.imageloader.loadIV
import online.fenvavel.framework.view.ToolbarLayout

class PublishVideoActivity :
    BaseDataBindingActivityV2<PublishVideoVM, ActivityPublishVideoBinding>(
        R.layout.activity_publish_video
    ) {
    companion object {
        const val VIDEO_PATH = "video_path"
        const val VIDEO_THUMBNAIL = "video_thumbnail"
        const val NORMAL_LOCATION = "不显示位置"
    }

    /**
     * Read from the intent on every access; a missing extra or a null intent gives an empty
     * string.
     */
    private val videoPath: String
        get() = intent?.getStringExtra(VIDEO_PATH) ?: ""
    private val videoThumbnail: String
        get() = intent?.getStringExtra(VIDEO_THUMBNAIL) ?: ""

    override fun providerVM(): Class<PublishVideoVM> = PublishVideoVM::class.java

    /**
     * Seeds the LiveData before initListener registers its observers; an observer attached later
     * still gets the latest value once the activity is started, so the preview and counter reflect
     * these seeded values.
     */
    override fun initData(savedInstanceState: Bundle?) {
        dataBinding.viewModel = mVm
        mVm.videoLocalPath.value = videoPath
        mVm.videoThumbnailPath.value = videoThumbnail
        // The location starts as the fixed NORMAL_LOCATION text until startLocation supplies
        // another value.
        mVm.locationInfo.value = NORMAL_LOCATION
        initListener()
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnBackClickListener(object :
            ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })

        findViewById<TextView>(R.id.tv_location)?.setOnClickListener {
            mVm.startLocation(this)
        }

        findViewById<TextView>(R.id.tv_myself_visible)?.setOnClickListener {
            // Flips the flag; if it was never set, the value stays null.
            mVm.visibleMySelfSelected.value = mVm.visibleMySelfSelected.value?.not()
        }

        mVm.videoLocalPath.observe(this, Observer {
            findViewById<RoundedImageView>(R.id.iv_video_screenshot)?.loadIV(it)
        })

        // Shows the message length against a limit of 60, e.g. a 12-character message gives
        // "12/60".
        mVm.sendMessage.observe(this, Observer {
            (findViewById<TextView>(R.id.tv_et_count)).text = "${it.length}/60"
        })

        // 布局完成后限制位置文本的最大宽度，为“仅自己可见”和间距留出空间
        findViewById<TextView>(R.id.tv_myself_visible)?.let { tv ->
            tv.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first so the width is computed once, after the first layout pass
                        // has given tv a measured width.
                        tv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val visibleW = tv.width
                        val visibleH = tv.height
                        // Screen width minus three 16dp gaps and the visible label's width; e.g. a
                        // 1080px screen where 16dp is 48px and the label is 200px leaves 1080 -
                        // 144 - 200 = 736px for the location text.
                        val maxTvLocationWidth =
                            ScreenUtils.getScreenWidth(this@PublishVideoActivity) - (dip2px(16f) * 3) - visibleW
                        findViewById<TextView>(R.id.tv_location).maxWidth = maxTvLocationWidth
                    }
                }
            )
        }

        findViewById<SuperButton>(R.id.sbt_publish)?.setOnAvoidMultipleClickListener {
            mVm.publishVideo()
        }

        // Reports whether et_content has input, and the callback below drives both the enabled
        // state and the look of the publish button from that single flag.
        EditTextHelper.Builder()
            .addEditTexts(findViewById<EditText>(R.id.et_content))
            .addOnInputListener(object : EditTextHelper.EditTextInputListener {
                override fun onEditTextChange(hasInput: Boolean) {
                    findViewById<SuperButton>(R.id.sbt_publish)?.let { btn ->
                        btn.isEnabled = hasInput
                        // Enabled look: a gradient at angle 0 between the two theme colours, with
                        // white text.
                        if (hasInput) {
                            btn.setShapeGradientStartColor(getColorV2(R.color.color_30FFD4))
                            btn.setShapeGradientEndColor(getColorV2(R.color.color_14E8FF))
                            btn.setShapeGradientAngle(0)
                            // Called after the shape setters so the colours set above are applied
                            // to the button.
                            btn.setUseShape()
                            btn.setTextColor(getColorV2(R.color.white))
                        } else {
                            btn.setShapeGradientStartColor(Color.WHITE)
                            btn.setShapeGradientEndColor(Color.WHITE)
                            btn.setShapeSolidColor(getColorV2(R.color.white, 0.1f))
                            btn.setUseShape()
                            btn.setTextColor(getColorV2(R.color.white, 0.7f))

                        }
                    }
                }
            }).build()
    }
}
