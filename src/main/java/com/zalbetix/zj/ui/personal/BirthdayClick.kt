/*
 * Opens a date chooser on click and stores the chosen day in the view model's birthday as a
 * formatted string.
 */
package com.zalbetix.zj.ui.personal

import android.view.View
import com.zalbetix.zj.view.DateChooser
import com.zalbetix.zj.view.DateWheelPicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import online.fenvavel.framework.hideInputMethod

class BirthdayClick(private val activity: EditUserProfileActivity) : (View) -> Unit {

  override fun invoke(it: View) {
    it.hideInputMethod()
    DateChooser(activity).show(object : DateWheelPicker.OnDateChangedListener {
      override fun onDateChanged(picker: DateWheelPicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val value = Calendar.getInstance()
        // Sets year, month and day on a calendar that starts at the current time; Calendar months
        // are zero-based, so monthOfYear is used that way.
        value[year, monthOfYear] = dayOfMonth
        // For example, year 1995, month 2 and day 7 format as "1995-03-07".
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = format.format(value.time)
        activity.mVm.birthday.value = date
      }
    })
  }
}
