/*
 * Shows the third video-validation step: the recorded video's cover image, with buttons to submit
 * it or to record again. It shares VideoValidationVM with the hosting activity. It reads the
 * verification code and cover path from the model, and writes new paths back after a new
 * recording. Cover changes reach the image through the LiveData observer, and a true submitSuccess
 * moves navigation to the end step.
 */
package com.zalbetix.zj.ui.videovalidation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.allen.library.SuperButton
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.utils.activitystarter.RxActivityStarter
import com.zalbetix.zj.utils.rxlifecycle.addToOwner
import com.zalbetix.zj.view.stepview.StepView
import com.zalbetix.zj.view_model.VideoValidationVM
import online.fenvavel.framework.fragment.BasicFragment

class VideoValidationStep3Fragment :
    BasicFragment(R.layout.fragment_video_validation_step3) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, not the fragment, so this step sees the same paths and code that
        // earlier steps stored.
        val model =
            ViewModelProviders.of(activity as AppCompatActivity)
                .get(VideoValidationVM::class.java)

        val stepView = requireView().findViewById<StepView>(R.id.stepView)
        stepView.setCurrentStepPosition(2)
        // Draws any cover already in the model right away; the observer below redraws it whenever
        // a new path is set.
        loadVideoCover(model.videoCoverLocalPath.value)
        model.videoCoverLocalPath.observe(viewLifecycleOwner, Observer {
            loadVideoCover(it)
        })

        requireView().findViewById<SuperButton>(R.id.btnSubmit).setOnAvoidMultipleClickListener {
            model.submit()
        }
        requireView().findViewById<SuperButton>(R.id.btnRedo).setOnAvoidMultipleClickListener {
            // Records again with the same verification code, passed as code_string; the result
            // arrives asynchronously and the subscription is tied to this fragment through
            // addToOwner.
            RxActivityStarter.start(
                this,
                Intent(requireContext(), VideoValidationRecordActivity::class.java).apply {
                    putExtra("code_string", model.verificationCode.value)
                }
            ).subscribe { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.intent
                    if (intent == null) {
                        return@subscribe
                    }
                    // The result can come back after navigation has moved on, so paths are applied
                    // only while this step is still the current destination.
                    val currentDestination = navigation.currentDestination
                    if (currentDestination != null &&
                        currentDestination.id == R.id.step3Fragment
                    ) {
                        val videoPath = intent.getStringExtra("path")
                        val videoCoverPath = intent.getStringExtra("coverpath")
                        // Both paths are written only when neither is empty, so the video path and
                        // cover path are updated together.
                        if (TextUtils.isEmpty(videoPath) == false &&
                            TextUtils.isEmpty(videoCoverPath) == false
                        ) {
                            model.videoLocalPath = videoPath!!
                            model.videoCoverLocalPath.value = videoCoverPath!!
                        }
                    }
                }
            }.addToOwner(this)
        }

        model.submitSuccess.observe(viewLifecycleOwner, Observer {
            if (it) {
                navigation.navigate(R.id.action_to_end)
            }
        })
    }

    private fun loadVideoCover(videoCoverLocalPath: String?) {
        if (TextUtils.isEmpty(videoCoverLocalPath) == false)
            // Both Glide caches are off, so the image is read from the file on each load and a
            // re-recorded cover is not drawn from an old cache entry.
            Glide.with(this)
                .load(videoCoverLocalPath)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(requireView().findViewById<ImageView>(R.id.videoCoverView))
    }
}
