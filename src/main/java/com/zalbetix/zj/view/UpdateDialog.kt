/*
 * Shows a modal prompt with the given message that back presses and outside taps cannot close. Its
 * button runs the supplied callback but does not dismiss the dialog itself, so closing it is left
 * to the callback.
 */
package com.zalbetix.zj.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.zalbetix.zj.R

class UpdateDialog(
    context: Context,
    private val msg: String,
    private val onConfirmClickListener: () -> Unit
) : Dialog(context, R.style.DialogUpdate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView looks views up by id, so it has to run after the layout is set.
        setContentView(R.layout.dialog_update)
        initView()
    }

    private fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // 描述
        findViewById<TextView>(R.id.tv_description).text = msg
        //点击按钮
        findViewById<Button>(R.id.btn_update).setOnClickListener {
            onConfirmClickListener.invoke()
        }
    }
}
