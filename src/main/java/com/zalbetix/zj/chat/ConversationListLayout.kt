/*
 * Conversation list view whose three stored listeners are its shared state. Each setter keeps its
 * listener and passes it on if an adapter is already set, and setAdapter passes all three on
 * before attaching. init must be called for rows to show, since it is what sets the layout
 * manager.
 */
package com.zalbetix.zj.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo

/**
 * The chat conversation list: a vertical RecyclerView showing a ConversationListAdapter. The click
 * listeners are handed to the adapter, which binds them to each row; listeners set before the
 * adapter are handed over when it arrives.
 */
class ConversationListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var mAdapter: ConversationListAdapter? = null
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null
    private var mOnAvatarClickListener: OnAvatarClickListener? = null

    fun init() {
        // Tells RecyclerView that adapter changes do not alter its own size, so they do not force
        // the parent to lay out again.
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Rows are rebound with notifyDataSetChanged; no change animation between the old and new row.
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    fun setAdapter(adapter: ConversationListAdapter) {
        // Listeners are handed over before super.setAdapter, so the adapter already holds them
        // when it starts binding rows.
        mAdapter = adapter
        adapter.setOnItemClickListener(mOnItemClickListener)
        adapter.setOnItemLongClickListener(mOnItemLongClickListener)
        adapter.setOnAvatarClickListener(mOnAvatarClickListener)
        super.setAdapter(adapter)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        // Passing null clears both the stored listener and the adapter's copy; the latest call
        // replaces any earlier listener.
        mOnItemClickListener = listener
        mAdapter?.setOnItemClickListener(listener)
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        mOnItemLongClickListener = listener
        mAdapter?.setOnItemLongClickListener(listener)
    }

    fun setOnAvatarClickListener(listener: OnAvatarClickListener?) {
        mOnAvatarClickListener = listener
        mAdapter?.setOnAvatarClickListener(listener)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, messageInfo: ConversationInfo)
    }

    interface OnItemLongClickListener {
        /**
         * The method name starts with a capital O, so implementations must override exactly
         * OnItemLongClick.
         */
        fun OnItemLongClick(view: View, position: Int, messageInfo: ConversationInfo)
    }

    interface OnAvatarClickListener {
        fun onItemClick(view: View, position: Int, messageInfo: ConversationInfo)
    }
}
