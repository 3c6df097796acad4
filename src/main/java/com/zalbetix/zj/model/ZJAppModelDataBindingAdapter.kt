/*
 * Holds the data-binding adapters that layouts reach through custom attributes, each a static
 * function mapping a bound value onto one view. Most turn null, empty or unknown input into a
 * fallback such as hiding the view, keeping the old text or using a default. Images go through
 * convertImg and loadIV, colors through getColorV2 with an alpha factor, and lists through the
 * RecyclerView's own MultiTypeAdapter, which must already be attached when items arrive.
 */
package com.zalbetix.zj.model

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.allen.library.SuperButton
import com.drakeet.multitype.MultiTypeAdapter
import com.zalbetix.zj.R
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.extensionfunc.convertImg
import com.zalbetix.zj.view.ZJTagView

import online.fenvavel.framework.utils.imageloader.loadIV
import online.fenvavel.framework.view.ToolbarLayout

/**
 * @desc ZJ的所有 dataBindingAdapter属性
 */
object ZJAppModelDataBindingAdapter {

    @JvmStatic
    @BindingAdapter(value = ["set_percent"])
    fun setPercent(view: TextView, percent: Int) {
        // Appends a percent sign to the raw number, so 42 shows as "42%"; the value is not clamped
        // or scaled.
        view.text = "$percent%"
    }

    @JvmStatic
    @BindingAdapter("set_text")
    fun setTextOrNo(textView: TextView, text: String?) {
        // Null or empty text leaves whatever the view already shows.
        if (!TextUtils.isEmpty(text)) {
            textView.text = text
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["vip_icon"], requireAll = false)
    fun setVipOrNot(view: ImageView, vipLevel: Int) {
        // Levels 1 to 3 pick a badge, and any other level, such as 0, yields the -1 sentinel that
        // hides the view.
        val resId = when (vipLevel) {
            1 -> R.drawable.ic_user_vip_1
            2 -> R.drawable.ic_user_vip_2
            3 -> R.drawable.ic_user_vip_3
            else -> -1
        }
        view.visibility = if (resId == -1) View.GONE else View.VISIBLE
        if (resId != -1) {
            // The badge is set as the background, not the image source.
            view.setBackgroundResource(resId)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["profile_vip_icon"], requireAll = false)
    fun setProfileVipOrNot(view: ImageView, vipLevel: Int) {
        // Same level mapping as vip_icon, but with the profile logos.
        val resId = when (vipLevel) {
            1 -> R.drawable.ic_profile_silver_vip_logo
            2 -> R.drawable.ic_profile_gold_vip_logo
            3 -> R.drawable.ic_profile_black_vip_logo
            else -> -1
        }
        view.visibility = if (resId == -1) View.GONE else View.VISIBLE
        if (resId != -1) {
            view.setBackgroundResource(resId)
        }
    }

    @JvmStatic
    @BindingAdapter("is_subscribe")
    fun setSubscribeButtonStatus(button: SuperButton?, value: Int) {
        // A null button is ignored; value 1 gives the followed style with a white fill at 0.2
        // alpha and white text, and every other value gives the follow style in the accent color.
        button?.apply {
            when (value) {
                1 -> {
                    setShapeSolidColor(getColorV2(R.color.white, 0.2f))
                    setUseShape()
                    setTextColor(getColorV2(R.color.white))
                    text = "已关注"
                }

                else -> {
                    setShapeSolidColor(getColorV2(R.color.color_3BFFF7, 0.2f))
                    setUseShape()
                    setTextColor(getColorV2(R.color.color_3BFFF7))
                    text = "关注"
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("rvMultiTypeItem")
    fun setItem(rv: RecyclerView, list: List<Any>?) {
        // Replaces the adapter's items in place and redraws everything; a null list, a missing
        // adapter or another adapter type leaves the list untouched.
        rv.adapter?.let {
            if (it is  MultiTypeAdapter && null != list
            ) {
                val items = it.items as MutableList<Any>
                items.clear()
                items.addAll(list)
                it.notifyDataSetChanged()
            }
        }
    }

    @JvmStatic
    @BindingAdapter("loadUrl", "placeHolderType", requireAll = false)
    fun loadImage(iv: ImageView, url: String?, placeHolderType: Int?) {
        // A null url is passed on as an empty string, and a missing placeholder type falls back to
        // 1.
        loadIV(
            iv, (url ?: "").convertImg(), placeHolderType ?: 1
        )
    }

    @JvmStatic
    @BindingAdapter("textColorV2", "alphaColor", requireAll = false)
    fun setTextColorV2(textView: TextView, @ColorRes colorRes: Int, alphaColor: Float = 1f) {
        textView.setTextColor(getColorV2(colorRes, alphaColor))
    }

    @JvmStatic
    @BindingAdapter("textColorV2")
    fun setTextColorV2(textView: TextView, @ColorRes colorRes: Int) {
        // Lets the single textColorV2 attribute bind at full opacity.
        setTextColorV2(textView, colorRes, 1f)
    }

    @JvmStatic
    @BindingAdapter("textOrHide")
    fun setTextV2(textView: TextView, text: String?) {
        // GONE removes the view from layout when text is null or empty.
        text.isNullOrEmpty().also {
            if (it) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                textView.text = text
            }
        }
    }

    @JvmStatic
    @BindingAdapter("textOrInvisible")
    fun setTextV3(textView: TextView, text: String?) {
        text.isNullOrEmpty().also {
            if (it) {
                // INVISIBLE keeps the view's space in the layout, unlike textOrHide.
                textView.visibility = View.INVISIBLE
            } else {
                textView.visibility = View.VISIBLE
                textView.text = text
            }
        }
    }


    @JvmStatic
    @BindingAdapter("bindSelected")
    fun bindSelected(view: View, isSelected: Boolean?) {
        // Null keeps the current selected state.
        isSelected?.let { view.isSelected = it }
    }

    @JvmStatic
    @BindingAdapter("videoValidation", "videoValidationTag")
    fun initTags(zjUserTagView: ZJTagView, videoValidation: Int?, videoValidationTag: String?) {
        // Both attributes are required; null values become -1 and an empty tag string.
        zjUserTagView.initTags(videoValidation ?: -1, videoValidationTag ?: "")
    }

    @JvmStatic
    @BindingAdapter("returnable", "back_text", "title_text", "command_text", requireAll = false)
    fun setToolbarLayout(
        toolbarLayout: ToolbarLayout,
        returnable: Boolean?,
        back_text: String?,
        title_text: String?,
        command_text: String?
    ) {
        // Any attribute left out resets its field to false or empty, except the command text,
        // which is passed through even when null.
        toolbarLayout.returnable = returnable ?: false
        toolbarLayout.backText = back_text ?: ""
        toolbarLayout.title = title_text ?: ""
        toolbarLayout.setCommandText(command_text)
    }

}
