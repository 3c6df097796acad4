/*
 * Turns model values into view state for layout data binding. Generated binding code calls each
 * @JvmStatic @BindingAdapter method when its attribute's bound value changes. Each method maps one
 * raw string, number, enum or model object to text, visibility, a drawable resource or a Glide
 * image load. The object holds no fields, so the methods share no state and can run in any order.
 * Remote image paths first go through withServerUrl, and Glide then loads them asynchronously.
 */
package com.zalbetix.zj.model

import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.zalbetix.zj.R
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.withServerUrl

import online.fenvavel.framework.enums.UserSexType

object AppModelDataBindingAdapter {
    @JvmStatic
    @BindingAdapter("url")
    fun setUrl(webView: WebView, url: String?) {
        webView.loadUrl(url)
    }

    @JvmStatic
    @BindingAdapter("age")
    fun setAge(view: TextView, age: String?) {
        // Shows the age with the 岁 (years) suffix only when it is non-empty and above zero, so
        // "25" becomes "25岁"; null, "" or "0" remove the view with GONE.
        if (!TextUtils.isEmpty(age) && (age?.toInt() ?: 0) > 0) {
            view.visibility = View.VISIBLE
            view.text = age + "岁"
        } else {
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("user_height", "user_weight")
    fun showOrHide(view: TextView, user_height: String?, user_weight: String?) {
        // Hides the view only when both values are exactly "0"; a "0" height with a null or "55"
        // weight keeps it visible.
        val show = (user_height == "0" && user_weight == "0").not()
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("user_height_v2", "user_weight_v2")
    fun showOrHideV2(view: TextView,user_height: Int?, user_weight: Int?) {
        // Applies the same rule to Int values; null does not count as zero, so (0, null) still
        // shows the view.
        val show = (user_height == 0 && user_weight == 0).not()
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("int_text")
    fun setIntText(view: TextView, value: Int) {
        // Converts to a string because TextView.setText given a bare Int would treat it as a
        // string resource id.
        view.text = value.toString()
    }

    @JvmStatic
    @BindingAdapter("user_appearance")
    fun setUserAppearanceTag(view: TextView, item: UserAppearanceInfo) {
        // Joins height, weight and appearance type with dashes; 170, 55 and type T give
        // "170cm-55kg-T".
        view.text = "${item.height}cm-${item.weight}kg-${item.appearanceType}"
    }

    @JvmStatic
    @BindingAdapter("appearance_height")
    fun setUserAppearanceHeight(view: TextView, height: Int) {

        // Zero or negative heights clear the text instead of showing "0cm".
        if (height>0){
            view.text = "${height}cm"
        }else{
            view.text = ""
        }

    }

    @JvmStatic
    @BindingAdapter("appearance_weight")
    fun setUserAppearanceWeight(view: TextView, weight: Int) {

        // Weights follow the same rule: 60 shows "60kg", while 0 shows nothing.
        if (weight>0){
            view.text = "${weight}kg"
        }else{
            view.text = ""
        }
    }

    @JvmStatic
    @BindingAdapter("image_url")
    fun setImageUrl(imageView: ImageView, imageUrl: String) {
        // Glide loads the image off the main thread and crossfades it in when ready.
        Glide.with(imageView.context)
            .load(imageUrl.withServerUrl())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    @JvmStatic
    @BindingAdapter("cover")
    fun setCoverImageUrl(imageView: ImageView, imageUrl: String) {
        // Center-crops before rounding, so the 15 dp corners, converted to pixels by dip2px, fall
        // on the cropped edges.
        Glide.with(imageView.context)
            .load(imageUrl.withServerUrl())
            .transition(DrawableTransitionOptions.withCrossFade())
            .transform(CenterCrop(), RoundedCorners(dip2px(15)))
            .into(imageView)
    }

    @JvmStatic
    @BindingAdapter("location")
    fun setLocation(view: TextView, location: String) {
        // The value "1" is shown as the fixed name 上海市 (Shanghai), and any other string is shown
        // unchanged. setUserLocation also binds the location attribute but takes a UserInfo, and
        // data binding picks between the two by the bound value's type.
        if (location == "1") {
            view.text = "上海市"
        } else {
            view.text = location
        }
    }

    @JvmStatic
    @BindingAdapter("invite_number")
    fun setInviteNumber(view: TextView, inviteNumber: String) {
        // Uses a full-width colon after ID, so "123" displays as "ID：123".
        view.text = "ID：$inviteNumber"
    }

    @JvmStatic
    @BindingAdapter("vip_icon")
    fun setVipIcon(view: ImageView, vip: Int) {
        // Levels 2 to 5 get their own icons; every other value, including 1, 0 and negatives,
        // falls back to ic_vip_1.
        val resId = when (vip) {
            2 -> R.mipmap.ic_vip_2
            3 -> R.mipmap.ic_vip_3
            4 -> R.mipmap.ic_vip_4
            5 -> R.mipmap.ic_vip_5
            else -> R.mipmap.ic_vip_1

        }
        view.setImageResource(resId)
    }

    /**
     * 设置用户性别
     */
    @BindingAdapter("sex_type")
    @JvmStatic
    fun setSexType(view: ImageView, sexType: UserSexType) {
        // Only Female gets the female icon; every other UserSexType value shows the male icon.
        val resId = when (sexType) {

            UserSexType.Female -> R.drawable.ic_sex_female
            else -> R.drawable.ic_sex_male
        }
        view.setImageResource(resId)
    }

    @JvmStatic
    @BindingAdapter("avatar")
    fun setAvatar(imageView: ImageView, imageUrl: String) {
        // Circle-crops the avatar and shows default_avatar if the load fails.
        Glide.with(imageView)
            .load(imageUrl.withServerUrl())
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(R.drawable.default_avatar)
            .circleCrop()
            .into(imageView)
    }

    @JvmStatic
    @BindingAdapter("android:src")
    fun setImageSrc(imageView: ImageView, resId: Int) {
        // Overrides android:src for Int resource ids, so local drawables also crossfade in;
        // default_cover appears if the resource fails to load.
        Glide.with(imageView)
            .load(resId)
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(R.mipmap.default_cover)
            .into(imageView)
    }

    @JvmStatic
    @BindingAdapter("vip_bg")
    fun setVipBackground(view: View, userVipInfo: UserVipInfo) {

        view.setBackgroundResource(R.drawable.ic_img_error)
    }

    @JvmStatic
    @BindingAdapter("vip_info")
    fun setVipInfomation(view: TextView, userVipInfo: UserVipInfo) {

        view.text = userVipInfo.vipName
    }

    @JvmStatic
    @BindingAdapter("location")
    fun setUserLocation(view: TextView, userInfo: UserInfo) {

        // Writes the division name and the distance separated by a single space.
        view.text = "${userInfo.administrativeDivisionName} ${userInfo.distance}"
    }

    @JvmStatic
    @BindingAdapter("annualIncome")
    fun setAnnualIncome(view: TextView, userInfo: UserInfo) {

        // Prefixes the income with 年入 (yearly income).
        view.text = "年入${userInfo.annualIncome}"
    }

    @JvmStatic
    @BindingAdapter("notification_type")
    fun setNotificationInfoType(view: TextView, item: NotificationInfoType) {
        // Regist shows 新用户 (new user) and Accompany shows 新陪玩 (new companion); the remaining
        // constant, All, gets the generic 通知 (notice).
        val name = when (item) {
            NotificationInfoType.Regist -> {
                "新用户"
            }
            NotificationInfoType.Accompany -> {
                "新陪玩"
            }
            else -> {
                "通知"
            }
        }
        view.text = name
    }

    @JvmStatic
    @BindingAdapter("costType")
    fun setcostTypeText(view: TextView, item: CostType) {
        // Income shows 陪我 and Pay shows 陪你. The when has no else branch because it covers every
        // CostType constant, so adding a constant stops compilation here until that constant gets
        // a label.
        val name = when (item) {
            CostType.Income -> {
                "陪我"
            }
            CostType.Pay -> {
                "陪你"
            }
        }
        view.text = name
    }

    @JvmStatic
    @BindingAdapter("accompanyType")
    fun setAccompanyType(view: View, type: AccompanyType?) {
        // A null type, or any constant not listed here, gets accompany_type_other as its
        // background.
        val resId = when (type) {
            AccompanyType.Movie -> R.drawable.accompany_type_movie
            AccompanyType.Travel -> R.drawable.accompany_type_travel
            AccompanyType.Dinner -> R.drawable.accompany_type_dinner
            AccompanyType.KTV -> R.drawable.accompany_type_ktv
            AccompanyType.Games -> R.drawable.accompany_type_games
            else -> R.drawable.accompany_type_other
        }
        view.setBackgroundResource(resId)
    }

    @JvmStatic
    @BindingAdapter("expireDate")
    fun setExpireDate(view: TextView, item: UserVipInfo) {
        // Zero still shows 剩余0天 (0 days left); only negative counts blank the text.
        val name = if (item.days>=0){
            "剩余${item.days}天"
        }else{
            ""
        }
        view.text = name
    }
}
