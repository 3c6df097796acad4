/*
 * Shows the intro screen of the video validation flow and moves to the first step when the start
 * button is tapped. The screen shows the female or the male panel, depending on a view model that
 * all the steps share.
 */
package com.zalbetix.zj.ui.videovalidation

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.allen.library.SuperButton
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.view_model.VideoValidationVM
import online.fenvavel.framework.fragment.BasicFragment

class VideoValidationStartFragment : BasicFragment(R.layout.fragment_video_validation_start) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so this screen and the step screens all read
        // and write the same VideoValidationVM instance.
        val vm = ViewModelProviders.of(activity as AppCompatActivity).get(VideoValidationVM::class.java)
        // Exactly one panel ends up visible, and isFemale is read only once per view creation.
        if (vm.isFemale){
            requireView().findViewById<LinearLayout>(R.id.femaleView).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.maleView).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.femaleView).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.maleView).visibility = View.VISIBLE
        }
        requireView().findViewById<SuperButton>(R.id.btnStart).setOnAvoidMultipleClickListener {
            navigation.navigate(R.id.action_to_step1)

        }
    }
}
