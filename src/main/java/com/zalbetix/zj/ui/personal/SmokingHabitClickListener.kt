/*
 * Hides the keyboard on tap, then opens a single-choice list of the smoking habit options taken
 * from the activity's view model.
 */
package com.zalbetix.zj.ui.personal

import android.view.View
import com.zalbetix.zj.view.ListChooser
import online.fenvavel.framework.hideInputMethod

class SmokingHabitClickListener(val activity: EditUserProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        view.hideInputMethod()
        val smokingHabitTypes = activity.mVm.dataSource?.smokingHabitTypes
        // Nothing opens while the options are null or empty.
        if (!smokingHabitTypes.isNullOrEmpty()) {
            ListChooser(activity, smokingHabitTypes).title("吸烟习惯")
                .show(SmokingHabitSelectedListener(this, smokingHabitTypes))
        }
    }
}
