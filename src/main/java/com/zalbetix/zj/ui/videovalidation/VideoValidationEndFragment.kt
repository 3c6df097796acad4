/*
 * Last screen of the validation flow; its back button hands off to the host activity's back
 * handling, which closes the activity from here.
 */
package com.zalbetix.zj.ui.videovalidation

import android.os.Bundle
import android.view.View
import com.allen.library.SuperButton
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import online.fenvavel.framework.fragment.BasicFragment

/**
 * Describe:视频验证结束
 */
class VideoValidationEndFragment :
    BasicFragment(R.layout.fragment_video_validation_end) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnBack: SuperButton = requireView().findViewById(R.id.btnBack)
        btnBack.setOnAvoidMultipleClickListener {
            // activity is null once the fragment is detached, so a late click does nothing.
            activity?.onBackPressed()
        }
    }
}
