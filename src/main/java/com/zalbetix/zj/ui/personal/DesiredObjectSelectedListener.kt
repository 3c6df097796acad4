/*
 * Turns the items chosen in the desired object dialog into a comma-joined display title and a
 * comma-joined value string, and stores both in the view model.
 */
package com.zalbetix.zj.ui.personal

import com.zalbetix.zj.model.zj.EnumDataSource
import com.zalbetix.zj.model.zj.MultipleSelectData

class DesiredObjectSelectedListener(private val clickListener: DesiredObjectClickListener) :
    (List<MultipleSelectData<EnumDataSource>>) -> Unit {
    override fun invoke(selectData: List<MultipleSelectData<EnumDataSource>>) {
        // At most five descriptions are shown: seven picks give "a,b,c,d,e,...". An empty pick
        // falls back to the prompt text.
        val selectTitle =
            if (selectData.isEmpty()) "选择期望对象" else selectData.joinToString(
                ",",
                limit = 5,
                transform = DesiredObjectTextSelector,
                truncated = "..."
            )
        // The value string has no limit, so it keeps every chosen value, and it is empty when
        // nothing is picked.
        val selectValue = selectData.joinToString(",", transform = DesiredObjectValueSelector)
        clickListener.activity.mVm.desiredObjectTitle.value = selectTitle
        clickListener.activity.mVm.desiredObjectValue.value = selectValue
    }
}
