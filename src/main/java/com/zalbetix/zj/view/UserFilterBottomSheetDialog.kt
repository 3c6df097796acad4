/*
 * Builds a bottom-sheet filter form in code and turns the chosen options into a UserListRequest.
 * Each option list pairs a label with the value sent in the request. Each radio group is built
 * from those labels in the same order, so a button's id minus one indexes straight back into its
 * list. reset applies the defaults both at creation and from the reset button. The confirm button
 * builds the request, hands it to the listener and dismisses the dialog. The setters return the
 * dialog so they can be chained before show.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalbetix.zj.R
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.AccompanyType
import com.zalbetix.zj.network.request.UserListRequest
import online.fenvavel.framework.enums.UserSexType
import online.fenvavel.framework.enums.toInt

/**
 * 首页用户筛选：性别、排序、陪伴类型、年龄、费用、只看有视频、只看已认证。
 * 性别默认是 [sexType] 的异性；确定时把选择交给 [OnFilterApplyListener]
 */
class UserFilterBottomSheetDialog(fragment: Fragment, private val sexType: UserSexType) {

    interface OnFilterApplyListener {
        fun apply(data: UserListRequest)
    }

    /**
     * requireContext throws if the fragment is not attached, so the dialog must be created while
     * it is.
     */
    private val context: Context = fragment.requireContext()
    private val dialog = BottomSheetDialog(context)
    private var listener: OnFilterApplyListener? = null

    private val sexOptions = listOf("男" to 0, "女" to 1)
    private val sortOptions = listOf("综合" to 0, "最新" to 1, "最近" to 2)
    /**
     * Entry 0 is "不限" and the rest follow the order of AccompanyType.values(), which buildRequest
     * relies on.
     */
    private val accompanyOptions = listOf("不限") + AccompanyType.values().map { accompanyName(it) }
    /**
     * Ranges are sent as "min,max" strings, with an open end written as 0. For example, "46以上"
     * becomes "46,0".
     */
    private val ageOptions = listOf("不限" to "0,0", "18-25" to "18,25", "26-35" to "26,35", "36-45" to "36,45", "46以上" to "46,0")
    private val costOptions = listOf("不限" to "0,0", "500以下" to "0,500", "500-1000" to "500,1000", "1000以上" to "1000,0")

    private val sexGroup = radioGroup(sexOptions.map { it.first })
    private val sortGroup = radioGroup(sortOptions.map { it.first })
    private val accompanyGroup = radioGroup(accompanyOptions)
    private val ageGroup = radioGroup(ageOptions.map { it.first })
    private val costGroup = radioGroup(costOptions.map { it.first })
    private val hasVideo = CheckBox(context).apply { text = "只看有视频"; setTextColor(Color.WHITE) }
    private val identityValidation = CheckBox(context).apply { text = "只看已认证"; setTextColor(Color.WHITE) }

    init {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(getColorV2(R.color.colorPrimary))
            val padding = dip2px(16)
            setPadding(padding, padding, padding, padding)
        }
        content.addView(label("性别"))
        content.addView(sexGroup)
        content.addView(label("排序"))
        content.addView(sortGroup)
        content.addView(label("陪伴类型"))
        content.addView(HorizontalScrollView(context).apply { addView(accompanyGroup) })
        content.addView(label("年龄"))
        content.addView(HorizontalScrollView(context).apply { addView(ageGroup) })
        content.addView(label("费用"))
        content.addView(HorizontalScrollView(context).apply { addView(costGroup) })
        content.addView(hasVideo)
        content.addView(identityValidation)

        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
        }
        buttons.addView(Button(context).apply {
            text = "重置"
            setOnClickListener { reset() }
        })
        buttons.addView(Button(context).apply {
            text = "确定"
            setOnClickListener {
                // The listener is optional. With none set, the dialog still closes and nothing is
                // sent.
                listener?.apply(buildRequest())
                dialog.dismiss()
            }
        })
        content.addView(buttons)
        dialog.setContentView(content)
        // reset runs after every group exists, so the first show already has the defaults checked.
        reset()
    }

    fun setOnFilterApplyListener(listener: OnFilterApplyListener): UserFilterBottomSheetDialog {
        this.listener = listener
        return this
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener): UserFilterBottomSheetDialog {
        dialog.setOnDismissListener(listener)
        return this
    }

    fun show() {
        dialog.show()
    }

    /**
     * 回到默认：异性、综合排序、其余不限
     */
    private fun reset() {
        // Any sex value other than 0 counts as 1, so its opposite is 0.
        val oppositeSex = if (sexType.toInt() == 0) 1 else 0
        // indexOfFirst returns -1 when no option matches, and check turns that into the first
        // button.
        check(sexGroup, sexOptions.indexOfFirst { it.second == oppositeSex })
        check(sortGroup, 0)
        check(accompanyGroup, 0)
        check(ageGroup, 0)
        check(costGroup, 0)
        hasVideo.isChecked = false
        identityValidation.isChecked = false
    }

    private fun buildRequest(): UserListRequest = UserListRequest().apply {
        sex = sexOptions[selected(sexGroup)].second
        sortType = sortOptions[selected(sortGroup)].second
        // 0 是不限，其余为 AccompanyType 的序号加 1
        accompanyType = selected(accompanyGroup)
        age = ageOptions[selected(ageGroup)].second
        cost = costOptions[selected(costGroup)].second
        isHasVideo = if (hasVideo.isChecked) 1 else 0
        isIdentityValidation = if (identityValidation.isChecked) 1 else 0
    }

    private fun label(text: String) = TextView(context).apply {
        this.text = text
        setTextColor(getColorV2(R.color.white, 0.7f))
        setPadding(0, dip2px(12), 0, dip2px(4))
    }

    private fun radioGroup(options: List<String>) = RadioGroup(context).apply {
        orientation = RadioGroup.HORIZONTAL
        options.forEachIndexed { index, option ->
            addView(RadioButton(context).apply {
                // Ids start at 1, and check and selected convert between this id and the list
                // index.
                id = index + 1
                text = option
                setTextColor(Color.WHITE)
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun check(group: RadioGroup, index: Int) {
        group.check(index.coerceAtLeast(0) + 1)
    }

    /**
     * With nothing checked the id is -1, which maps to index 0, the first option.
     */
    private fun selected(group: RadioGroup): Int = (group.checkedRadioButtonId - 1).coerceAtLeast(0)

    private fun accompanyName(type: AccompanyType): String = when (type) {
        AccompanyType.Movie -> "电影"
        AccompanyType.Travel -> "旅游"
        AccompanyType.Dinner -> "吃饭"
        AccompanyType.KTV -> "唱歌"
        AccompanyType.Games -> "游戏"
        AccompanyType.Other -> "其他"
    }
}
