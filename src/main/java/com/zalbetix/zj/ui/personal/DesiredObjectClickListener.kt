/*
 * Handles a tap on the desired object field by hiding the keyboard, wrapping each option from the
 * view model in a MultipleSelectData and opening a multiple-select dialog, whose result comes back
 * through DesiredObjectSelectedListener.
 */
package com.zalbetix.zj.ui.personal

import android.view.View
import com.zalbetix.zj.model.zj.EnumDataSource
import com.zalbetix.zj.model.zj.IMultipleSelect
import com.zalbetix.zj.model.zj.MultipleSelectData
import com.zalbetix.zj.view.MultipleSelectDialog
import online.fenvavel.framework.hideInputMethod

class DesiredObjectClickListener(val activity: EditUserProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        view.hideInputMethod()
        val desiredObjectTypes = activity.mVm.dataSource?.desiredObjectTypes
        // Nothing opens while the options are null or empty.
        if (!desiredObjectTypes.isNullOrEmpty()) {
            val selectData = mutableListOf<MultipleSelectData<EnumDataSource>>()
            desiredObjectTypes.forEach {
                selectData.add(
                    MultipleSelectData(it)
                )
            }
            MultipleSelectDialog(
                activity,
                "期望对象",
                selectData,
                DesiredObjectSelectedListener(this)
            ).show()
        }
    }
}
