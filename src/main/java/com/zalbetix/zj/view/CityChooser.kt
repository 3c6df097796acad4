/*
 * A city-choice dialog built on BasicChooser, with a CityWheelPicker inside it. The picker's
 * callback only records the province, city and code in private fields. onConfirm passes those
 * fields to the listener that was given to show(). Without isNearby the fields start at fixed
 * defaults; with isNearby they start as empty strings and code 0.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.widget.TextView

import com.zalbetix.zj.R

open class CityChooser(
    context: Context,
    val isNearby: Boolean = false,
    defaultText: String=""

) : BasicChooser(context, R.layout.view_city_choose) {

    private var listener: CityWheelPicker.OnCitySelectListener? = null

    /**
     * These values are reported if the user confirms before the picker has called back.
     */
    private var _province = if (isNearby) "" else "北京市"
    private var _city = if (!isNearby) "北京市" else ""
    private var _cityCode = if (isNearby) 0L else 110100000000L

    override fun onConfirm() {
        // The view argument is always null, and the values are the last ones the picker reported.
        listener?.onCitySelected(null, _province, _city, _cityCode)
    }

    open fun show(listener: CityWheelPicker.OnCitySelectListener? = null) {
        this.listener = listener
        // Options are applied again on each show, before the dialog becomes visible.
        getView().findViewById<CityWheelPicker>(R.id.wheel_picker).options = options
        dialog.show()
    }


    init {
        // 设置标题
        view.findViewById<TextView>(R.id.title).text = "城市"

        // 初始化选择器数据
        view.findViewById<CityWheelPicker?>(R.id.wheel_picker)
            ?.initPickerData(isNearby, defaultText)


        view.findViewById<CityWheelPicker>(R.id.wheel_picker)
            .setOnCitySelectListener(object : CityWheelPicker.OnCitySelectListener {
                override fun onCitySelected(
                    view: CityWheelPicker?,
                    province: String,
                    city: String,
                    cityCode: Long
                ) {
                    _province = province
                    _city = city
                    _cityCode = cityCode
                }

            })
        // Both selections are set after the listener is attached, so any callback they trigger
        // updates the fields.
        view.findViewById<CityWheelPicker>(R.id.wheel_picker).setSelection(0, 0)
        view.findViewById<CityWheelPicker>(R.id.wheel_picker).setSelection(1, 0)
    }

}
