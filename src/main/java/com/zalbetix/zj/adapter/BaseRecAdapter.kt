/*
 * Provides a RecyclerView adapter base that keeps its own item list and passes each row's holder,
 * item and position to the subclass through the abstract onBindViewHolder. The list changes only
 * through setNewData and appendData, and every change that adds or clears items ends in a full
 * notifyDataSetChanged. Subclasses call bindListener on a holder to attach click and long-click
 * handlers, but only listeners already assigned at that moment are wired, so they must be set
 * before rows are bound.
 */
package com.zalbetix.zj.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecAdapter<T, K : BaseRecViewHolder>(protected val context: Context) :
    RecyclerView.Adapter<K>() {

    var itemClickListener: OnItemClickListener? = null
    var itemLongClickListener: OnItemLongClickListener? = null


    private var data: ArrayList<T> = ArrayList()

    override fun onBindViewHolder(holder: K, position: Int) {
        onBindViewHolder(holder, data[position], position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    abstract fun onBindViewHolder(holder: K, item: T, position: Int)

    /**
     * 根据布局资源创建View
     * @param res R.layout.item_???
     */
    fun getViewByRes(res: Int): View {
        // With a null root the layout's own layout_ attributes are dropped, because there is no
        // parent to build layout params from.
        return LayoutInflater.from(context).inflate(res, null)
    }

    fun getViewByRes(res: Int, parent: ViewGroup?): View {
        // With a non-null parent its layout params are applied, but the new view is not attached
        // and the new view itself is returned.
        return LayoutInflater.from(context).inflate(res, parent, false)
    }

    /**
     * 绑定事件监听器
     */
    protected fun bindListener(holder: K) {
        // Every item view is forced to fill its parent in both directions, replacing whatever
        // params it was inflated with.
        holder.itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener { v: View? ->
                val pos: Int = holder.layoutPosition
                itemClickListener!!.onItemClick(this@BaseRecAdapter, v, pos)
            }
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener { v: View? ->
                val pos = holder.layoutPosition
                // The listener's return value is passed back as the long-click result, so
                // returning false lets the event continue.
                itemLongClickListener!!.onItemLongClick(this@BaseRecAdapter, v, pos)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(adapter: BaseRecAdapter<*, *>?, view: View?, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(adapter: BaseRecAdapter<*, *>?, view: View?, position: Int): Boolean
    }

    /**
     * 填充新的数据
     */
    open fun setNewData(list: List<T>) {
        data.clear()
        // appendData returns early on an empty list, so the cleared state has to be announced
        // here; a non-empty list is announced by appendData instead.
        if (list.isEmpty()) {
            notifyDataSetChanged()
        }
        appendData(list)
    }

    /**
     * 添加数据
     */
    open fun appendData(list: List<T>) {
        if (list.isEmpty()) {
            return
        }
        data.addAll(list)
        notifyDataSetChanged()
    }

}
