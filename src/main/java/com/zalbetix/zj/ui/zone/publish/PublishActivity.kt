/*
 * Screen for composing and publishing an activity post: the user picks a theme from a four-column
 * grid, up to nine photos in a three-column gallery, and an address, object, date and date stage.
 * Each choice is written into the view model's LiveData, and the observers echo those values back
 * into the rows and recheck whether the toolbar's command button may be pressed. initView has to
 * run before observerVm, because the observers use the lateinit adapter and binder that initView
 * assigns.
 */
package com.zalbetix.zj.ui.zone.publish

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.allen.library.CommonTextView
import com.drakeet.multitype.MultiTypeAdapter
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.common.PhotoPickerAdapter
import com.zalbetix.zj.adapter.zj.PublishActivityVB
import com.zalbetix.zj.databinding.ActivityPublishBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.zj.ActivityModel
import com.zalbetix.zj.utils.photopicker.PhotoPickerOptions
import com.zalbetix.zj.utils.photopicker.PhotoPickerProxy
import com.zalbetix.zj.view.decoration.ActivityItemDecoration
import com.zalbetix.zj.view_model.PublishActivityVM
import kotlinx.android.synthetic.main.activity_publish.*
import online.fenvavel.framework.activity.BaseDataBindingActivityV2
import online.fenvavel.framework.view.ToolbarLayout

class PublishActivity : BaseDataBindingActivityV2<PublishActivityVM, ActivityPublishBinding>(R.layout.activity_publish),
    PhotoPickerAdapter.OnPickerListener {
    private val mItems: MutableList<Any> = ArrayList()
    private val multiTypeAdapter = MultiTypeAdapter(mItems)
    private lateinit var photoPickerAdapter: PhotoPickerAdapter
    private lateinit var activityBinder: PublishActivityVB

    override fun initData(savedInstanceState: Bundle?) {
        initView()
        initListener()
        observerVm()
        mVm.initData()
    }

    private fun initListener() {
        toolbarLayout.setOnCommandClickListener {
            mVm.publishActivity()
        }
        toolbarLayout.setOnBackClickListener {
            this.onBackPressed()
        }
        ctx_select_address?.setOnAvoidMultipleClickListener {
            mVm.selectAddress()
        }
        ctx_select_type?.setOnAvoidMultipleClickListener {
            mVm.selectObject()
        }
        ctx_select_date?.setOnAvoidMultipleClickListener {
            mVm.selectDate()
        }
        ctx_select_date_stage?.setOnAvoidMultipleClickListener {
            mVm.selectDateStage()
        }
    }

    private fun initView() {
        recycler_view?.let {
            it.layoutManager = GridLayoutManager(this, 4)
            it.adapter = multiTypeAdapter
            // A theme click only stores the value in activityTheme; the observer on that LiveData
            // then sets selectPosition and rechecks the command button, so the highlight follows
            // the view model.
            activityBinder = PublishActivityVB {
                mVm.activityTheme.value = it
            }
            multiTypeAdapter.register(ActivityModel::class.java, activityBinder)
            it.addItemDecoration(ActivityItemDecoration())
        }

        rv_gallery?.let {
            // The limit of 9 matches the maximum passed to PhotoPickerOptions in onPicker.
            photoPickerAdapter = PhotoPickerAdapter(this, 9)
            it.layoutManager = GridLayoutManager(this, 3)
            it.adapter = photoPickerAdapter
            photoPickerAdapter.setOnPickerListener(this)
        }
    }

    private fun observerVm() {
        mVm.activityModels.observe(this, Observer {
            // Items are appended, not replaced, so each emission adds to the entries already in
            // the list.
            mItems.addAll(it)
            multiTypeAdapter.notifyDataSetChanged()
        })

        mVm.selectedPhotos.observe(this, Observer {
            // The selected photos are handed to the gallery adapter whole on every change,
            // including changes from onPicker.
            photoPickerAdapter.setNewData(it)
        })

        mVm.activityAddress.observe(this, Observer {
            checkStringOrNull(ctx_select_address, it)
            checkPostStatus()
        })

        mVm.activityObject.observe(this, Observer {
            checkStringOrNull(ctx_select_type, it)
            checkPostStatus()
        })

        mVm.activityDate.observe(this, Observer {
            checkStringOrNull(ctx_select_date, it)
            checkPostStatus()
        })
        mVm.activityDateStage.observe(this, Observer {
            checkStringOrNull(ctx_select_date_stage, it)
            checkPostStatus()
        })
        mVm.activityTheme.observe(this, Observer {
            // Setting selectPosition on the binder does not notify the adapter here.
            activityBinder.selectPosition = it
            checkPostStatus()
        })

    }

    companion object {
        const val EXTRA_DRAFT = "extra_draft_activity"
    }

    override fun providerVM(): Class<PublishActivityVM> {
        return PublishActivityVM::class.java
    }

    /**
     * Reopens the picker with the current selection preset, whatever cell position was tapped.
     */
    override fun onPicker(position: Int) {
        PhotoPickerProxy.show(
            this,
            defaultSelection = mVm.selectedPhotos.value,
            options = PhotoPickerOptions(9, showCamera = true)
        ) {
            // The result replaces the whole selection, copied into a mutable list; the
            // selectedPhotos observer then refreshes the gallery.
            mVm.selectedPhotos.value = it.toMutableList()
        }
    }

    private fun checkStringOrNull(textView: CommonTextView, str: String?) {
        // A null or empty value shows the placeholder text, so clearing a field puts the prompt
        // back.
        textView.setRightTextString(if (TextUtils.isEmpty(str)) "请选择" else str)
    }

    override fun onBackPressed() {
        // When the view model asks for a draft to be kept, saveDraft runs and the activity is not
        // finished here.
        if (mVm.checkIsSaveExtraDraft()) {
            mVm.saveDraft()
        } else {
            super.onBackPressed()
        }
    }

    private fun checkPostStatus() {
        // Runs after every observed field change; when checkUpdateData passes, the command text is
        // enabled and tinted, otherwise it is disabled and shown in white with a 0.4f factor.
        if (mVm.checkUpdateData()) {
            toolbarLayout?.getCommandText()?.let { it.isEnabled = true }
            toolbarLayout?.getCommandText()?.setTextColor(getColorV2(R.color.color_3BFFF7))
        } else {
            toolbarLayout?.getCommandText()?.let { it.isEnabled = false }
            toolbarLayout?.getCommandText()?.setTextColor(getColorV2(R.color.white, 0.4f))
        }
    }
}
