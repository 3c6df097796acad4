/*
 * Replaces the toolbar's contents with a custom layout that has a back icon, a command label and a
 * sliding tab strip bound to a ViewPager. Clicks are forwarded to optional listeners, which are
 * read at click time, so they can be set after construction. setViewPager links the tabs to the
 * pager and keeps the selected tab's title at 19 while the other titles are set to 14 whenever a
 * page is selected.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.zalbetix.zj.R

class LeaderBoardsToolbar : Toolbar {

    private var onBackClickListener: OnBackClickListener? = null
    private var onCommandClickListener: OnCommandClickListener? = null

    /**
     * Both constructors do the same work: they inflate the layout into this toolbar and wire the
     * back and command clicks. A change to one must be copied into the other.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context)
                .inflate(R.layout.layout_leader_boards_toolbar, this, true)
        val back = findViewById<AppCompatImageView>(R.id.back)
        back.setOnClickListener {
            // If no listener is set, a back click does nothing.
            onBackClickListener?.run { onBackClick() }
        }
        findViewById<TextView>(R.id.command_text)
                .setOnClickListener {
                    onCommandClick()
                }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context)
                .inflate(R.layout.layout_leader_boards_toolbar, this, true)
        val back = findViewById<AppCompatImageView>(R.id.back)
        back.setOnClickListener {
            onBackClickListener?.run { onBackClick() }
        }
        findViewById<TextView>(R.id.command_text)
                .setOnClickListener {
                    onCommandClick()
                }
    }

    private fun onCommandClick() {
        // Inside run the listener is the receiver, so this call goes to the listener's
        // onCommandClick, not back into this private method.
        onCommandClickListener?.run { onCommandClick() }
    }

    fun setOnBackClickListener(listener: OnBackClickListener) {
        this.onBackClickListener = listener
    }

    fun setOnCommandClickListener(onCommandClickListener: OnCommandClickListener) {
        this.onCommandClickListener = onCommandClickListener
    }

    fun setViewPager(vp: ViewPager, titles: Array<String>, current: Int = 0) {
        // The page listener is added before the tabs are bound, and it only reacts to
        // onPageSelected.
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                val tL = titles.size
                // Only indices below titles.size are restyled. With 3 titles and page 1 selected,
                // tab 1 becomes 19 and tabs 0 and 2 become 14.
                for (i in 0 until tL) {
                    if (position === i) {
                        findViewById<SlidingTabLayout>(R.id.tabLayout)
                                .getTitleView(i)?.run {
                                    setTextSize(19f)
                                }
                    } else {
                        findViewById<SlidingTabLayout>(R.id.tabLayout)
                                .getTitleView(i)?.run {
                                    textSize = 14f
                                }
                    }
                }
            }

        })
        findViewById<SlidingTabLayout>(R.id.tabLayout).apply {
            setViewPager(vp, titles)
        }
        findViewById<SlidingTabLayout>(R.id.tabLayout)
                .setCurrentTab(current)
        // The tab layout's own onPageSelected is called directly so that the strip matches the
        // starting tab without waiting for a page change.
        findViewById<SlidingTabLayout>(R.id.tabLayout).onPageSelected(current)
        // The pager listener does not run for the starting tab, so it is enlarged here. Its
        // neighbours keep the layout's default size until the first page change.
        findViewById<SlidingTabLayout>(R.id.tabLayout)
                .getTitleView(current)?.run {
                    setTextSize(19f)
                }
    }

    interface OnBackClickListener {
        fun onBackClick()
    }

    interface OnCommandClickListener {
        fun onCommandClick()
    }

    fun setCommandText(text: CharSequence?) {
        val command = findViewById<TextView>(R.id.command_text)
        // A null text falls back to the fixed default label, so the command view is never left
        // empty.
        command.text = text ?: "附近"
    }

}
