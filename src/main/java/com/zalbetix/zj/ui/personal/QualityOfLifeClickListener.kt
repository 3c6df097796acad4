/*
 * Hides the keyboard on tap, then opens a single-choice list of the quality of life options taken
 * from the activity's view model.
 */
package com.zalbetix.zj.ui.personal

import android.view.View
import com.zalbetix.zj.view.ListChooser
import online.fenvavel.framework.hideInputMethod

class QualityOfLifeClickListener(val activity: EditUserProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        view.hideInputMethod()
        val qualityOfLifeTypes = activity.mVm.dataSource?.qualityOfLifeTypes
        // Nothing opens while the options are null or empty.
        if (!qualityOfLifeTypes.isNullOrEmpty()) {
            ListChooser(activity, qualityOfLifeTypes).title("生活品质")
                .show(QualityOfLifeSelectedListener(this, qualityOfLifeTypes))
        }
    }
}
