/*
 * A wheel-picker item that carries a display string and a numeric code. It renders the string in
 * an AutoFitTextView sized to the parent's measured width. Each bind sets the text again, so the
 * fit uses the parent's width at that moment. toString prints both the string and the code.
 */
package com.zalbetix.zj.view

import android.view.View
import android.view.ViewGroup

import com.zalbetix.zj.R

import io.itimetraveler.widget.model.BasePickerItemView
import io.itimetraveler.widget.view.AutoFitTextView

/**
 * 城市
 */
class CityItemView(data: String, val code: Long) : BasePickerItemView<String>(data) {
	override fun onCreateView(parent: ViewGroup): View? {
		val textView = AutoFitTextView(parent.context)
		textView.layoutParams = ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)
		// setPadding takes raw pixels, so the padding does not scale with screen density.
		textView.setPadding(20, 3, 20, 3)
		textView.textSize = 20f
		textView.setTextColor(parent.context.getColor(R.color.white))
		// parent.measuredWidth can be 0 if the parent has not been measured yet; onBindView refits
		// the text with the current width.
		textView.setText(data, parent.measuredWidth)
		textView.setBackgroundColor(parent.context.getColor(R.color.colorPrimary))
		return textView
	}

	override fun onBindView(parent: ViewGroup, view: View?, position: Int) {
		if (view is AutoFitTextView) {
			view.setText(data, parent.measuredWidth)
		}
	}

	override fun toString(): String {
		return "CityItemView{" +
				" data='" + data + '\'' +
				", code=" + code +
				" }"
	}
}
