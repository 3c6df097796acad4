/*
 * Replaces the toolbar's contents with a custom title bar that holds its own title view and a
 * contacts button. The setTitle overrides write into the custom view, and contacts clicks go to an
 * optional listener that is looked up at click time.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zalbetix.zj.R

class MessageToolbar : Toolbar {

    private val titleView: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context)
                .inflate(R.layout.message_titlebar, this, true)
        findViewById<TextView>(R.id.btn_contacts).setOnClickListener {
            onContactsClickListener?.onContactsClick()
        }
        // The title view is assigned in each constructor so that the non-null val is set before
        // any setTitle call.
        titleView = findViewById(R.id.title_view)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context)
                .inflate(R.layout.message_titlebar, this, true)
        findViewById<TextView>(R.id.btn_contacts).setOnClickListener {
            onContactsClickListener?.onContactsClick()
        }
        titleView = findViewById(R.id.title_view)
    }

    /**
     * These overrides write into the custom view instead of the Toolbar's built-in title, so
     * callers can use the usual setTitle API.
     */
    override fun setTitle(resId: Int) {
        titleView.setText(resId)
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /**
     * If this is null, a contacts click does nothing. It can be set at any time after
     * construction.
     */
    private var onContactsClickListener: OnContactsClickListener? = null

    fun setOnContactsClickListener(listener: OnContactsClickListener) {
        this.onContactsClickListener = listener
    }

    interface OnContactsClickListener {
        fun onContactsClick()
    }

}
