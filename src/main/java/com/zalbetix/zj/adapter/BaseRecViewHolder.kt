/*
 * Plain ViewHolder for BaseRecAdapter rows, adding nothing to RecyclerView.ViewHolder.
 */
package com.zalbetix.zj.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class BaseRecViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
