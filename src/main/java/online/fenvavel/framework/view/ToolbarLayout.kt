/*
 * Builds a toolbar whose visible parts come from an inflated layout, not from Toolbar's own title
 * and navigation views: a title text, a back icon with optional back text, and a command slot that
 * shows either an icon or a text. Styled attributes read once in init set the starting title,
 * colours, drawables and visibility, and the public setters change the same inner views later.
 * Clicks on the inner views are forwarded to three optional listener fields, which are read at
 * click time, so listeners may be set after construction.
 */
package online.fenvavel.framework.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar

import online.fenvavel.framework.R

class ToolbarLayout : Toolbar {

    /**
     * Single-method listeners let Kotlin callers pass lambdas; each is kept in one nullable field
     * below and called from a click on an inner view.
     */
    fun interface OnTitleClickListener {
        fun onTitleClick()
    }

    fun interface OnBackClickListener {
        fun onBackClick()
    }

    fun interface OnCommandClickListener {
        fun onCommandClick()
    }


    /**
     * These stay null until a setter is called, and clicks before then do nothing.
     */
    private var onTitleClickListener: OnTitleClickListener? = null
    private var onBackClickListener: OnBackClickListener? = null
    private var onCommandClickListener: OnCommandClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this, true)
        // Every step below reads from this typed array, and it is recycled only at the end, so any
        // new attribute read must go before the recycle call.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ToolbarLayout)
        findViewById<TextView>(R.id.title_view).apply {
            text = array.getString(R.styleable.ToolbarLayout_android_title)
            array.getColorStateList(R.styleable.ToolbarLayout_android_titleTextColor)?.let {
                findViewById<TextView>(R.id.title_view).setTextColor(it)
            }
            setOnClickListener {
                onTitleClickListener?.onTitleClick()
            }
        }
        val drawableLeft = array.getResourceId(R.styleable.ToolbarLayout_drawableLeft, 0)
        val drawableRight = array.getResourceId(R.styleable.ToolbarLayout_drawableRight, 0)
        val backIcon = array.getResourceId(R.styleable.ToolbarLayout_back_icon, 0)
        setTitleDrawable(drawableLeft, drawableRight)
        // Defaults to false, so the back icon is GONE unless the returnable attribute is true; the
        // value goes through the property setter.
        returnable = array.getBoolean(R.styleable.ToolbarLayout_returnable, false)
        findViewById<AppCompatImageView>(R.id.back).apply {
            setOnClickListener {
                onBackClickListener?.onBackClick()
            }
        }
        if (backIcon > 0) {
            findViewById<AppCompatImageView>(R.id.back)?.apply {
                setImageResource(backIcon)
            }
        }
        // The command icon is applied before the command text, so if both attributes are set, the
        // text block below runs last, shows the text and hides the icon.
        val commandIcon = array.getResourceId(R.styleable.ToolbarLayout_command_icon, 0)
        if (commandIcon > 0) {
            findViewById<AppCompatImageView>(R.id.command_icon).apply {
                setImageResource(commandIcon)
                visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.command_text).apply {
                visibility = View.GONE
            }
        }
        val backText = array.getString(R.styleable.ToolbarLayout_back_text)
        if (!TextUtils.isEmpty(backText)) {
            findViewById<TextView>(R.id.back_text).apply {
                text = backText
                visibility = View.VISIBLE
            }
        }
        findViewById<TextView>(R.id.back_text).apply {
            setOnClickListener {
                onBackClickListener?.onBackClick()
            }
        }
        val commandText = array.getString(R.styleable.ToolbarLayout_command_text)
        if (!TextUtils.isEmpty(commandText)) {
            findViewById<TextView>(R.id.command_text).apply {
                text = commandText
                visibility = View.VISIBLE
            }
            findViewById<AppCompatImageView>(R.id.command_icon).apply {
                visibility = View.GONE
            }
        }

        // Both command views call onCommandClick, so whichever one is visible fires the same
        // listener.
        findViewById<AppCompatImageView>(R.id.command_icon).apply {
            setOnClickListener {
                onCommandClick()
            }
        }
        findViewById<TextView>(R.id.command_text).apply {
            setOnClickListener {
                onCommandClick()
            }
        }
        array.recycle()

    }

    private fun onCommandClick() {
        onCommandClickListener?.onCommandClick()
    }

    fun setOnTitleClickListener(onTitleClickListener: OnTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener
    }

    fun setOnBackClickListener(listener: OnBackClickListener) {
        this.onBackClickListener = listener
    }

    fun setOnCommandClickListener(onCommandClickListener: OnCommandClickListener) {
        this.onCommandClickListener = onCommandClickListener
    }

    fun setTitleSelected(selected: Boolean) {
        findViewById<TextView>(R.id.title_view).isSelected = selected
    }

    /**
     * Both setTitle overrides write to the inner title view and do not call Toolbar's own title
     * handling.
     */
    override fun setTitle(resId: Int) {
        findViewById<TextView>(R.id.title_view).setText(resId)
    }

    fun getCommandText(): TextView {
        return findViewById(R.id.command_text)
    }

    /**
     * The JvmName keeps this getter from clashing on the JVM with getCommandText(), which a
     * property named commandText would otherwise also produce.
     */
    val commandText: TextView
        @JvmName("commandTextView") get() = getCommandText()

    /**
     * Goes through setTitleDrawable, which replaces both sides, so calling setTitleDrawableEnd
     * after this clears the start drawable.
     */
    fun setTitleDrawableStart(resId: Int) {
        setTitleDrawable(resId, 0)
    }

    fun setTitleDrawableEnd(resId: Int) {
        setTitleDrawable(0, resId)
    }

    /**
     * Setting null or empty text leaves the back text unchanged; this never hides it.
     */
    var backText: String?
        get() = findViewById<TextView>(R.id.back_text).text?.toString()
        set(text) {
            if (!text.isNullOrEmpty()) {
                findViewById<TextView>(R.id.back_text).apply {
                    this.text = text
                    visibility = View.VISIBLE
                }
            }
        }

    /**
     * Null or empty text is ignored, so this never clears the text or brings the icon back.
     */
    fun setCommandText(text: String?) {
        if (!text.isNullOrEmpty()) {
            findViewById<TextView>(R.id.command_text).apply {
                this.text = text
                visibility = View.VISIBLE
            }
            findViewById<AppCompatImageView>(R.id.command_icon).apply {
                visibility = View.GONE
            }
        }
    }

    fun setCommandTextDrawableStart(resId: Int) {
        // A zero id leaves the command text as it is; otherwise the start drawable replaces any
        // compound drawables there, with 12 px padding.
        if (resId != 0) {
            val drawable = resources.getDrawable(resId, context.theme)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            findViewById<TextView>(R.id.command_text).compoundDrawablePadding = 12
            findViewById<TextView>(R.id.command_text).setCompoundDrawables(drawable, null, null, null)
        }
    }

    /**
     * setCompoundDrawables does not size drawables itself, so each one gets bounds from its
     * minimum width and height, and a zero id gives null on that side. For example,
     * setTitleDrawable(0, 0) clears both drawables and sets the padding to 0, while one non-zero
     * id gives a padding of 12 px.
     */
    fun setTitleDrawable(leftResId: Int, rightResId: Int) {
        val leftDrawable = if (leftResId != 0) {
            val drawable = resources.getDrawable(leftResId, context.theme)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            drawable
        } else {
            null
        }
        val rightDrawable = if (rightResId != 0) {
            val drawable = resources.getDrawable(rightResId, context.theme)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            drawable
        } else {
            null
        }
        findViewById<TextView>(R.id.title_view).setCompoundDrawables(leftDrawable, null, rightDrawable, null)
        if (leftDrawable == null && rightDrawable == null) {
            findViewById<TextView>(R.id.title_view).compoundDrawablePadding = 0
        } else {
            findViewById<TextView>(R.id.title_view).compoundDrawablePadding = 12
        }
    }

    /**
     * Reads true only when the back icon is VISIBLE; hiding uses GONE, so the icon frees its
     * space.
     */
    var returnable: Boolean
        get() = findViewById<AppCompatImageView>(R.id.back).visibility == View.VISIBLE
        set(returnable) {
            findViewById<AppCompatImageView>(R.id.back).visibility = if (returnable) View.VISIBLE else View.GONE
        }

    override fun setTitle(title: CharSequence) {
        findViewById<TextView>(R.id.title_view).text = title
    }

}
