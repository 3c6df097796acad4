/*
 * Shows a three-column year, month and day wheel whose rows cover only dates between minDate and
 * maxDate. The selected date is held in year, monthOfYear and dayOfMonth. The adapter derives row
 * counts and labels from those fields and the bounds, so the first and last years can offer fewer
 * months and the edge months fewer days. init must be called to attach the adapter. After each
 * wheel move the date is rebuilt from the row positions and clamped, and the columns reload when
 * their row counts change.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import io.itimetraveler.widget.adapter.PickerAdapter
import io.itimetraveler.widget.model.StringItemView
import io.itimetraveler.widget.picker.WheelPicker
import java.util.Calendar

/**
 * 年、月、日三列的日期滚轮，只能选 [minDate] 到 [maxDate] 之间的日期。月份从 0 开始，与 Calendar 一致
 */
class DateWheelPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WheelPicker(context, attrs, defStyleAttr) {

    fun interface OnDateChangedListener {
        fun onDateChanged(view: DateWheelPicker?, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    /** 可选的最早日期（毫秒），默认 1900-01-01 */
    var minDate: Long = millisOf(1900, 0, 1)

    /** 可选的最晚日期（毫秒），默认 2100-12-31 */
    var maxDate: Long = millisOf(2100, 11, 31)

    private var year = 2000
    private var monthOfYear = 0
    private var dayOfMonth = 1
    private var listener: OnDateChangedListener? = null

    /**
     * A fresh Calendar is built on every read, so a changed minDate or maxDate takes effect at
     * once.
     */
    private val minCalendar: Calendar get() = Calendar.getInstance().apply { timeInMillis = minDate }
    private val maxCalendar: Calendar get() = Calendar.getInstance().apply { timeInMillis = maxDate }

    private val dateAdapter = object : PickerAdapter() {
        override fun numberOfComponentsInWheelPicker(wheelPicker: WheelPicker): Int = 3

        override fun numberOfRowsInComponent(component: Int): Int = when (component) {
            // With the default bounds there are 2100 - 1900 + 1 = 201 year rows.
            0 -> maxCalendar[Calendar.YEAR] - minCalendar[Calendar.YEAR] + 1
            // Month and day rows depend on the currently selected year and month, so the columns
            // must be reloaded when those change.
            1 -> lastMonth(year) - firstMonth(year) + 1
            else -> lastDay(year, monthOfYear) - firstDay(year, monthOfYear) + 1
        }

        override fun onCreateView(parent: ViewGroup, row: Int, component: Int): View {
            return StringItemView(label(row, component)).onCreateView(parent)
        }

        override fun onBindView(parent: ViewGroup, convertView: View, row: Int, component: Int) {
            StringItemView(label(row, component)).onBindView(parent, convertView, row)
        }
    }

    /**
     * 设置初始日期（超出范围时取最近的可选日期）和日期变化的监听
     */
    fun init(year: Int, monthOfYear: Int, dayOfMonth: Int, listener: OnDateChangedListener?) {
        this.listener = listener
        setDate(year, monthOfYear, dayOfMonth)
        setAdapter(dateAdapter)
        showSelection()
        setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(picker: WheelPicker, positions: IntArray) {
                // Row counts are taken before setDate so they can be compared with the counts for
                // the new date.
                val monthRows = dateAdapter.numberOfRowsInComponent(1)
                val dayRows = dateAdapter.numberOfRowsInComponent(2)
                val newYear = minCalendar[Calendar.YEAR] + positions[0]
                val newMonth = firstMonth(newYear) + positions[1]
                // Row positions are offsets from the first allowed month and day. The month is
                // clamped before firstDay is computed, so the offset base matches the month that
                // setDate keeps. Example with minDate 2000-03-15: year 2000, month row 0 gives
                // index 2 (March), and day row 0 gives day 15.
                setDate(newYear, newMonth, firstDay(newYear, newMonth.coerceIn(firstMonth(newYear), lastMonth(newYear))) + positions[2])
                // A year or month with another number of months or days rebuilds the columns.
                if (monthRows != dateAdapter.numberOfRowsInComponent(1) || dayRows != dateAdapter.numberOfRowsInComponent(2)) {
                    setAdapter(dateAdapter)
                    showSelection()
                }
                this@DateWheelPicker.listener?.onDateChanged(this@DateWheelPicker, this@DateWheelPicker.year, this@DateWheelPicker.monthOfYear, this@DateWheelPicker.dayOfMonth)
            }
        })
    }

    private fun setDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Year is clamped first, then month, then day, because each range depends on the value
        // before it. A day of 31 in a 30-day month becomes 30.
        this.year = year.coerceIn(minCalendar[Calendar.YEAR], maxCalendar[Calendar.YEAR])
        this.monthOfYear = monthOfYear.coerceIn(firstMonth(this.year), lastMonth(this.year))
        this.dayOfMonth = dayOfMonth.coerceIn(firstDay(this.year, this.monthOfYear), lastDay(this.year, this.monthOfYear))
    }

    private fun showSelection() {
        // Each row index is the value minus the first allowed value in its column, the inverse of
        // the mapping in onItemSelected.
        setSelection(0, year - minCalendar[Calendar.YEAR])
        setSelection(1, monthOfYear - firstMonth(year))
        setSelection(2, dayOfMonth - firstDay(year, monthOfYear))
    }

    private fun label(row: Int, component: Int): String = when (component) {
        0 -> "${minCalendar[Calendar.YEAR] + row}年"
        // Month indexes are 0-based as in Calendar, so 1 is added for the label.
        1 -> "${firstMonth(year) + row + 1}月"
        else -> "${firstDay(year, monthOfYear) + row}日"
    }

    private fun firstMonth(year: Int): Int =
        if (year == minCalendar[Calendar.YEAR]) minCalendar[Calendar.MONTH] else 0

    private fun lastMonth(year: Int): Int =
        if (year == maxCalendar[Calendar.YEAR]) maxCalendar[Calendar.MONTH] else 11

    private fun firstDay(year: Int, month: Int): Int {
        val min = minCalendar
        return if (year == min[Calendar.YEAR] && month == min[Calendar.MONTH]) min[Calendar.DAY_OF_MONTH] else 1
    }

    private fun lastDay(year: Int, month: Int): Int {
        val max = maxCalendar
        if (year == max[Calendar.YEAR] && month == max[Calendar.MONTH]) return max[Calendar.DAY_OF_MONTH]
        // clear() drops the current time fields so set(year, month, 1) gives an exact first day.
        // getActualMaximum then returns 28 to 31, for example 29 for February 2000.
        return Calendar.getInstance().apply {
            clear()
            set(year, month, 1)
        }.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Because of clear(), the result is midnight in the default time zone.
     */
    private fun millisOf(year: Int, month: Int, day: Int): Long = Calendar.getInstance().apply {
        clear()
        set(year, month, day)
    }.timeInMillis
}
