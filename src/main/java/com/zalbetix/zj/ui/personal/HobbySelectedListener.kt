/*
 * Turns the hobbies chosen in the dialog into a display title and a value string, both
 * comma-joined, and stores them in the view model.
 */
package com.zalbetix.zj.ui.personal

import com.zalbetix.zj.model.zj.EnumDataSource
import com.zalbetix.zj.model.zj.MultipleSelectData

class HobbySelectedListener(private val clickListener: HobbyClickListener) :
    (List<MultipleSelectData<EnumDataSource>>) -> Unit {
    override fun invoke(selectData: List<MultipleSelectData<EnumDataSource>>) {
        // Shows at most five descriptions followed by "...", so six picks give "a,b,c,d,e,...". An
        // empty pick restores the prompt.
        val selectTitle =
            if (selectData.isEmpty()) "选择兴趣爱好" else selectData.joinToString(
                ",",
                limit = 5,
                transform = HobbyTextSelector,
                truncated = "..."
            )
        // The value string is never truncated, and it is empty when nothing is picked.
        val selectValue = selectData.joinToString(",", transform = HobbyValueSelector)
        clickListener.activity.mVm.hobbyTitle.value = selectTitle
        clickListener.activity.mVm.hobbyValue.value = selectValue
    }
}
