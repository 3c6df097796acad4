/*
 * Shows custom, centered, short toasts by swapping the view of one shared Toast before each show.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.Toast
import com.zalbetix.zj.R

/**
 * Created once with the first caller's context and reused afterwards, so a later toast replaces
 * the view of an earlier one.
 */
private lateinit var toast: Toast

private fun initToast(context: Context) {
    if (!::toast.isInitialized) {
        toast = Toast(context).apply {
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
        }
    }
}

/**
 * 注册成功的弹框
 */
fun Context.showRegistrationToast() {
    initToast(this)
    toast.view = ImageView(this).apply {
        setImageResource(R.drawable.ic_registration_success)
    }
    toast.show()
}


/**
 * 显示任务奖励的自定义弹框
 */
fun Context.showTaskAwardToast(msg: String) {
    //自定义任务奖励的弹框
    val taskAwardView = LayoutInflater.from(this).inflate(R.layout.toast_task_award, null, false)
    initToast(this)
    toast.view = taskAwardView
    toast.setText(msg)
    toast.show()
}
