/*
 * Configures the poster dialog's view: it makes the dialog non-cancelable, loads the poster image,
 * and wires the image to PosterImageClickListener and the close button to
 * PosterCloseClickListener. Both listeners get this setup and the dialog, and read fragment,
 * posterBean and dataTime from it.
 */
package com.zalbetix.zj.ui.home

import android.view.View
import android.widget.ImageView
import com.zalbetix.zj.R
import com.zalbetix.zj.model.zj.PosterBean
import com.zalbetix.zj.view.commondialog.CommonDialog
import online.fenvavel.framework.utils.imageloader.loadIV

internal class PosterDialogSetup(
    val fragment: HomeFragmentV2,
    val posterBean: PosterBean,
    val dataTime: String,
) : (View, CommonDialog) -> Unit {

    override fun invoke(view: View, dialog: CommonDialog) {
        // Back presses and outside taps no longer dismiss the dialog, so the two listeners below
        // close it after storing dataTime.
        dialog.setCancelable(false)

        val posterImage = view.findViewById<ImageView>(R.id.posterImage)
        // A null imageUrl is passed as an empty string rather than skipped.
        posterImage.loadIV(posterBean.imageUrl ?: "")
        posterImage.setOnClickListener(PosterImageClickListener(this, dialog))
        view.findViewById<ImageView>(R.id.closeButton).setOnClickListener(
            PosterCloseClickListener(this, dialog)
        )
    }
}
