/*
 * Click handler for the profile editor that opens a three-wheel appearance chooser when the view
 * model's data source has appearance types. The picked height, weight and appearance are written
 * back into the view model's live values from the listener, which runs later when the chooser
 * reports a selection.
 */
package com.zalbetix.zj.ui.personal

import android.view.View
import com.zalbetix.zj.view.AppearanceChooserV2
import io.itimetraveler.widget.picker.WheelPicker
import online.fenvavel.framework.hideInputMethod

class AppearanceClick(private val activity: EditUserProfileActivity) : (View) -> Unit {
  override fun invoke(it: View) {
    it.hideInputMethod()
    val appearanceTypes = activity.mVm.dataSource?.appearanceTypes
    // A null or empty list skips the chooser entirely, so nothing opens and nothing changes.
    if (!appearanceTypes.isNullOrEmpty()) {
      AppearanceChooserV2(
        activity,
        activity.mVm.dataSource?.sexType!!,
        appearanceTypes
      ).title("外貌特征")
        .show(object : WheelPicker.OnItemSelectedListener {
          override fun onItemSelected(picker: WheelPicker, indexes: IntArray) {
            // indexes[0] and indexes[1] point into the chooser's shared height and weight tables,
            // and indexes[2] points into appearanceTypes; for example 170, 60 and a "slim" entry
            // give "170cm-60kg-slim".
            val height = AppearanceChooserV2.appearanceHeight[indexes[0]]
            val weight = AppearanceChooserV2.appearanceWeight[indexes[1]]
            val appearance = appearanceTypes[indexes[2]]
            val title = "${height}cm-${weight}kg-${appearance.description}"
            activity.mVm.height.value = height
            activity.mVm.weight.value = weight
            activity.mVm.appearanceTitle.value = title
            activity.mVm.appearanceValue.value = appearance.value
          }
        })
    }
  }
}
