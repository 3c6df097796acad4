/*
 * A base binder for a multitype list. It inflates its layout through data binding and wraps the
 * binding in a BindingHolder. On each bind it first pushes the item into the binding, then hands
 * off to the subclass's onBind for any remaining work.
 */
package com.zalbetix.zj.base.recycle

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.drakeet.multitype.ItemViewBinder

abstract class ItemBindingViewBinder<T, VB : ViewDataBinding>(@LayoutRes val layoutId: Int) : ItemViewBinder<T, BindingHolder<out VB>>() {
    override fun onBindViewHolder(holder: BindingHolder<out VB>, item: T) {
        // data binding variable id of the item
        holder.binding.setVariable(9, item)
        onBind(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingHolder<VB> {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding: VB = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        return BindingHolder(binding)
    }

    /**
     * 数据绑定
     */
    abstract fun onBind(holder: BindingHolder<out VB>, item: T)
}
