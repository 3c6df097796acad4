/*
 * Builds a bottom-sheet share panel once, at construction. The layout is inflated and each of its
 * four target rows gets a click handler. Each handler passes the same URL, title, description and
 * image to ShareHelper.share, differing only in a fixed integer code, and then closes the sheet.
 * Callers construct the dialog and call show; the panel is not rebuilt on later shows.
 */
package com.zalbetix.zj.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalbetix.zj.R
import com.zalbetix.zj.utils.ShareHelper

class ShareDialog(
    activity: FragmentActivity,
    shareUrl: String,
    shareTitle: String,
    shareDesc: String,
    shareImage: String
) {
    /**
     * Assigned before init runs, so it is ready when setContentView is called below and when the
     * click handlers capture it.
     */
    private val bottomSheetDialog: BottomSheetDialog = BottomSheetDialog(activity)

    init {
        // With a null root, layout_* attributes on the layout's root element are ignored when it
        // is inflated.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null)
        //分享到微信
        view.findViewById<LinearLayout>(R.id.shareToWechat).setOnClickListener {

            ShareHelper.share(
                ShareHelper.ShareObject(
                    activity,
                    1,
                    shareUrl,
                    shareTitle,
                    shareDesc,
                    shareImage,
                    null
                )
            )
            // The sheet is dismissed as soon as share returns, whatever the outcome of the share.
            bottomSheetDialog.dismiss()
        }
        //分享到朋友圈
        view.findViewById<LinearLayout>(R.id.shareToMoments).setOnClickListener {

            ShareHelper.share(
                ShareHelper.ShareObject(
                    activity,
                    2,
                    shareUrl,
                    shareTitle,
                    shareDesc,
                    shareImage,
                    null
                )
            )
            bottomSheetDialog.dismiss()
        }
        //分享到QQ
        view.findViewById<LinearLayout>(R.id.shareToQQ).setOnClickListener {

            ShareHelper.share(
                ShareHelper.ShareObject(
                    activity,
                    3,
                    shareUrl,
                    shareTitle,
                    shareDesc,
                    shareImage,
                    null
                )
            )
            bottomSheetDialog.dismiss()
        }
        //分享到QQ空间
        view.findViewById<LinearLayout>(R.id.shareToQzone).setOnClickListener {

            ShareHelper.share(
                ShareHelper.ShareObject(
                    activity,
                    4,
                    shareUrl,
                    shareTitle,
                    shareDesc,
                    shareImage,
                    null
                )
            )
            bottomSheetDialog.dismiss()
        }
        // The view gets a parent only once it is set as content, so the cast on the next line must
        // come after this call. Clearing that container's background lets the inflated layout's
        // own background show instead of the sheet's default.
        bottomSheetDialog.setContentView(view)
        (view.parent as ViewGroup).background = ColorDrawable(Color.TRANSPARENT)
    }

    fun show() {
        bottomSheetDialog.show()
    }

}
