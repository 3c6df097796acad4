/*
 * Takes the row picked in the annual income list and writes that option's description and value
 * into the view model, as display text and stored value.
 */
package com.zalbetix.zj.ui.personal

import com.zalbetix.zj.model.zj.EnumDataSource
import io.itimetraveler.widget.picker.WheelPicker

class AnnualIncomeSelectedListener(
    private val clickListener: AnnualIncomeClickListener,
    private val annualIncomeTypes: List<EnumDataSource>
) : WheelPicker.OnItemSelectedListener {
    override fun onItemSelected(picker: WheelPicker, position: IntArray) {
        // Only the first wheel's index is read, and it indexes the same list the chooser was built
        // from.
        val data = annualIncomeTypes[position[0]]
        clickListener.activity.mVm.annualIncomeTitle.value = data.description
        clickListener.activity.mVm.annualIncomeValue.value = data.value
    }
}
