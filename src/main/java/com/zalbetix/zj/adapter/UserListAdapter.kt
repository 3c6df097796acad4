/*
 * Lists UserInfo rows inflated from v_user_info, with each row filled in by passing its item to
 * the holder's data binding.
 */
package com.zalbetix.zj.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalbetix.zj.R
import com.zalbetix.zj.model.UserInfo

import online.fenvavel.framework.adapter.BasicModelAdapter
import online.fenvavel.framework.view.BasicItemViewHolder

class UserListAdapter(context: Context) :
    BasicModelAdapter<UserInfo, UserListAdapter.UserInfoViewHolder>(context) {

    override fun onCreateItemView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): View = inflater.inflate(R.layout.v_user_info, parent, false)

    override fun onCreateViewHolder(itemView: View, viewType: Int): UserInfoViewHolder =
        UserInfoViewHolder(itemView)

    override fun onViewHolderBind(holder: UserInfoViewHolder, position: Int) {
        val info = getItem()[position]
        // If the holder has no data binding, the !! throws here.
        holder.dataBinding!!.setVariable(9, info)
    }


    class UserInfoViewHolder(itemView: View) : BasicItemViewHolder(itemView)


}
