/*
 * Sign-up step where the user picks a gender before filling in a profile. On creation it records
 * "select_gender" as the register jump tag, then wires two mutually exclusive gender buttons, a
 * next button and a change-account link. Tapping a gender stores the matching UserSexType in
 * sexType, restyles both buttons and enables next. Next sends the choice through
 * ZJRequestInterface.setSex, and when that succeeds it opens EditUserProfileActivity with
 * from_register set to true and closes this screen.
 */
package com.zalbetix.zj.ui.register

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.allen.library.SuperButton
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.ui.personal.EditUserProfileActivity
import com.zalbetix.zj.utils.LoginCacheUtil
import com.zalbetix.zj.utils.RegisterProcessUtils
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.enums.UserSexType
import online.fenvavel.framework.enums.toInt
import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.network.BasicObserver

class RegisterGenderActivity : BaseActivity(R.layout.activity_register_gender) {
    /**
     * Null until a gender button is tapped. After that it holds the type of whichever button was
     * tapped last.
     */
    private var sexType: UserSexType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tag is written on every creation, so the recorded step is this screen even when it
        // is reopened.
        LoginCacheUtil.setRegisterJumpTag("select_gender")
        findViewById<SuperButton>(R.id.male).apply {
            setOnClickListener {
                // This sets the state, then gives this button the selected gradient look, then
                // resets the other button to the unselected look. As a result, at most one button
                // is ever selected.
                sexType = UserSexType.Male
                isSelected = true
                setShapeGradientStartColor(getColorV2(R.color.color_30FFD4))
                setShapeGradientEndColor(getColorV2(R.color.color_14E8FF))
                setTextColor(getColorV2(R.color.white))
                setUseShape()
                this@RegisterGenderActivity.findViewById<SuperButton>(R.id.female).run {
                    isSelected = false
                    setShapeGradientStartColor(Color.WHITE)
                    setShapeGradientEndColor(Color.WHITE)
                    setShapeSolidColor(getColorV2(R.color.color_114247))
                    setTextColor(getColorV2(R.color.color_3BFFF7))
                    setUseShape()
                }
                setNextButtonEnable()
            }
        }
        findViewById<SuperButton>(R.id.female).apply {
            setOnClickListener {
                // This mirrors the male handler with the roles swapped.
                sexType = UserSexType.Female
                isSelected = true
                setShapeGradientStartColor(getColorV2(R.color.color_30FFD4))
                setShapeGradientEndColor(getColorV2(R.color.color_14E8FF))
                setTextColor(getColorV2(R.color.white))
                setUseShape()
                this@RegisterGenderActivity.findViewById<SuperButton>(R.id.male).run {
                    isSelected = false
                    setShapeGradientStartColor(Color.WHITE)
                    setShapeGradientEndColor(Color.WHITE)
                    setShapeSolidColor(getColorV2(R.color.color_114247))
                    setTextColor(getColorV2(R.color.color_3BFFF7))
                    setUseShape()
                }
                setNextButtonEnable()
            }
        }
        findViewById<SuperButton>(R.id.next)?.setOnAvoidMultipleClickListener {
            // The guard checks the buttons' selected flags. Each click handler sets sexType in the
            // same step as isSelected, so passing the guard means sexType holds a value for the !!
            // below.
            if (!this@RegisterGenderActivity.findViewById<SuperButton>(R.id.male).isSelected && !this@RegisterGenderActivity.findViewById<SuperButton>(R.id.female).isSelected) {
                return@setOnAvoidMultipleClickListener
            }
            ZJRequestInterface.setSex(sexType!!.toInt(), object : BasicObserver<BaseResponse>(this, true) {
                override fun onNext(t: BaseResponse) {
                    super.onNext(t)
                    // Only onNext moves on. If the request fails, the user stays here and can tap
                    // next again.
                    startActivity(Intent(this@RegisterGenderActivity, EditUserProfileActivity::class.java)
                            .putExtra("from_register", true))
                    finish()
                }
            })
        }

        findViewById<TextView>(R.id.changeAccount).setOnClickListener {
            // Leaves the flow through RegisterProcessUtils.clearCache, passing this activity.
            RegisterProcessUtils.clearCache(this)
        }
    }

    /**
     * This only ever turns next on. Nothing in this file turns it off again, because a selection
     * can be switched but never cleared.
     */
    private fun setNextButtonEnable() {
        findViewById<SuperButton>(R.id.next).run {
            isEnabled = true
            setShapeSolidColor(getColorV2(R.color.color_3BFFF7, 0.2F))
            setUseShape()
        }
    }
}
