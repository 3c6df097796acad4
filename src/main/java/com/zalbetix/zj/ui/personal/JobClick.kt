/*
 * Opens a list chooser of the data source's job types and stores the chosen entry's description
 * and value in the view model.
 */
package com.zalbetix.zj.ui.personal

import android.view.View
import com.zalbetix.zj.view.ListChooser
import io.itimetraveler.widget.picker.WheelPicker
import online.fenvavel.framework.hideInputMethod

class JobClick(private val activity: EditUserProfileActivity) : (View) -> Unit {
  override fun invoke(it: View) {
    it.hideInputMethod()
    val jobTypes = activity.mVm.dataSource?.jobTypes
    // A null or empty list means no chooser is shown.
    if (!jobTypes.isNullOrEmpty()) {
      ListChooser(activity, jobTypes).title("职业")
        .show(object : WheelPicker.OnItemSelectedListener {
          override fun onItemSelected(picker: WheelPicker, indexes: IntArray) {
            // Only the first index is read, and it points into jobTypes.
            val enumDataSource = jobTypes[indexes[0]]
            activity.mVm.jobTitle.value = enumDataSource.description
            activity.mVm.jobValue.value = enumDataSource.value
          }
        })
    }
  }
}
