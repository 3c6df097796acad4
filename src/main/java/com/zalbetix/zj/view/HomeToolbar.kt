/*
 * Inflates the home_titlebar layout into the toolbar and forwards taps on its location and user
 * filter views to listeners the host sets later. Until a listener is set, taps on its view do
 * nothing.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.zalbetix.zj.R

class HomeToolbar : Toolbar {
    private var onLocationClickListener: OnLocationClickListener? = null
    private var onFilterClickListener: OnFilterClickListener? = null
    val locationFilter: TextView
    val userFilter: View

    /**
     * Inflating with attachToRoot true makes the layout's views children of this toolbar, which is
     * why findViewById can find them here.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.home_titlebar, this, true)

        locationFilter = findViewById(R.id.btn_filter_location)
        locationFilter.setOnClickListener {
            onLocationClickListener?.onLocationClick()
        }
        userFilter = findViewById<TextView>(R.id.btn_user_filter)
        userFilter.setOnClickListener {
            onFilterClickListener?.onFilterClick()
        }
    }

    /**
     * Repeats the same inflation and wiring, so either constructor yields the same views and click
     * forwarding.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {

        LayoutInflater.from(context).inflate(R.layout.home_titlebar, this, true)

        locationFilter = findViewById(R.id.btn_filter_location)
        locationFilter.setOnClickListener{
            onLocationClickListener?.onLocationClick()
        }
        userFilter = findViewById<TextView>(R.id.btn_user_filter)
        userFilter.setOnClickListener {
            onFilterClickListener?.onFilterClick()
        }
    }

    /**
     * Replaces any earlier listener. The click lambdas read the field on each tap, so setting it
     * after construction still takes effect.
     */
    fun setOnLocationClickListener(listener: OnLocationClickListener) {
        onLocationClickListener = listener
    }

    interface OnLocationClickListener {
        fun onLocationClick()
    }

    fun setOnFilterClickListener(onFilterClickListener: OnFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener
    }

    interface OnFilterClickListener {
        fun onFilterClick()
    }
}
