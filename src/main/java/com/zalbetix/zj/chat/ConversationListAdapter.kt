/*
 * An adapter that shows the IM conversation list. Creating it starts a load through
 * ConversationManagerKit. On success, the returned provider becomes the data source through
 * setDataProvider, which also attaches this adapter to the provider and refreshes the list. Rows
 * get a custom or a common holder according to their view type. For non-custom rows,
 * onBindViewHolder wires click, long-click, avatar, mark-read and delete handlers before the
 * holder lays out its conversation. The text size and display setters only store values and
 * refresh nothing, so call them before rows are bound.
 */
package com.zalbetix.zj.chat

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCommonHolder
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCustomHolder
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zalbetix.zj.R
import com.zalbetix.zj.im.IMManager

class ConversationListAdapter : IConversationAdapter() {
    /**
     * Each listener starts null, and a null listener means its handler is not installed during
     * binding.
     */
    private var mOnItemClickListener: ConversationListLayout.OnItemClickListener? = null
    private var mOnItemLongClickListener: ConversationListLayout.OnItemLongClickListener? = null
    private var mOnAvatarClickListener: ConversationListLayout.OnAvatarClickListener? = null
    /**
     * Starts as an empty list so the counts work before the load callback arrives. setDataProvider
     * replaces it with the provider's list.
     */
    private var mDataSource: MutableList<ConversationInfo>? = ArrayList()
    var mIsShowItemRoundIcon: Boolean = false
    var mIsShowUnreadDot: Boolean = true

    init {
        // Until onSuccess delivers a provider, the list shows the initial empty data source.
        ConversationManagerKit.getInstance().loadConversation(object : IUIKitCallBack {
            override fun onSuccess(data: Any) {
                // The cast expects a ConversationProvider; any other payload throws
                // ClassCastException.
                val provider: ConversationProvider = data as ConversationProvider
                setDataProvider(provider)
            }

            override fun onError(module: String, errCode: Int, errMsg: String) {
                // On failure, only a toast is shown and the current data source is kept.
                ToastUtil.toastLongMessage("加载消息失败")
            }
        })
    }


    fun setOnItemClickListener(listener: ConversationListLayout.OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: ConversationListLayout.OnItemLongClickListener?) {
        mOnItemLongClickListener = listener
    }

    fun setOnAvatarClickListener(listener: ConversationListLayout.OnAvatarClickListener?) {
        mOnAvatarClickListener = listener
    }

    override fun setDataProvider(provider: IConversationProvider) {
        // Cast to a mutable list so that addItem and removeItem can change it in place.
        mDataSource = provider.getDataSource() as MutableList<ConversationInfo>?
        (provider as? ConversationProvider)?.attachAdapter(this)
        // A full refresh is used because the whole list was replaced.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the app context rather than the parent's context.
        val inflater: LayoutInflater = LayoutInflater.from(TUIKit.getAppContext())
        val holder: RecyclerView.ViewHolder
        // view type 2: custom conversation
        if (viewType == 2) {
            val view: View = inflater.inflate(R.layout.conversation_custom_adapter, parent, false)
            holder = ConversationCustomHolder(view)
        } else {
            val view: View = inflater.inflate(R.layout.hl_conversation_adapter, parent, false)
            holder = ConversationCommonHolder(view)
        }
        (holder as ConversationBaseHolder).setAdapter(this)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val conversationInfo = getItem(position)
        val holderViews = holder as ConversationBaseHolder
        // Custom rows (type 2) get no handlers; only layoutViews runs for them.
        if (getItemViewType(position) != 2) {
            if (mOnItemClickListener != null) {
                // The click handlers go on the item_left view, not on the whole itemView.
                holder.itemView.findViewById<LinearLayout>(R.id.item_left).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mOnItemClickListener!!.onItemClick(v, position, conversationInfo)
                    }
                })
            }
            if (mOnItemLongClickListener != null) {
                holder.itemView.findViewById<LinearLayout>(R.id.item_left).setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View): Boolean {
                        mOnItemLongClickListener!!.OnItemLongClick(v, position, conversationInfo)
                        return true
                    }
                })
            }
            if (mOnAvatarClickListener != null) {
                (holder as ConversationCommonHolder).conversationIconView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (mOnAvatarClickListener != null) {
                            mOnAvatarClickListener!!.onItemClick(v, position, conversationInfo)
                        }
                    }
                })
            }
            holder.itemView.findViewById<TextView>(R.id.menu_read).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Treats the item as a one-to-one conversation and uses conversationId, or id
                    // when conversationId is empty. For example, conversationId "" with id "u1"
                    // marks the C2C conversation "u1" as read.
                    val info = getItem(position)
                    val conversation = TIMManager.getInstance()
                            .getConversation(TIMConversationType.C2C, if (TextUtils.isEmpty(info.conversationId)) info.id else info.conversationId)
                    conversation.setReadMessage(null, IMManager.IMCallback)
                }
            })
            holder.itemView.findViewById<TextView>(R.id.menu_delete).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val info = getItem(position)
                    // Deletion goes through ConversationManagerKit by id; this method does not
                    // touch mDataSource.
                    ConversationManagerKit.getInstance().deleteConversation(info.id, false)
                }
            })
        }
        // Runs for every row, custom ones included, after the handlers are set.
        holderViews.layoutViews(conversationInfo, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only common holders have an icon view. Clearing its background keeps a reused row from
        // showing the previous conversation's background.
        if (holder is ConversationCommonHolder) {
            val conversationIconView = holder.conversationIconView
            conversationIconView.background = null
        }
    }

    override fun getItem(position: Int): ConversationInfo {
        return mDataSource!![position]
    }

    override fun getItemCount(): Int {
        return mDataSource!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type comes from each ConversationInfo; 1 is used only when there is no data source.
        return if (mDataSource != null) {
            mDataSource!![position].type
        } else 1
    }

    fun addItem(position: Int, info: ConversationInfo) {
        // The list changes only when it exists, but both notifications are sent either way.
        if (mDataSource != null) {
            mDataSource!!.add(position, info)
        }
        // A targeted insert notice is sent, followed by a full refresh.
        notifyItemInserted(position)
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        if (mDataSource != null) {
            val info = mDataSource!!.removeAt(position)
        }
        // A targeted removal notice is sent, followed by a full refresh.
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }

    fun setItemTopTextSize(size: Int) {
        // Stored in an inherited field; nothing is rebound here.
        mTopTextSize = size
    }

    fun setItemBottomTextSize(size: Int) {
        mBottomTextSize = size
    }

    fun setItemDateTextSize(size: Int) {
        mDateTextSize = size
    }

    fun enableItemRoundIcon(flag: Boolean) {
        mIsShowItemRoundIcon = flag
    }

    fun disableItemUnreadDot(flag: Boolean) {
        // The flag is inverted: passing true hides the unread dot by setting mIsShowUnreadDot to
        // false.
        mIsShowUnreadDot = !flag
    }

}
