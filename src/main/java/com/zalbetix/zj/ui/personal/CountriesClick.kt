/*
 * Wraps each country from the data source in EditUserProfileActivity.Country and offers them in a
 * multi-select dialog. On a result, the selected names are comma-joined into countriesValue.
 */
package com.zalbetix.zj.ui.personal

import android.view.View
import android.widget.TextView
import com.zalbetix.zj.R
import com.zalbetix.zj.model.zj.MultipleSelectData
import com.zalbetix.zj.view.MultipleSelectDialog
import online.fenvavel.framework.hideInputMethod

class CountriesClick(private val activity: EditUserProfileActivity) : (View) -> Unit {
  override fun invoke(it: View) {
    it.hideInputMethod()
    val countries = activity.mVm.dataSource?.countries
    // A null or empty list means no dialog is shown.
    if (!countries.isNullOrEmpty()) {
      val data = ArrayList<MultipleSelectData<EditUserProfileActivity.Country>>()
      for (item in countries) {
        data.add(MultipleSelectData(EditUserProfileActivity.Country(item)))
      }
      MultipleSelectDialog(activity, "去过哪里", data) { result ->
        val selectedCountries = result.joinToString(separator = ",", prefix = "", postfix = "") {
          it.selectName
        }
        // On an empty selection, the title view is reset to its prompt text directly, and the
        // empty value is still stored below.
        if (result.isEmpty()) {
          activity.findViewById<TextView>(R.id.countriesTitle).text = "选择去过哪里"
        }
        activity.mVm.countriesValue.value = selectedCountries
      }.show()
    }
  }
}
