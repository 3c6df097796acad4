/*
 * Second step of the flow. It shows the picked avatar and the verification code, then launches the
 * recording activity with that code. When the activity returns RESULT_OK with both a video path
 * and a cover path, they are stored in the shared view model and the flow moves to step three. The
 * result arrives through an RxActivityStarter subscription, which is registered with this fragment
 * through addToOwner.
 */
package com.zalbetix.zj.ui.videovalidation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.allen.library.SuperButton
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.utils.activitystarter.RxActivityStarter
import com.zalbetix.zj.utils.rxlifecycle.addToOwner
import com.zalbetix.zj.view.stepview.StepView
import com.zalbetix.zj.view_model.VideoValidationVM
import online.fenvavel.framework.fragment.BasicFragment

class VideoValidationStep2Fragment : BasicFragment(R.layout.fragment_video_validation_step2) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = ViewModelProviders.of(activity as AppCompatActivity).get(VideoValidationVM::class.java)
        requireView().findViewById<StepView>(R.id.stepView).setCurrentStepPosition(1)
        // The code text follows the LiveData, so a late or changed code still updates the view.
        vm.verificationCode.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.codeView).text = it
        })
        // The avatar is loaded once from the current value and is not observed.
        Glide.with(this)
                .load(vm.avatarLocalPath.value)
                .into(requireView().findViewById<RoundedImageView>(R.id.avatarView))
        requireView().findViewById<SuperButton>(R.id.btnStart).setOnAvoidMultipleClickListener {
            val intent = Intent(requireContext(), VideoValidationRecordActivity::class.java)
            // The code is passed to the recording activity in the string extra "code_string".
            intent.putExtra("code_string", vm.verificationCode.value)
            RxActivityStarter.start(this, intent).subscribe {
                // Any other result code, such as a cancel, is ignored, and the user stays on step
                // two.
                when (it.resultCode) {
                    Activity.RESULT_OK -> {
                        val data = it.intent
                        if (data != null) {
                            // 获取当前的导航地址
                            val currentDestination = navigation.currentDestination
                            // 保证当前是在步骤2页面的时候才会去跳转
                            if (currentDestination != null && (currentDestination.id == R.id.step2Fragment)) {
                                val path = data.getStringExtra("path")
                                val coverPath = data.getStringExtra("coverpath")
                                // If either path is null or empty, the code returns from the
                                // subscribe lambda without storing anything or navigating. The !!
                                // operators below depend on this check.
                                if (TextUtils.isEmpty(path)
                                        || TextUtils.isEmpty(coverPath)) {
                                    return@subscribe
                                }
                                // videoLocalPath is a plain field, while the cover path is
                                // LiveData, so only the cover change notifies observers.
                                vm.videoLocalPath = path!!
                                vm.videoCoverLocalPath.value = coverPath!!
                                navigation.navigate(R.id.action_to_step3)
                            }
                        }
                    }
                }
            }.addToOwner(this)
        }
    }
}
