/*
 * First step of the flow, where the user picks a photo. The picker sheet writes the chosen local
 * path into avatarLocalPath on the shared view model. Two observers of that LiveData react to it:
 * one previews the image on the picker button, and the other restyles the next button and enables
 * it. The next button starts disabled and only becomes enabled for a non-empty path. Tapping it
 * moves to step two, which reads the same path.
 */
package com.zalbetix.zj.ui.videovalidation

import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.allen.library.SuperButton
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.zalbetix.zj.R
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.utils.ImageSheetDialogUtils
import com.zalbetix.zj.view.stepview.StepView
import com.zalbetix.zj.view_model.VideoValidationVM
import android.os.Bundle
import online.fenvavel.framework.fragment.BasicFragment

class VideoValidationStep1Fragment : BasicFragment(R.layout.fragment_video_validation_step1) {
    private lateinit var imageSheetDialogUtils: ImageSheetDialogUtils
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = ViewModelProviders.of(activity as AppCompatActivity).get(VideoValidationVM::class.java)
        requireView().findViewById<StepView>(R.id.stepView).setCurrentStepPosition(0)
        // The picker callback only sets the LiveData value. The observers below then update the
        // views, so a path that is already set when the view is recreated is shown again.
        imageSheetDialogUtils = ImageSheetDialogUtils(activity as AppCompatActivity) {
            vm.avatarLocalPath.value = it
        }

        vm.avatarLocalPath.observe(viewLifecycleOwner, Observer {
            // An empty path skips loading, so the button keeps its current image. If loading the
            // path fails, the add-photo drawable is shown instead.
            if (it.isNotEmpty()) {
                Glide.with(this)
                        .load(it)
                        .error(R.drawable.ic_publish_photo_add)
                        .into(requireView().findViewById<RoundedImageView>(R.id.btnChoosePhoto))
            }
        })

        // The button is disabled before the observer is added. This covers the case where the
        // LiveData has no value yet and the observer is not called.
        requireView().findViewById<SuperButton>(R.id.btnNext).isEnabled = false

        vm.avatarLocalPath.observe(viewLifecycleOwner, Observer {
            val btnNext = requireView().findViewById<SuperButton>(R.id.btnNext)
            var enable = true
            when {
                // With no photo the button gets the white style and stays disabled. Both branches
                // call setUseShape after the colour setters.
                it.isEmpty() -> {
                    btnNext.setShapeGradientStartColor(Color.WHITE)
                    btnNext.setShapeGradientEndColor(Color.WHITE)
                    btnNext.setShapeSolidColor(getColorV2(R.color.white, 0.2f))
                    btnNext.setUseShape()
                    enable = false
                }
                else -> {
                    btnNext.setShapeGradientStartColor(getColorV2(R.color.color_30FFD4))
                    btnNext.setShapeGradientEndColor(getColorV2(R.color.color_14E8FF))
                    btnNext.setUseShape()
                }
            }
            // The enabled state is re-derived on every path change, so clearing the path disables
            // the button again.
            btnNext.isEnabled = enable

        })
        requireView().findViewById<RoundedImageView>(R.id.btnChoosePhoto).setOnAvoidMultipleClickListener {
            imageSheetDialogUtils.show()
        }
        requireView().findViewById<SuperButton>(R.id.btnNext).setOnAvoidMultipleClickListener {
            navigation.navigate(R.id.action_to_step2)
        }
    }
}
