/*
 * Handles the poster dialog's close button by storing the setup's dataTime as
 * ZJCacheUtils.posterShowDateTime, then dismissing the dialog.
 */
package com.zalbetix.zj.ui.home

import android.view.View
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.view.commondialog.CommonDialog

internal class PosterCloseClickListener(
    private val setup: PosterDialogSetup,
    private val dialog: CommonDialog,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ZJCacheUtils.posterShowDateTime = setup.dataTime
        dialog.dismiss()
    }
}
