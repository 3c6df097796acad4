/*
 * Handles a tap on the hobby field by hiding the keyboard, wrapping each hobby option in a
 * MultipleSelectData and opening a multiple-select dialog that reports back through
 * HobbySelectedListener.
 */
package com.zalbetix.zj.ui.personal

import android.view.View
import com.zalbetix.zj.model.zj.EnumDataSource
import com.zalbetix.zj.model.zj.IMultipleSelect
import com.zalbetix.zj.model.zj.MultipleSelectData
import com.zalbetix.zj.view.MultipleSelectDialog
import online.fenvavel.framework.hideInputMethod

class HobbyClickListener(val activity: EditUserProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        view.hideInputMethod()
        val hobbyTypes = activity.mVm.dataSource?.hobbyTypes
        // Nothing opens while the options are null or empty.
        if (!hobbyTypes.isNullOrEmpty()) {
            val selectData = mutableListOf<MultipleSelectData<EnumDataSource>>()
            hobbyTypes.forEach {
                selectData.add(
                    MultipleSelectData(it)
                )
            }
            MultipleSelectDialog(activity, "兴趣爱好", selectData, HobbySelectedListener(this)).show()
        }
    }
}
