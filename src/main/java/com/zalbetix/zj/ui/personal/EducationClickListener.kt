/*
 * Hides the keyboard on tap, then opens a single-choice list of the education options taken from
 * the activity's view model.
 */
package com.zalbetix.zj.ui.personal

import android.view.View
import com.zalbetix.zj.view.ListChooser
import online.fenvavel.framework.hideInputMethod

class EducationClickListener(val activity: EditUserProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        view.hideInputMethod()
        val educationTypes = activity.mVm.dataSource?.educationTypes
        // Nothing opens while the options are null or empty.
        if (!educationTypes.isNullOrEmpty()) {
            ListChooser(activity, educationTypes).title("学历")
                .show(EducationSelectedListener(this, educationTypes))
        }
    }
}
