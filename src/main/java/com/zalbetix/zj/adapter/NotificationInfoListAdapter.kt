/*
 * Lists NotificationInfo rows inflated from v_notification_info, handing each item to the row's
 * data binding to fill in the fields.
 */
package com.zalbetix.zj.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalbetix.zj.R
import com.zalbetix.zj.model.NotificationInfo

import online.fenvavel.framework.adapter.BasicModelAdapter
import online.fenvavel.framework.view.BasicItemViewHolder

class NotificationInfoListAdapter(context: Context) :
    BasicModelAdapter<NotificationInfo, NotificationInfoListAdapter.NotificationInfoViewHolder>(context) {

    override fun onCreateItemView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): View = inflater.inflate(R.layout.v_notification_info, parent, false)

    override fun onCreateViewHolder(itemView: View, viewType: Int): NotificationInfoViewHolder =
        NotificationInfoViewHolder(itemView)

    override fun onViewHolderBind(holder: NotificationInfoViewHolder, position: Int) {
        val info = getItem()[position]
        // dataBinding is expected to be present; if it is null, the !! throws before the item is
        // set.
        holder.dataBinding!!.setVariable(9, info)
    }


    class NotificationInfoViewHolder(itemView: View) : BasicItemViewHolder(itemView)


}
