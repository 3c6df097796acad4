/*
 * Shows one VIP tier card, chosen from the fragment arguments and the cached user, in one of three
 * modes. If the card's level matches the cached user's VIP level, it shows the owner view: avatar,
 * current-identity title, serial, expiry and price. If it does not match but a VIP number is
 * present, it shows the tier name with the serial and expiry. Otherwise it shows the purchase view
 * with only the tier name and price. The first two modes set visibility themselves and then hand
 * off to setInfo, which fills the shared serial, expiry, avatar and tier-styled fields.
 */
package com.zalbetix.zj.ui.personal

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.zj.VipInfo
import online.fenvavel.framework.fragment.BasicFragment
import online.fenvavel.framework.utils.DateFormatUtils
import online.fenvavel.framework.utils.imageloader.loadIV

/**
 * Inflates item_vip_banner_info and reads its input lazily from arguments, so the values are
 * resolved on first access in onViewCreated, not at construction.
 */
class VipFragment: BasicFragment(R.layout.item_vip_banner_info) {
    /**
     * Argument keys that callers must use when building this fragment's Bundle; the lazy
     * properties below read exactly these keys.
     */
    companion object {
        const val VIP_INFO = "vipinfo"
        const val VIPNUMBER = "vipNumber"
        const val EXPIRE = "expire"
    }

    /**
     * The arguments must carry a VipInfo under VIP_INFO, because the result is cast to a non-null
     * type and a missing value fails on first access.
     */
    private val vipInfo by lazy {
        arguments?.getSerializable(VIP_INFO) as VipInfo
    }

    /**
     * Null when the key is absent; TextUtils.isEmpty below treats both null and "" as having no
     * VIP number.
     */
    private val vipNumber by lazy {
        arguments?.getString(VIPNUMBER)
    }

    /**
     * Raw expiry string; it is only formatted, as "yyyy.M.d", in the two modes that display an
     * expiry.
     */
    private val expire by lazy {
        arguments?.getString(EXPIRE)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // level drives every when below; only 1, 2 and 3 have branches, so any other value leaves
        // the layout's default texts, colours and background untouched.
        val level = vipInfo.level
        // The safe-call chain yields null when there is no cached user or no vip, so a logged-out
        // user never lands in the owner view unless level itself equals that null.
        if (level == ZJCacheUtils.user?.vip?.vipLevel) { // 已是该等级Vip用户
            // A missing expire is passed as "" instead of null, so the formatter always receives a
            // String.
            val expireTime = DateFormatUtils.string2String(expire ?: "", "yyyy.M.d")
            // Owner view: the avatar and the current-identity title pair are shown, and the plain
            // tier-name pair is hidden, because setInfo writes the title into
            // tv_vip_user_card_name.
            requireView().findViewById<RoundedImageView>(R.id.iv_avatar).visibility = VISIBLE
            requireView().findViewById<TextView>(R.id.tv_vip_user_card_name).visibility = VISIBLE
            requireView().findViewById<TextView>(R.id.tv_vip_user_card_name_en).visibility = VISIBLE
            requireView().findViewById<TextView>(R.id.tv_vip_name).visibility = GONE
            requireView().findViewById<TextView>(R.id.tv_vip_name_en).visibility = GONE
            setInfo(expireTime)
            return
        } else if (!TextUtils.isEmpty(vipNumber)) { // 已有会员编号
            val expireTime = DateFormatUtils.string2String(expire ?: "", "yyyy.M.d")
            // The avatar and current-identity titles are hidden here and setInfo never changes
            // their visibility, so its later writes to them (including the avatar load) stay
            // invisible in this mode.
            requireView().findViewById<RoundedImageView>(R.id.iv_avatar).visibility = GONE
            requireView().findViewById<TextView>(R.id.tv_vip_user_card_name).visibility = GONE
            requireView().findViewById<TextView>(R.id.tv_vip_user_card_name_en).visibility = GONE
            requireView().findViewById<TextView>(R.id.tv_vip_name).visibility = VISIBLE
            requireView().findViewById<TextView>(R.id.tv_vip_name_en).visibility = VISIBLE
            // Only the tier-name texts and colours are set here; the background image for this
            // mode comes from setInfo, which runs next.
            when (vipInfo.level) {
                1 -> {
                    requireView().findViewById<TextView>(R.id.tv_vip_name).text = "银卡会员"
                    requireView().findViewById<TextView>(R.id.tv_vip_name_en).text = "Silver card member"
                    requireView().findViewById<TextView>(R.id.tv_vip_name).setTextColor(getColorV2(R.color.color_1C1E30))
                    requireView().findViewById<TextView>(R.id.tv_vip_name_en)
                        .setTextColor(getColorV2(R.color.color_1C1E30))
                }
                2 -> {
                    requireView().findViewById<TextView>(R.id.tv_vip_name).text = "金卡会员"
                    requireView().findViewById<TextView>(R.id.tv_vip_name_en).text = "Glod card member"
                    requireView().findViewById<TextView>(R.id.tv_vip_name).setTextColor(getColorV2(R.color.color_624509))
                    requireView().findViewById<TextView>(R.id.tv_vip_name_en)
                        .setTextColor(getColorV2(R.color.color_624509))
                }
                3 -> {
                    requireView().findViewById<TextView>(R.id.tv_vip_name).text = "黑卡会员"
                    requireView().findViewById<TextView>(R.id.tv_vip_name_en).text = "Black card member"
                    requireView().findViewById<TextView>(R.id.tv_vip_name).setTextColor(getColorV2(R.color.color_EDC27F))
                    requireView().findViewById<TextView>(R.id.tv_vip_name_en)
                        .setTextColor(getColorV2(R.color.color_EDC27F))
                }
            }
            // Must run after the visibility changes above: it makes tv_vip_serial and
            // tv_vip_expiration_date VISIBLE but leaves every other visibility as set here.
            setInfo(expireTime)
        } else { // 开通
            // Purchase view: setInfo is not called, so the serial and expiry are hidden explicitly
            // here and the price goes to tv_vip_price, not tv_vip_user_price.
            requireView().findViewById<RoundedImageView>(R.id.iv_avatar).visibility = GONE
            requireView().findViewById<TextView>(R.id.tv_vip_serial).visibility = GONE
            requireView().findViewById<TextView>(R.id.tv_vip_expiration_date).visibility = GONE
            requireView().findViewById<TextView>(R.id.tv_vip_user_card_name).visibility = GONE
            requireView().findViewById<TextView>(R.id.tv_vip_user_card_name_en).visibility = GONE
            requireView().findViewById<TextView>(R.id.tv_vip_name).visibility = VISIBLE
            requireView().findViewById<TextView>(R.id.tv_vip_name_en).visibility = VISIBLE
            when (vipInfo.level) {
                1 -> {
                    // For example, an amount of 199 renders as "¥199"; the amount is interpolated
                    // as-is, with no number formatting.
                    requireView().findViewById<TextView>(R.id.tv_vip_price).text = "¥${vipInfo.amount}"
                    requireView().findViewById<TextView>(R.id.tv_vip_name).text = "银卡会员"
                    requireView().findViewById<TextView>(R.id.tv_vip_name_en).text = "Silver card member"
                    requireView().findViewById<TextView>(R.id.tv_vip_price).setTextColor(getColorV2(R.color.color_1C1E30))
                    requireView().findViewById<TextView>(R.id.tv_vip_name).setTextColor(getColorV2(R.color.color_1C1E30))
                    requireView().findViewById<TextView>(R.id.tv_vip_name_en)
                        .setTextColor(getColorV2(R.color.color_1C1E30))
                    // The background is set here directly, because this branch skips setInfo,
                    // where the other two modes get their background.
                    requireView().findViewById<ImageView>(R.id.iv_vip_bg)
                        .setImageResource(R.drawable.ic_vip_page_silver_bg)
                }
                2 -> {
                    requireView().findViewById<TextView>(R.id.tv_vip_price).text = "¥${vipInfo.amount}"
                    requireView().findViewById<TextView>(R.id.tv_vip_name).text = "金卡会员"
                    requireView().findViewById<TextView>(R.id.tv_vip_name_en).text = "Glod card member"
                    requireView().findViewById<TextView>(R.id.tv_vip_price).setTextColor(getColorV2(R.color.color_624509))
                    requireView().findViewById<TextView>(R.id.tv_vip_name).setTextColor(getColorV2(R.color.color_624509))
                    requireView().findViewById<TextView>(R.id.tv_vip_name_en)
                        .setTextColor(getColorV2(R.color.color_624509))
                    requireView().findViewById<ImageView>(R.id.iv_vip_bg)
                        .setImageResource(R.drawable.ic_vip_page_gold_bg)
                }
                3 -> {
                    requireView().findViewById<TextView>(R.id.tv_vip_price).text = "¥${vipInfo.amount}"
                    requireView().findViewById<TextView>(R.id.tv_vip_name).text = "黑卡会员"
                    requireView().findViewById<TextView>(R.id.tv_vip_name_en).text = "Black card member"
                    requireView().findViewById<TextView>(R.id.tv_vip_price).setTextColor(getColorV2(R.color.color_EDC27F))
                    requireView().findViewById<TextView>(R.id.tv_vip_name).setTextColor(getColorV2(R.color.color_EDC27F))
                    requireView().findViewById<TextView>(R.id.tv_vip_name_en)
                        .setTextColor(getColorV2(R.color.color_EDC27F))
                    requireView().findViewById<ImageView>(R.id.iv_vip_bg)
                        .setImageResource(R.drawable.ic_vip_page_black_bg)
                }
            }
        }
    }

    /**
     * Fills the fields shared by the owner and numbered modes and relies on requireView, so it is
     * valid only once the view exists, as it does when called from onViewCreated. expireTime
     * arrives already formatted.
     */
    private fun setInfo(expireTime: String) {
        // For example, a vipNumber of "1024" renders as "No. 1024".
        requireView().findViewById<TextView>(R.id.tv_vip_serial).text = "No. $vipNumber"
        requireView().findViewById<TextView>(R.id.tv_vip_serial).visibility = VISIBLE
        requireView().findViewById<TextView>(R.id.tv_vip_expiration_date).visibility = VISIBLE
        // The cached user's cover is loaded even if the avatar was hidden by the caller; a missing
        // user or cover is passed as "".
        requireView().findViewById<RoundedImageView>(R.id.iv_avatar)?.let {
            it.loadIV(ZJCacheUtils.user?.cover ?: "", 2)
        }
        // Each tier applies one colour to all five text fields it touches: color_1C1E30 for level
        // 1, color_624509 for level 2 and color_EDC27F for level 3. It also picks the matching
        // silver, gold or black background.
        when (vipInfo.level) {
            1 -> {
                // The expiry line combines the VipInfo's own name with the formatted date, so the
                // name shown comes from the data, not from the level.
                requireView().findViewById<TextView>(R.id.tv_vip_expiration_date).text =
                    "${vipInfo.name}有效期至 $expireTime"
                // The current-identity title and tv_vip_user_price are written in both modes, but
                // the title is visible only in the owner view, where onViewCreated showed it.
                requireView().findViewById<TextView>(R.id.tv_vip_user_card_name).text = "银卡会员（当前身份）"
                requireView().findViewById<TextView>(R.id.tv_vip_user_card_name_en).text = "Silver card member"
                requireView().findViewById<TextView>(R.id.tv_vip_user_price).text = "¥${vipInfo.amount}"
                requireView().findViewById<TextView>(R.id.tv_vip_serial).setTextColor(getColorV2(R.color.color_1C1E30))
                requireView().findViewById<TextView>(R.id.tv_vip_expiration_date)
                    .setTextColor(getColorV2(R.color.color_1C1E30))
                requireView().findViewById<TextView>(R.id.tv_vip_user_card_name)
                    .setTextColor(getColorV2(R.color.color_1C1E30))
                requireView().findViewById<TextView>(R.id.tv_vip_user_card_name_en)
                    .setTextColor(getColorV2(R.color.color_1C1E30))
                requireView().findViewById<TextView>(R.id.tv_vip_user_price)
                    .setTextColor(getColorV2(R.color.color_1C1E30))
                requireView().findViewById<ImageView>(R.id.iv_vip_bg)
                    .setImageResource(R.drawable.ic_vip_page_silver_bg)
            }
            // Level 2 mirrors level 1 with the gold texts, color_624509 and the gold background.
            2 -> {
                requireView().findViewById<TextView>(R.id.tv_vip_expiration_date).text =
                    "${vipInfo.name}有效期至 $expireTime"
                requireView().findViewById<TextView>(R.id.tv_vip_user_card_name).text = "金卡会员（当前身份）"
                requireView().findViewById<TextView>(R.id.tv_vip_user_card_name_en).text = "Glod card member"
                requireView().findViewById<TextView>(R.id.tv_vip_user_price).text = "¥${vipInfo.amount}"
                requireView().findViewById<TextView>(R.id.tv_vip_serial).setTextColor(getColorV2(R.color.color_624509))
                requireView().findViewById<TextView>(R.id.tv_vip_expiration_date)
                    .setTextColor(getColorV2(R.color.color_624509))
                requireView().findViewById<TextView>(R.id.tv_vip_user_card_name)
                    .setTextColor(getColorV2(R.color.color_624509))
                requireView().findViewById<TextView>(R.id.tv_vip_user_card_name_en)
                    .setTextColor(getColorV2(R.color.color_624509))
                requireView().findViewById<TextView>(R.id.tv_vip_user_price)
                    .setTextColor(getColorV2(R.color.color_624509))
                requireView().findViewById<ImageView>(R.id.iv_vip_bg)
                    .setImageResource(R.drawable.ic_vip_page_gold_bg)
            }
            // Level 3 mirrors level 1 with the black-card texts, color_EDC27F and the black
            // background.
            3 -> {
                requireView().findViewById<TextView>(R.id.tv_vip_expiration_date).text =
                    "${vipInfo.name}有效期至 $expireTime"
                requireView().findViewById<TextView>(R.id.tv_vip_user_card_name).text = "黑卡会员（当前身份）"
                requireView().findViewById<TextView>(R.id.tv_vip_user_card_name_en).text = "Black card member"
                requireView().findViewById<TextView>(R.id.tv_vip_user_price).text = "¥${vipInfo.amount}"
                requireView().findViewById<TextView>(R.id.tv_vip_serial).setTextColor(getColorV2(R.color.color_EDC27F))
                requireView().findViewById<TextView>(R.id.tv_vip_expiration_date)
                    .setTextColor(getColorV2(R.color.color_EDC27F))
                requireView().findViewById<TextView>(R.id.tv_vip_user_card_name)
                    .setTextColor(getColorV2(R.color.color_EDC27F))
                requireView().findViewById<TextView>(R.id.tv_vip_user_card_name_en)
                    .setTextColor(getColorV2(R.color.color_EDC27F))
                requireView().findViewById<TextView>(R.id.tv_vip_user_price)
                    .setTextColor(getColorV2(R.color.color_EDC27F))
                // The black background is applied last, after all texts and colours; as in the
                // other tiers, the order has no visual effect because each call targets a
                // different view.
                requireView().findViewById<ImageView>(R.id.iv_vip_bg)
                    .setImageResource(R.drawable.ic_vip_page_black_bg)
            }
        }
    }
}
