/*
 * Hosts the video validation screens in a navigation host and sends both toolbar back and system
 * back through one rule: from the destination labelled endFragment the activity closes, otherwise
 * the graph steps back one destination, and only when nothing can be popped does default back run.
 */
package com.zalbetix.zj.ui.videovalidation

import android.os.Bundle
import androidx.navigation.findNavController
import com.zalbetix.zj.R
import com.zalbetix.zj.view_model.VideoValidationVM
import kotlinx.android.synthetic.main.activity_video_validation.*
import online.fenvavel.framework.activity.BaseVMActivity
import online.fenvavel.framework.view.ToolbarLayout

/**
 * Describe:视频验证
 */
class VideoValidationActivity :
    BaseVMActivity<VideoValidationVM>(R.layout.activity_video_validation) {
    private val navigation get() = findNavController(R.id.nav_host_fragment)
    override fun providerVM(): Class<VideoValidationVM> {
        return VideoValidationVM::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        toolbarLayout.setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })
    }

    override fun onBackPressed() {
        // The label is compared as a string, so the end destination's label must stay exactly
        // endFragment.
        if (navigation.currentDestination?.label == "endFragment"){
            super.onBackPressed()
            return
        }
        if (navigation.navigateUp()) {
            return
        }
        super.onBackPressed()
    }
}
