/*
 * A RecyclerView holder that may carry a data binding and reports row clicks to one listener. The
 * binding is tried once when the holder is built: a layout root of a binding layout gets its
 * binding, and any other view gets null. setOnItemClickListener stores the listener and installs
 * one click handler on the row, and that handler reads the stored listener on every click.
 */
package online.fenvavel.framework.view

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder for BasicModelAdapter rows. dataBinding is the binding of a data binding layout, and
 * null for any other view, such as the adapter's empty placeholder.
 */
open class BasicItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun interface OnItemClickListener {
        fun onItemClick(holder: BasicItemViewHolder, position: Int)
    }

    var listener: OnItemClickListener? = null
        private set

    /**
     * DataBindingUtil.bind throws IllegalArgumentException for a view that is not a binding layout
     * root. Catching it is what gives null for plain views.
     */
    val dataBinding: ViewDataBinding? = try {
        DataBindingUtil.bind(itemView)
    } catch (e: IllegalArgumentException) {
        null
    }

    /**
     * A click on the row reports the holder and its adapter position at click time. A null
     * listener leaves the row without a click handler.
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
        // With a null listener, a handler from an earlier call stays on itemView. It reads the now
        // null listener and does nothing.
        listener ?: return
        itemView.setOnClickListener {
            // adapterPosition is read at click time, so it follows moves. It is
            // RecyclerView.NO_POSITION while the holder has no settled adapter position.
            this.listener?.onItemClick(this, adapterPosition)
        }
    }
}
