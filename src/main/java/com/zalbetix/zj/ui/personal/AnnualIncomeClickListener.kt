/*
 * Hides the keyboard on tap, then opens a single-choice list of the annual income options taken
 * from the activity's view model.
 */
package com.zalbetix.zj.ui.personal

import android.view.View
import com.zalbetix.zj.view.ListChooser
import online.fenvavel.framework.hideInputMethod

class AnnualIncomeClickListener(val activity: EditUserProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        view.hideInputMethod()
        val annualIncomeTypes = activity.mVm.dataSource?.annualIncomeTypes
        // Nothing opens while the options are null or empty.
        if (!annualIncomeTypes.isNullOrEmpty()) {
            ListChooser(activity, annualIncomeTypes).title("年入")
                .show(AnnualIncomeSelectedListener(this, annualIncomeTypes))
        }
    }
}
