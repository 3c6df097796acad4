/*
 * A RecyclerView holder that can optionally attach a data binding to its item view, and that
 * caches child views by id so repeated getView calls for the same id skip findViewById.
 */
package com.zalbetix.zj.base.recycle

import android.util.SparseArray
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class DataBindingViewHolder(itemView: View,dataBind : Boolean = true) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()
    /**
     * When dataBind is false, no binding is attempted and this stays null.
     */
    val dataBinding: ViewDataBinding? = if (dataBind) DataBindingUtil.bind<ViewDataBinding>(itemView) else null

    fun <V : View?> getView(resId: Int): V? {
        var view = views[resId]
        // A missing id stores null, which reads back like an empty slot, so that id is searched
        // again on every call.
        if (view == null) {
            view = itemView.findViewById(resId)
            views.put(resId, view)
        }
        return view as? V
    }
}
