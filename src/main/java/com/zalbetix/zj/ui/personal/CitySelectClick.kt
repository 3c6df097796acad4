/*
 * Opens a city chooser and stores both the place label and its division code in the view model.
 */
package com.zalbetix.zj.ui.personal

import android.view.View
import com.zalbetix.zj.view.CityChooser
import com.zalbetix.zj.view.CityWheelPicker
import online.fenvavel.framework.hideInputMethod

class CitySelectClick(private val activity: EditUserProfileActivity) : (View) -> Unit {
  override fun invoke(it: View) {
    it.hideInputMethod()
    CityChooser(activity).show(object : CityWheelPicker.OnCitySelectListener {
      override fun onCitySelected(
        picker: CityWheelPicker?,
        province: String,
        city: String,
        cityCode: Long
      ) {
        // When the province and city names match, only one name is shown, as in "Beijing" rather
        // than "Beijing-Beijing"; otherwise the label reads like "Guangdong-Shenzhen".
        if (province == city) {
          activity.mVm.location.value = province
        } else {
          activity.mVm.location.value = "$province-$city"
        }
        // The code is stored whichever label form was chosen.
        activity.mVm.administrativeDivisionCode.value = cityCode
      }
    })
  }
}
