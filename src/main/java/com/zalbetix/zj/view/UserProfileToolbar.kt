/*
 * A toolbar that inflates its own title bar layout into itself and forwards taps on the back,
 * more, chat and follow controls to listeners supplied later through the setters. Taps before a
 * listener is set do nothing. The follow button's selected state is the only storage for the
 * follow flag, and setting the flag also rewrites the button text. There are only two- and
 * three-argument constructors, so it cannot be built from a context alone.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import com.zalbetix.zj.R
import online.fenvavel.framework.view.ToolbarLayout

class UserProfileToolbar : Toolbar {

    /**
     * Both constructors repeat the same inflation and wiring, so a change to one has to be copied
     * to the other.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // With attachToRoot set to true, the inflated children are added directly under this
        // toolbar.
        LayoutInflater.from(context).inflate(R.layout.user_profile_titlebar, this, true)
        // 左侧按钮
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener {
            // The listener field is read at tap time rather than captured here, so a setter called
            // after construction still takes effect.
            if (onBackClickListener == null) return@setOnClickListener
            onBackClickListener?.onBackClick()
        }
        findViewById<AppCompatImageView>(R.id.btn_more).setOnClickListener {
            if (onMoreClickListener == null) return@setOnClickListener
            onMoreClickListener?.onClick(it)
        }
        findViewById<TextView>(R.id.btn_chat).setOnClickListener {
            if (onChatClickListener == null) return@setOnClickListener
            onChatClickListener?.onClick(it)
        }
        findViewById<TextView>(R.id.btn_follow).setOnClickListener {
            if (onFollowClickListener == null) return@setOnClickListener
            onFollowClickListener?.onClick(it)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.user_profile_titlebar, this, true)
        // 左侧按钮
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener {
            if (onBackClickListener == null) return@setOnClickListener
            onBackClickListener?.onBackClick()
        }
        findViewById<AppCompatImageView>(R.id.btn_more).setOnClickListener {
            if (onMoreClickListener == null) return@setOnClickListener
            onMoreClickListener?.onClick(it)
        }
        findViewById<TextView>(R.id.btn_chat).setOnClickListener {
            if (onChatClickListener == null) return@setOnClickListener
            onChatClickListener?.onClick(it)
        }
        findViewById<TextView>(R.id.btn_follow).setOnClickListener {
            if (onFollowClickListener == null) return@setOnClickListener
            onFollowClickListener?.onClick(it)
        }
    }

    /**
     * The view is looked up on each access rather than cached.
     */
    val btnFollow: TextView
        get() = findViewById(R.id.btn_follow)

    private var onBackClickListener: ToolbarLayout.OnBackClickListener? = null
    private var onMoreClickListener: OnClickListener? = null
    private var onChatClickListener: OnClickListener? = null
    private var onFollowClickListener: OnClickListener? = null

    fun setOnBackClickListener(listener: ToolbarLayout.OnBackClickListener) {
        this.onBackClickListener = listener
    }

    fun setOnMoreClickListener(listener: OnClickListener) {
        this.onMoreClickListener = listener
    }
    fun setOnChatClickListener(listener: OnClickListener) {
        this.onChatClickListener = listener
    }
    fun setOnFollowClickListener(listener: OnClickListener) {
        this.onFollowClickListener = listener
    }
    /**
     * Reads the current selected state and writes its inverse back through follow, so the text is
     * updated too. For example, a not-selected button becomes selected with the followed label.
     */
    fun toggleFollow() {
        follow = !btnFollow.isSelected
    }
    var follow: Boolean
        get() = btnFollow.isSelected
        set(value) {
            btnFollow.isSelected = value
            // The label is chosen from the state just written, so the text and the flag always
            // agree after a set.
            btnFollow.text = if(btnFollow.isSelected) "已关注" else "关注"
        }
}
