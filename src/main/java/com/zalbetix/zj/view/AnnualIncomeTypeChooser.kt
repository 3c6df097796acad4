/*
 * Shows a dialog with a one-wheel picker of annual income types and reports the chosen row when
 * the user confirms. The adapter gives the wheel one row per list entry and labels each row with
 * its description. An internal listener stores the latest wheel position in _position, and
 * onConfirm forwards that position to the caller's listener. show must run before confirming,
 * because it installs the caller's listener, the options and the adapter on the wheel, and then
 * opens the dialog.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.zalbetix.zj.R
import com.zalbetix.zj.model.AnnualIncomeType
import io.itimetraveler.widget.adapter.PickerAdapter
import io.itimetraveler.widget.model.StringItemView
import io.itimetraveler.widget.picker.WheelPicker
import io.itimetraveler.widget.picker.WheelPicker.OnItemSelectedListener

class AnnualIncomeTypeChooser(context: Context, val annualIncomeType: List<AnnualIncomeType>): BasicChooser(context, R.layout.view_data_choose) {
    private val adapter: PickerAdapter = object : PickerAdapter() {

        override fun numberOfComponentsInWheelPicker(wheelPicker: WheelPicker): Int {
            return 1
        }

        override fun numberOfRowsInComponent(component: Int): Int {
            return annualIncomeType.size
        }

        private fun dataInComponent(row: Int): String {
            return annualIncomeType[row].description
        }

        override fun onCreateView(parent: ViewGroup?, row: Int, component: Int): View {
            val view =
                StringItemView(dataInComponent(row)).onCreateView(parent) as AppCompatTextView
            // Rows are created with white text taken from the context's theme.
            view.setTextColor(context.resources.getColor(android.R.color.white, context.theme))
            return view
        }

        override fun onBindView(
            parent: ViewGroup?,
            convertView: View?,
            row: Int,
            component: Int
        ) {
            val stringItemView = StringItemView(dataInComponent(row))
            stringItemView.onBindView(parent, convertView, row)
        }
    }

    /**
     * Defaults to row 0, so confirming without scrolling reports the first income type. Each wheel
     * change replaces the whole array with the one the picker supplies.
     */
    private var _position: IntArray = intArrayOf(0)
    private var listener: OnItemSelectedListener? = null

    override fun onConfirm() {
        // The array holds one index per component. With a single component, element 0 is an index
        // into annualIncomeType.
        listener?.onItemSelected(view.findViewById<WheelPicker>(R.id.wheel_picker), _position)
    }

    fun show(listener: OnItemSelectedListener?) {
        this.listener = listener
        view.findViewById<WheelPicker>(R.id.wheel_picker).setOptions(options)
        view.findViewById<WheelPicker>(R.id.wheel_picker).setAdapter(adapter)
        view.findViewById<WheelPicker>(R.id.wheel_picker)
            .setOnItemSelectedListener(object : OnItemSelectedListener {
                override fun onItemSelected(picker: WheelPicker, position: IntArray) {
                    _position = position
                }
            })
        dialog.show()
    }
}
