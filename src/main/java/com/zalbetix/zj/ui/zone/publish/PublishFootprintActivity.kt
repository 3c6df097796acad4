/*
 * Runs the screen for composing a footprint post with text, photos, a location and a visibility
 * choice, handing state and actions to PublishFootprintVM. initData binds the view model, builds
 * the photo grid, then wires the listeners. Photos chosen in the picker are written to
 * selectedPhotos, and its observer pushes the list into the adapter. Each sendMessage emission
 * rechecks whether the publish command is enabled. Going back either leaves the screen or saves a
 * draft, depending on whether anything was entered.
 */
package com.zalbetix.zj.ui.zone.publish

import androidx.recyclerview.widget.GridLayoutManager
import android.text.TextUtils
import com.yalantis.ucrop.util.ScreenUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.adapter.common.PhotoPickerAdapter
import com.zalbetix.zj.databinding.ActivityPublishFootPrintBinding
import com.zalbetix.zj.extensionfunc.isEmpty
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.utils.photopicker.PhotoPickerOptions
import com.zalbetix.zj.utils.photopicker.PhotoPickerProxy
import com.zalbetix.zj.view_model.PublishFootprintVM
import kotlinx.android.synthetic.main.activity_publish_foot_print.*
import online.fenvavel.framework.activity.BaseDataBindingActivityV2
import online.fenvavel.framework.view.ToolbarLayout
import online.fenvavel.framework.view.dp2px
import android.os.Bundle
import android.view.ViewTreeObserver

/**
 * 功能描述：发布足迹页面
 */
class PublishFootprintActivity :
    BaseDataBindingActivityV2<PublishFootprintVM, ActivityPublishFootPrintBinding>(R.layout.activity_publish_foot_print),
    PhotoPickerAdapter.OnPickerListener, PhotoPickerAdapter.onDeletePhotoListener {
    companion object {
        const val EXTRA_DRAFT = "extra_draft_foot_print"
        const val NORMAL_LOCATION = "不显示位置"
    }

    private lateinit var photoPickerAdapter: PhotoPickerAdapter

    override fun providerVM(): Class<PublishFootprintVM> = PublishFootprintVM::class.java

    override fun initData(savedInstanceState: Bundle?) {
        dataBinding.viewModel = mVm
        // The selectedPhotos observer registered in initListener uses the lateinit adapter, so the
        // adapter must be created first.
        initRecycleView()
        initListener()
    }

    private fun initListener() {
        toolbarLayout.setOnCommandClickListener(object : ToolbarLayout.OnCommandClickListener {
            override fun onCommandClick() {
                mVm.publishFootprint()
            }
        })
        toolbarLayout.setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                this@PublishFootprintActivity.onBackPressed();
            }
        })
        // The location, square and myself click handlers go through
        // setOnAvoidMultipleClickListener rather than a plain click listener.
        tv_location?.setOnAvoidMultipleClickListener {
            mVm.startLocation(this)
        }
        // The two visibility options are kept exclusive: each click sets its own flag true and the
        // other false.
        tv_square_visible?.setOnAvoidMultipleClickListener {
            mVm.squareSelected.value = true
            mVm.visibleMySelfSelected.value = false
        }

        tv_myself_visible?.setOnAvoidMultipleClickListener {
            mVm.squareSelected.value = false
            mVm.visibleMySelfSelected.value = true
        }

        // The emitted value is ignored; any emission only triggers recomputing the command button
        // state from the text field.
        mVm.sendMessage.observe(this) {
            checkPostStatus()
        }
        mVm.selectedPhotos.observe(this) {
            photoPickerAdapter.setNewData(it)
        }
        // 限制位置文本的最大宽度
        tv_square_visible?.let { squareView ->
            squareView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself so the widths are read once, after the first
                    // real layout. It then waits for the second view's layout before computing.
                    squareView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val squareWidth = squareView.width
                    val squareHeight = squareView.height
                    tv_myself_visible?.let { myselfView ->
                        myselfView.viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                myselfView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                val myselfWidth = myselfView.width
                                val myselfHeight = myselfView.height
                                // Location text gets the width left after four 16dp gaps and both
                                // visibility labels. Example: a 1080px screen at density 3 gives
                                // gaps of 4×48=192; with labels of 200 and 200 the max width is
                                // 488px.
                                val maxWidth =
                                    ScreenUtils.getScreenWidth(this@PublishFootprintActivity) -
                                            dp2px(16, this@PublishFootprintActivity) * 4 -
                                            squareWidth - myselfWidth
                                tv_location.maxWidth = maxWidth
                            }
                        })
                    }
                }
            })
        }
    }

    private fun initRecycleView() {
        photoPickerAdapter = PhotoPickerAdapter(this, 9)
        rv_gallery?.layoutManager = GridLayoutManager(this, 3)
        rv_gallery?.adapter = photoPickerAdapter
        photoPickerAdapter.setOnPickerListener(this)
        photoPickerAdapter.setOnDeleteListener(this)
    }

    override fun onPicker(position: Int) {
        // The picker starts from the current selection, and its result replaces selectedPhotos as
        // a whole.
        val photoPickerOptions = PhotoPickerOptions(
            maxSelectNum = 9, showCamera = true
        )
        PhotoPickerProxy.show(
            this,
            0, mVm.selectedPhotos.value, photoPickerOptions
        ) {
            mVm.selectedPhotos.value = it
        }
    }

    override fun onDeletePhoto(position: Int) {

    }

    /**
     * 监听返回
     */
    override fun onBackPressed() {
        // The toolbar back button also comes here. Content of "   " trims to empty, so with no
        // photos the screen closes; otherwise a draft is saved and the screen is not finished
        // here.
        if (TextUtils.isEmpty(et_content.text.toString().trim()) && mVm.selectedPhotos.value.isNullOrEmpty()) {
            //内容为空，图片也为空
            super.onBackPressed()
        } else {
            mVm.saveDraft()
        }
    }

    private fun checkPostStatus() {
        // Whitespace-only text counts as empty. Photos alone do not enable publishing; when
        // disabled, the command text is white at 0.4 alpha.
        val hasContent = !TextUtils.isEmpty(et_content.text.toString().trim())
        toolbarLayout?.commandText?.let {
            it.isEnabled = hasContent
            it.setTextColor(
                if (hasContent) getColorV2(R.color.color_3BFFF7)
                else getColorV2(R.color.white, 0.4f)
            )
        }
    }
}
