/*
 * Shows a dialog whose date wheel starts on today and reports the chosen date only on confirm.
 * show saves the caller's listener and runs bind to find the picker and set the title and range.
 * It then starts the picker with an inner listener that copies every wheel change into the three
 * fields, and onConfirm forwards those fields.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.widget.TextView
import com.zalbetix.zj.R
import java.util.Calendar

/**
 * 日期选择器
 */
class CommonDateChooser constructor (context: Context, val title: String = "",
                              val startDiffYear: Int = 80,
                              val endDiffYear: Int = 80):
        BasicChooser(context, R.layout.view_date_choose) {
    private lateinit  var picker: DateWheelPicker
    private var _year: Int = 0
    private var _monthOfYear: Int = 0
    private var _dayOfMonth: Int = 0
    private var listener: DateWheelPicker.OnDateChangedListener? = null

    override fun onConfirm() {
        // Sends the last wheel position, or today if the wheel never moved; without a listener it
        // does nothing.
        listener?.onDateChanged(null, _year, _monthOfYear, _dayOfMonth)
    }

    private fun bind() {
        picker = view.findViewById(R.id.wheel_picker)
        view.findViewById<TextView>(R.id.title).text = title
        val calendar = Calendar.getInstance()
        this._year = calendar[Calendar.YEAR]
        this._monthOfYear = calendar[Calendar.MONTH]
        this._dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
        calendar.clear()
        // Clearing first drops the time of day. With year Y and the defaults, the range runs from
        // this day and month in Y-80 to January 1 of Y+80.
        calendar.set(_year - startDiffYear, _monthOfYear, _dayOfMonth)
        picker.minDate = calendar.timeInMillis
        calendar.clear()
        calendar.set(_year + endDiffYear, 0, 1)
        picker.maxDate = calendar.timeInMillis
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
