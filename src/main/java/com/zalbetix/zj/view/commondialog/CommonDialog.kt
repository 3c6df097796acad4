package com.zalbetix.zj.view.commondialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 通用弹窗：显示 [layout]，再由 [bindView] 给内容绑定文案和点击事件
 */
class CommonDialog(
    @LayoutRes private val layout: Int,
    private val bindView: ((View, CommonDialog) -> Unit)? = null
) : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(layout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            val attributes = attributes
            attributes.dimAmount = 0.4f
            // 宽度为屏幕的 80%，高度随内容
            attributes.width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            this.attributes = attributes
            // 透明窗口背景，只显示布局自身的背景
            setBackgroundDrawable(ColorDrawable(0))
        }
        // Bound after super, which sets the dialog's own cancel and dismiss listeners, so a
        // listener set in bindView is kept.
        bindView?.invoke(requireView(), this)
    }

    fun show(manager: FragmentManager) {
        show(manager, javaClass.simpleName)
    }
}
