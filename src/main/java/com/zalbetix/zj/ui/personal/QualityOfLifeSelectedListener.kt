/*
 * Takes the row picked in the quality of life list and writes that option's description and value
 * into the view model, as display text and stored value.
 */
package com.zalbetix.zj.ui.personal

import com.zalbetix.zj.model.zj.EnumDataSource
import io.itimetraveler.widget.picker.WheelPicker

class QualityOfLifeSelectedListener(
    private val clickListener: QualityOfLifeClickListener,
    private val qualityOfLifeTypes: List<EnumDataSource>
) : WheelPicker.OnItemSelectedListener {
    override fun onItemSelected(picker: WheelPicker, position: IntArray) {
        // Only the first wheel's index is read, and it indexes the same list the chooser was built
        // from.
        val data = qualityOfLifeTypes[position[0]]
        clickListener.activity.mVm.qualityOfLifeTitle.value = data.description
        clickListener.activity.mVm.qualityOfLifeValue.value = data.value
    }
}
