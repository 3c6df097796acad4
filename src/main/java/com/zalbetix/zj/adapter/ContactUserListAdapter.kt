/*
 * Shows a contact list in which each row's menu button label, swipe ability and tap request all
 * depend on type. Binding writes the menu type, row position and user id into the button's tags,
 * and the click handler reads them back, so it acts on whatever the row was last bound to. When
 * the response reports success, the row is removed from the list and the rows after it are rebound
 * so the positions stored in their tags stay correct.
 */
package com.zalbetix.zj.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalbetix.zj.R
import com.zalbetix.zj.model.UserInfo
import com.zalbetix.zj.network.RequestInterface
import com.zalbetix.zj.network.request.HLBasicObserver

import online.fenvavel.framework.adapter.BasicModelAdapter
import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.view.BasicItemViewHolder
import online.fenvavel.framework.view.SwipeMenuLayout

class ContactUserListAdapter(context: Context) :
    BasicModelAdapter<UserInfo, ContactUserListAdapter.ContactUserInfoViewHolder>(context) {

    init {
        emptyLayoutResId = R.layout.view_contact_empty_view
    }

    /**
     * Read at every bind: 1, 2 and 4 each choose a request and enable swiping, while any other
     * value leaves swiping off and makes the tap send nothing.
     */
    var type = 0

    override fun onCreateItemView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): View = inflater.inflate(R.layout.v_contact_user_info, parent, false)

    override fun onCreateViewHolder(itemView: View, viewType: Int): ContactUserInfoViewHolder =
        ContactUserInfoViewHolder(itemView)

    override fun onViewHolderBind(holder: ContactUserInfoViewHolder, position: Int) {
        val info = getItem()[position]
        // Tags are rewritten on every bind because holders are recycled, and the click handler
        // must see this row's values rather than those of an earlier row.
        holder.itemView.findViewById<TextView>(R.id.menu_delete).apply {
            setTag(R.id.Tag_MenuType, type)
            setTag(R.id.Tag_Position, position)
            setTag(R.id.Tag_UserId, info.id)
            setOnClickListener {
                val menuType = getTag(R.id.Tag_MenuType) as Int
                val tagPosition = getTag(R.id.Tag_Position) as Int
                // The tag is stored from info.id, and this cast requires it to be a Long.
                val userId = getTag(R.id.Tag_UserId) as Long
                val observer = object : HLBasicObserver<BaseResponse>(this@ContactUserListAdapter.mContext, true) {
                    override fun doNext(t: BaseResponse) {
                        super.doNext(t)
                        if (t.isStatusSuccess) {
                            // Example: with five rows and tagPosition 1, the list drops to four
                            // and rows 1 to 3 are rebound with their new positions.
                            getItem().removeAt(tagPosition)
                            notifyItemRemoved(tagPosition)
                            // 后续条目的位置已变化，需重新绑定
                            notifyItemRangeChanged(tagPosition, getItem().size - tagPosition)
                        }
                    }
                }

                when {
                    menuType == 1 -> {
                        RequestInterface.recentVisitorDelete(userId, observer)
                    }
                    menuType == 2 -> {
                        RequestInterface.userFollow(userId, true,  observer)
                    }
                    menuType == 4 -> {
                        RequestInterface.userBlock(userId, false, observer)
                    }
                }
            }
        }
        // The label is unfollow for type 2, unblock for type 4 and delete for every other value.
        holder.itemView.findViewById<TextView>(R.id.menu_delete).text = when (type) {
            1 -> "删除"
            2 -> "取消关注"
            3 -> "删除"
            4 -> "取消拉黑"
            else -> "删除"
        }
        holder.itemView.findViewById<SwipeMenuLayout>(R.id.swipe_menu_layout).apply {
            isSwipeEnable = (type ==1 || type == 2 || type == 4)  //1 最近来访 2 关注 4 黑名单
        }

        val dataBinding = holder.dataBinding!!
        dataBinding.setVariable(9, info)
    }

    class ContactUserInfoViewHolder(itemView: View) : BasicItemViewHolder(itemView) {
        init {
            // adapterPosition is read at tap time; if the layout has no item_view, no click
            // handler is set.
            itemView.findViewById<ConstraintLayout>(R.id.item_view)?.setOnClickListener {
                listener?.onItemClick(this, adapterPosition)
            }
        }
    }


}
