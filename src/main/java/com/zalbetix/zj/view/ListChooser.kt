/*
 * Shows a one-column wheel-picker dialog over a list, with each row labelled by its item's
 * toString(). The row the user scrolls to is stored as the wheel moves and is delivered to the
 * caller's listener only when the dialog is confirmed. show() sets the options, adapter and
 * internal listener on the wheel and then opens the dialog.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import com.zalbetix.zj.R
import io.itimetraveler.widget.adapter.PickerAdapter
import io.itimetraveler.widget.model.StringItemView
import io.itimetraveler.widget.picker.WheelPicker

open class ListChooser<T>(context: Context, val data: List<T>) : BasicChooser(context, R.layout.view_data_choose) {
    private var listener: WheelPicker.OnItemSelectedListener? = null

    /**
     * The stored positions start at row 0, so confirming without scrolling reports the first item.
     * The array holds one index per component, and there is only one component.
     */
    private var _position: IntArray = intArrayOf(0)

    private val adapter = object : PickerAdapter() {

        override fun numberOfRowsInComponent(component: Int): Int {
            return data.size
        }

        private fun dataInComponent(row: Int): String {
            return data[row].toString()
        }

        override fun onCreateView(parent: ViewGroup?, row: Int, component: Int): View {
            val item = StringItemView(dataInComponent(row))
            return (item.onCreateView(parent) as AppCompatTextView).apply {
                // Rows are created with white text. Rebinding through onBindView keeps whatever
                // colour the recycled view already has.
                setTextColor(context.resources.getColor(android.R.color.white, context.theme))
            }
        }

        override fun onBindView(parent: ViewGroup?, convertView: View?, row: Int, component: Int) {
            StringItemView(dataInComponent(row)).onBindView(parent, convertView, row)
        }

        override fun numberOfComponentsInWheelPicker(wheelPicker: WheelPicker): Int {
            return 1
        }
    }

    override fun onConfirm() {
        // The stored array is passed, not the wheel's live state, so only movements already
        // reported by the wheel count. With no listener, confirming does nothing.
        listener?.onItemSelected(getView().findViewById(R.id.wheel_picker), _position)
    }

    override fun title(title: CharSequence): ListChooser<T> {
        getView().findViewById<TextView>(R.id.title).text = title
        return this
    }

    override fun title(@StringRes resId: Int): ListChooser<T> {
        getView().findViewById<TextView>(R.id.title).setText(resId)
        return this
    }

    /**
     * Calling show again rebinds the options, adapter and listener. The stored position is not
     * reset, so it stays from the previous session.
     */
    fun show(listener: WheelPicker.OnItemSelectedListener?) {
        this.listener = listener

        getView().findViewById<WheelPicker>(R.id.wheel_picker).setOptions(getOptions())
        getView().findViewById<WheelPicker>(R.id.wheel_picker).setAdapter(adapter)
        getView().findViewById<WheelPicker>(R.id.wheel_picker)
                .setOnItemSelectedListener(object : WheelPicker.OnItemSelectedListener {
                    override fun onItemSelected(picker: WheelPicker, position: IntArray) {
                        // Each report replaces the whole array. onConfirm later reads this array.
                        _position = position
                    }
                })

        dialog.show()
    }

}
