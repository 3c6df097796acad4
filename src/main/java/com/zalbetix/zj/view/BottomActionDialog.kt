/*
 * Shows a list of strings as tappable rows in a bottom sheet, with a cancel button under them. The
 * constructor inflates the layout, wires an ActionItemVB into a MultiTypeAdapter and installs the
 * view, so show() only has to display the sheet. A row tap dismisses the sheet and then passes the
 * row's position to the listener. The listener is read at tap time, so setOnActionClickListener
 * may be called before or after show(). Positions listed in highLightItems are drawn in the
 * highlight color, and all other rows are white.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalbetix.zj.R
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.extensionfunc.setRippleForeground
import com.zalbetix.zj.view.decoration.InsetDivider

class BottomActionDialog(
    context: Context,
    private val items: List<String>,
    private val highLightItems: List<Int> = ArrayList(),
    private val highLightColor: Int = Color.TRANSPARENT
) {

    /**
     * Stays null until setOnActionClickListener is called, and while it is null a row tap only
     * dismisses the sheet.
     */
    private var listener: OnActionClickListener? = null

    private val bottomSheetDialog = BottomSheetDialog(context)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_action, null)

        // Cancel closes the sheet without calling the listener.
        view.findViewById<TextView>(R.id.actionCancel).setOnClickListener { bottomSheetDialog.dismiss() }

        val viewList = view.findViewById<RecyclerView>(R.id.actionList)
        viewList.addItemDecoration(
            InsetDivider(
                RecyclerView.HORIZONTAL,
                0.5.dip2px(),
                getColorV2(R.color.white, 0.1F)
            )
        )

        val adapter = MultiTypeAdapter()
        // The lambda reads listener when a row is tapped, so a listener attached after
        // construction still receives the tap.
        val vb = ActionItemVB(context) {
            bottomSheetDialog.dismiss()
            listener?.onActionClick(it)
        }
        // If highLightColor is Color.TRANSPARENT, setHighLights keeps the binder's default color.
        vb.setHighLights(highLightColor, highLightItems)
        adapter.register(String::class.java, vb)
        adapter.items = items
        viewList.adapter = adapter

        bottomSheetDialog.setContentView(view)
        (view.parent as ViewGroup).background = ColorDrawable(Color.TRANSPARENT)
    }

    fun show() {
        bottomSheetDialog.show()
    }

    /**
     * Returns this so calls can be chained, as in dialog.setOnActionClickListener(l).show().
     */
    fun setOnActionClickListener(listener: OnActionClickListener): BottomActionDialog {
        this.listener = listener
        return this
    }

    interface OnActionClickListener {
        fun onActionClick(position: Int)
    }

    class ActionItemViewHolder(item: TextView) : RecyclerView.ViewHolder(item)

    class ActionItemVB(val context: Context, val actionClick: (Int) -> Unit) :
        ItemViewBinder<String, ActionItemViewHolder>() {

        private var highLightItems: List<Int> = emptyList()
        private var color: Int = Color.parseColor("#F66666")
        /**
         * Color.TRANSPARENT acts as "no color given": it is ignored, and the earlier color stays.
         */
        fun setHighLights(color: Int, highLightItems: List<Int>) {
            if (color != Color.TRANSPARENT) {
                this.color = color
            }
            this.highLightItems = highLightItems
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ActionItemViewHolder {
            val itemView = TextView(context)
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 49.dip2px())
            itemView.gravity = Gravity.CENTER
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
            itemView.setTextColor(getColorV2(R.color.white))
            itemView.setRippleForeground()
            return ActionItemViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ActionItemViewHolder, item: String) {
            val itemView = holder.itemView as TextView
            // The position is read once at bind time, and the click lambda reports that stored
            // value.
            val pos = holder.adapterPosition
            itemView.text = item
            itemView.setOnClickListener { actionClick(pos) }
            // For example, with highLightItems = [2] only the row at position 2 gets the highlight
            // color; with an empty list every row is white.
            val isHighLightEnabled = highLightItems.isNotEmpty()
            if (highLightItems.contains(pos) && isHighLightEnabled) {
                itemView.setTextColor(color)
            } else {
                // Recycled views can carry a highlight from an earlier bind, so the white color
                // has to be set again here.
                itemView.setTextColor(getColorV2(R.color.white))
            }
        }
    }
}
