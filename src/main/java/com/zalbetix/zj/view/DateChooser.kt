/*
 * Shows a birthday dialog whose date wheel spans the years 1900 to 2100 and reports the chosen
 * date only on confirm. show saves the listener, runs bind, then starts the picker at the three
 * fields. An inner listener updates those fields on each wheel change, and onConfirm forwards
 * them.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.widget.TextView
import com.zalbetix.zj.R
import java.util.Calendar

/**
 * 日期选择器
 */
class DateChooser constructor (context: Context):
        BasicChooser(context, R.layout.view_date_choose) {
    private lateinit  var picker: DateWheelPicker
    /**
     * bind never resets these, so a later show reopens where the wheel last stopped, whether or
     * not that date was confirmed.
     */
    private var _year = 2000
    private var _monthOfYear = 0
    private var _dayOfMonth = 1
    private var listener: DateWheelPicker.OnDateChangedListener? = null

    override fun onConfirm() {
        listener?.onDateChanged(null, _year, _monthOfYear, _dayOfMonth)
    }

    private fun bind() {
        picker = view.findViewById(R.id.wheel_picker)
        view.findViewById<TextView>(R.id.title).text = "生日"
        val calendar = Calendar.getInstance()

        calendar.clear()
        // After clear, the calendar sits in the epoch's January, so this gives 31 and the month
        // maximum below gives 11.
        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        calendar.set(2100, calendar.getActualMaximum(Calendar.MONTH), maxDay)
        picker.maxDate = calendar.timeInMillis // 2100-12-31
        calendar.clear()
        calendar.set(1900, calendar.getActualMinimum(Calendar.MONTH), calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        picker.minDate = calendar.timeInMillis  // 1900-01-01
    }

    fun show(listener: DateWheelPicker.OnDateChangedListener? = null) {
        val self = this
        this.listener = listener
        bind()
        picker.init(_year, _monthOfYear, _dayOfMonth, object : DateWheelPicker.OnDateChangedListener {
            override fun onDateChanged(view: DateWheelPicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                self._year = year
                self._monthOfYear = monthOfYear
                self._dayOfMonth = dayOfMonth
            }
        })
        picker.setOptions(options)
        dialog.show()
    }
}
