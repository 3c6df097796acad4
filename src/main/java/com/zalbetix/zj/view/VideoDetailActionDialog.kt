/*
 * Builds a bottom-sheet action menu for a video and reports each choice back through the
 * constructor callbacks. The init block inflates the layout, wires each row's click to its
 * callback followed by dismiss, fills the visibility row from shareTo, then installs the view in
 * the sheet. show() only displays the sheet, so it relies on that setup having run.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener

class VideoDetailActionDialog(
    context: Context,
    shareTo: Int,
    onSetShareTo: () -> Unit,
    onDelete: () -> Unit,
    onShare: (shareType: Int) -> Unit
) {
    /**
     * Owned by this wrapper. Every handler below runs the caller's callback first and then closes
     * the sheet, so each callback runs while the sheet is still showing.
     */
    private val bottomSheetDialog = BottomSheetDialog(context)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_video_detail_action, null)

        // The four share rows pass the fixed codes 1 to 4 to onShare, in the order they appear
        // here, and the caller has to map those codes back to targets.
        view.findViewById<LinearLayout>(R.id.shareToWechat).apply {
            setOnClickListener {
                onShare(1)
                bottomSheetDialog.dismiss()
            }
        }

        view.findViewById<LinearLayout>(R.id.shareToMoments).apply {
            setOnClickListener {
                onShare(2)
                bottomSheetDialog.dismiss()
            }
        }

        view.findViewById<LinearLayout>(R.id.shareToQQ).apply {
            setOnClickListener {
                onShare(3)
                bottomSheetDialog.dismiss()
            }
        }

        view.findViewById<LinearLayout>(R.id.shareToQzone).apply {
            setOnClickListener {
                onShare(4)
                bottomSheetDialog.dismiss()
            }
        }

        // Only the value 1 selects the private icon and label. Every other value, including 0 or a
        // negative number, shows the public ones.
        if (shareTo == 1) {
            view.findViewById<ImageView>(R.id.ivShareTo).apply {
                setImageResource(R.drawable.ic_private)
            }
            view.findViewById<TextView>(R.id.tvShareTo).apply {
                text = "仅自己可见"
            }
        } else {
            view.findViewById<ImageView>(R.id.ivShareTo).apply {
                setImageResource(R.drawable.ic_public)
            }
            view.findViewById<TextView>(R.id.tvShareTo).apply {
                text = "所有可见"
            }
        }

        view.findViewById<LinearLayout>(R.id.btnSetShareTo).apply {
            setOnAvoidMultipleClickListener {
                onSetShareTo()
                bottomSheetDialog.dismiss()
            }
        }

        view.findViewById<LinearLayout>(R.id.btnDelete).apply {
            setOnAvoidMultipleClickListener {
                onDelete()
                bottomSheetDialog.dismiss()
            }
        }


        view.findViewById<TextView>(R.id.actionCancel).apply {
            setOnClickListener {
                bottomSheetDialog.dismiss()
            }
        }



        bottomSheetDialog.setContentView(view)

        // view.parent is set only after setContentView places the view in the sheet's container,
        // so this step must follow it. Clearing the container's background leaves only the
        // layout's own background visible.
        val parent = view.parent as ViewGroup
        parent.background = ColorDrawable(Color.TRANSPARENT)
    }

    fun show() {
        bottomSheetDialog.show()
    }


}
