/*
 * Shows a horizontal row of small text tags built from two video fields. initTags clears the row
 * and appends up to two tags. createTag reads childCount before its tag is added, so each tag's
 * spacing depends on how many tags are already in the row.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zalbetix.zj.R

class ZJTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0)
    : LinearLayout(context, attrs, defStyleAttrs) {


    init {
        orientation = HORIZONTAL

        // The layout editor preview passes values that make both tags appear.
        if (isInEditMode) {
            initTags(1, "女神")
        }
    }

    fun initTags(videoValidation: Int, videoValidationTag: String) {
        // Clearing first lets initTags be called repeatedly without stacking old tags.
        removeAllViews()
        if (videoValidation == 1) {
            addView(createTag("视频认证"))
        }
        if (TextUtils.equals(videoValidationTag, "女神")) {
            addView(createTag(videoValidationTag))
        }
    }

    private fun createTag(text: String): TextView {
        val textView = TextView(context)
        textView.text = text
        textView.textSize = 10f
        textView.setTextColor(Color.parseColor("#3BFFF7"))
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The first tag gets no margin and later ones get 4dp. For example, at density 3.0,
        // dip2px(4) is (12 + 0.5).toInt() = 12 px, and the 0.5 rounds positive results to the
        // nearest pixel.
        if (childCount > 0) {
            layoutParams.marginStart = dip2px(4)
        }
        textView.setBackgroundResource(R.drawable.shape_user_tag)
        textView.layoutParams = layoutParams

        return textView
    }

    fun dip2px(sp: Int): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (sp * scale + 0.5f).toInt()
    }

}
