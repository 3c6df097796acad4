/*
 * Shows a bottom-sheet picker with three wheels (height in cm, weight in kg and one AppearanceType
 * description) and reports the chosen row indices. The height and weight lists are loaded from
 * integer array resources into the companion, so each construction reloads them for every
 * instance. _position starts at default rows that depend on sex, is replaced by each array the
 * wheel reports, and is passed to the caller's listener when the confirm button triggers
 * onConfirm. show must run to install the adapter, the listener and the default selections before
 * the dialog appears.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.zalbetix.zj.R
import com.zalbetix.zj.model.AppearanceType
import io.itimetraveler.widget.adapter.PickerAdapter
import io.itimetraveler.widget.model.StringItemView
import io.itimetraveler.widget.picker.WheelPicker
import online.fenvavel.framework.enums.UserSexType

class AppearanceChooser(
    context: Context,
    val sexType: UserSexType,
    val appearanceType: List<AppearanceType>
) : BasicChooser(context, R.layout.view_data_choose) {

    companion object {
        /**
         * Shared by all instances; reading it before any construction throws because the property
         * is lateinit.
         */
        lateinit var appearanceHeight: List<Int>
        lateinit var appearanceWeight: List<Int>
    }

    init {
        // This must run before the _position initializer below, because Kotlin runs init blocks
        // and property initializers in source order; moving it after would make defaultHeight read
        // an uninitialised list.
        appearanceHeight = context.resources.getIntArray(R.array.appearance_height).toList()
        appearanceWeight = context.resources.getIntArray(R.array.appearance_weight).toList()
    }

    private var listener: WheelPicker.OnItemSelectedListener? = null

    /**
     * Returns the row index of the default height, or -1 if that value is missing from the
     * resource array.
     */
    private fun defaultHeight(sexType: UserSexType) = when (sexType) {
        UserSexType.Male -> appearanceHeight.indexOf(175)
        else -> appearanceHeight.indexOf(155)
    }


    private fun defaultWeight(sexType: UserSexType) = when (sexType) {
        UserSexType.Male -> appearanceWeight.indexOf(65)
        else -> appearanceWeight.indexOf(40)
    }

    /**
     * Indices per wheel are height row, weight row and type row; these defaults are sent if the
     * user confirms without moving a wheel.
     */
    private var _position = intArrayOf(
        defaultHeight(sexType),
        defaultWeight(sexType),
        0
    )

    fun show(listener: WheelPicker.OnItemSelectedListener?) {
        this.listener = listener
        view.findViewById<WheelPicker>(R.id.wheel_picker).setOptions(options)
        view.findViewById<WheelPicker>(R.id.wheel_picker).setAdapter(adapter)
        // This internal listener only records the latest indices; the caller's listener is not
        // called until confirm.
        view.findViewById<WheelPicker>(R.id.wheel_picker).setOnItemSelectedListener(
            object : WheelPicker.OnItemSelectedListener {
                override fun onItemSelected(parentView: WheelPicker?, position: IntArray?) {
                    position ?: return
                    // Keeps the array that was passed in rather than a copy.
                    _position = position
                }
            }
        )
        // Wheels are addressed by component index: 0 is height, 1 is weight and 2 is type.
        view.findViewById<WheelPicker>(R.id.wheel_picker).setSelection(0, defaultHeight(sexType))
        view.findViewById<WheelPicker>(R.id.wheel_picker).setSelection(1, defaultWeight(sexType))
        view.findViewById<WheelPicker>(R.id.wheel_picker).setSelection(2,0)
        dialog.show()
    }


    private val adapter = object : PickerAdapter() {
        override fun numberOfComponentsInWheelPicker(wheelPicker: WheelPicker): Int {
            return 3
        }

        override fun numberOfRowsInComponent(component: Int): Int {

            return when (component) {
                0 -> appearanceHeight.size
                1 -> appearanceWeight.size
                else -> appearanceType.size
            }
        }

        // Formats a row label, so height value 175 becomes "175cm"; any component other than 0 or
        // 1 reads appearanceType.
        private fun dataInComponent(component: Int, row: Int): String {
            return when (component) {
                0 -> appearanceHeight[row].toString().plus("cm")
                1 -> appearanceWeight[row].toString().plus("kg")
                else -> appearanceType[row].description
            }
        }

        override fun onCreateView(parent: ViewGroup?, row: Int, component: Int): View {
            return (StringItemView(dataInComponent(component, row)).onCreateView(parent) as AppCompatTextView)
                .apply {
                    // White text is set only when a view is created, not in onBindView.
                    setTextColor(context.resources.getColor(android.R.color.white, context.theme))
                }
        }

        override fun onBindView(
            parent: ViewGroup?, convertView: View?,
            row: Int, component: Int
        ) {
            StringItemView(dataInComponent(component, row)).onBindView(parent, convertView, row)
        }
    }


    override fun onConfirm() {
        // Sends row indices, not values, so a receiver needs the same lists to turn them into a
        // height, a weight and a type.
        listener?.onItemSelected(view.findViewById(R.id.wheel_picker), _position)
    }


}
