/*
 * Serves as the base for the pickers. It builds a bottom-sheet dialog around an inflated layout,
 * wires its cancel and confirm buttons, and supplies shared wheel picker options. Confirm calls
 * the subclass's onConfirm first and then cancels the dialog, so the subclass reads its selection
 * while the dialog still exists.
 */
package com.zalbetix.zj.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalbetix.zj.R
import io.itimetraveler.widget.picker.PicketOptions

abstract class BasicChooser(val context: Context, @LayoutRes val layoutId: Int) {

    val dialog = BottomSheetDialog(context)

    /**
     * The JvmName renames the getter so that it does not clash on the JVM with the explicit
     * getView below.
     */
    @SuppressLint("InflateParams")
    @get:JvmName("view")
    protected val view: View = LayoutInflater.from(context).inflate(layoutId, null, false)

    protected fun getView(): View = view

    /**
     * Wheels are independent (no linkage), non-cyclic and equally wide, with white dividers on the
     * colorPrimary background.
     */
    @get:JvmName("options")
    protected val options: PicketOptions = PicketOptions.Builder()
        .linkage(false)
        .cyclic(false)
        .dividerColor(context.resources.getColor(android.R.color.white, context.theme))
        .dividedEqually(true)
        .backgroundColor(context.resources.getColor(R.color.colorPrimary, context.theme))
        .build()

    protected fun getOptions(): PicketOptions = options

    init {
        // Back presses and outside taps do not close the sheet, so only the two buttons can close
        // it.
        dialog.setCancelable(false)
        dialog.setContentView(view)

        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.cancel()
            }
        })
        view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onConfirm()
                dialog.cancel()
            }
        })

    }

    /**
     * Sets the header text and returns this for chaining; the method is open so a subclass can
     * narrow the return type.
     */
    open fun title(title: CharSequence): BasicChooser {
        view.findViewById<TextView>(R.id.title).apply {
            text = title
        }
        return this
    }

    open fun title(@StringRes resId: Int): BasicChooser{
        view.findViewById<TextView>(R.id.title).apply {
            setText(resId)
        }
        return this
    }

    /**
     * Called on confirm, before the dialog is cancelled.
     */
    protected abstract fun onConfirm()
}
