/*
 * Shows VIP tiers as swipeable pages, and for the selected tier a row of package options, a
 * privilege list and a styled purchase button. Tier data arrives through the view model's vipList
 * observer, which builds VipFragment pages; each page selection then refills both RecyclerView
 * adapters and restyles the button. The chosen package for each page is kept in mSelectPackage,
 * keyed by page index with a default of 1, and is passed to PayVipActivity. A payment-success
 * event reloads user info and tier data, and when the screen was opened from registration it moves
 * on to profile editing.
 */
package com.zalbetix.zj.ui.personal

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.SuperButton
import com.drakeet.multitype.MultiTypeAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.tools.ScreenUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.adapter.zj.VipDateUnOpenVB
import com.zalbetix.zj.adapter.zj.VipDateVB
import com.zalbetix.zj.adapter.zj.VipPrivilegeVB
import com.zalbetix.zj.databinding.ActivityVipV2Binding
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.extensionfunc.newInstance
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.im.IMManager
import com.zalbetix.zj.model.zj.VipInfo
import com.zalbetix.zj.model.zj.VipPackage
import com.zalbetix.zj.model.zj.VipPermissions
import com.zalbetix.zj.ui.chat.ChatActivity
import com.zalbetix.zj.ui.pay.PayVipActivity
import com.zalbetix.zj.utils.chat.ChatConfig
import com.zalbetix.zj.utils.video.VideoConfig
import com.zalbetix.zj.view.GalleryTransformer
import com.zalbetix.zj.view.ZJIndicator
import com.zalbetix.zj.view.decoration.VipDateItemDecoration
import com.zalbetix.zj.view.decoration.VipPrivilegeItemDecoration
import com.zalbetix.zj.view_model.VipV2VM
import java.io.Serializable
import online.fenvavel.framework.activity.BaseDataBindingActivityV2
import online.fenvavel.framework.adapter.ArrayPagerAdapterV2
import online.fenvavel.framework.view.ToolbarLayout

class VipActivityV2 : BaseDataBindingActivityV2<VipV2VM, ActivityVipV2Binding>(
    R.layout.activity_vip_v2
) {

    companion object {

        /**
         * Intent extra key; initListener reads the same literal string "fromRegister" directly.
         */
        const val FROM_REGISTER = "fromRegister"

    }

    override fun providerVM(): Class<VipV2VM> = VipV2VM::class.java

    /**
     * Backing list shared with vipDateAdapter; it is mutated in place and followed by
     * notifyDataSetChanged, so the adapter never gets a new list instance.
     */
    private val mVipDateItems = mutableListOf<Any>()
    private val vipDateAdapter = MultiTypeAdapter(mVipDateItems)
    /**
     * Records the package index tapped in the date row against the page currently shown, so each
     * tier remembers its own choice; lazy, so dataBinding exists when the callback runs.
     */
    private val vipDataVB by lazy {
        VipDateVB {
            mSelectPackage[dataBinding!!.viewPager.currentItem] = it
        }
    }
    private val vipDateUnOpenVB by lazy {
        VipDateUnOpenVB()
    }

    private val mPrivilegeItems = mutableListOf<Any>()
    private val mPrivilegeItemsAdapter = MultiTypeAdapter(mPrivilegeItems)

    /**
     * Page index to selected package position; absent entries are treated as 1 by both initVipDate
     * and the next button.
     */
    private val mSelectPackage = mutableMapOf<Int, Int>()

    override fun initData(savedInstanceState: Bundle?) {
        dataBinding?.let {
            it.viewModel = mVm
            // 设置ViewPager的高度为（屏宽减去两侧边距）的0.468倍
            it.viewPager.apply {
                // Example: on a 1080px-wide screen where each margin converts to 82px, (1080 −
                // 164) × 0.468 ≈ 428.7, which toInt truncates to 428px.
                val params = layoutParams
                params.height =
                    ((ScreenUtils.getScreenWidth(this@VipActivityV2) - dip2px(
                        27.5F
                    ) * 2) * 0.468F).toInt()
                layoutParams = params
            }
        }
        // Adapters and binders are registered before the view model loads data, so the first
        // vipList delivery has somewhere to render.
        initRecyclerView()
        mVm.initData()
        initListener()
    }

    private fun initRecyclerView() {
        // Each lookup is null-safe, so a layout without this id silently skips the setting.
        findViewById<RecyclerView>(R.id.rv_vip_date)?.apply {
            adapter = vipDateAdapter
        }
        findViewById<RecyclerView>(R.id.rv_vip_date)?.apply {
            layoutManager = LinearLayoutManager(
                this@VipActivityV2, LinearLayoutManager.HORIZONTAL, false
            )
        }
        findViewById<RecyclerView>(R.id.rv_vip_date)?.apply {
            addItemDecoration(VipDateItemDecoration())
        }
        // Two binders share VipPackage; the linker picks VipDateVB only when isEnable is true and
        // isUnEnable is false, otherwise the unopened style. Padding items built with isUnEnable =
        // true therefore always use VipDateUnOpenVB.
        vipDateAdapter.register(VipPackage::class)
            .to(vipDataVB, vipDateUnOpenVB)
            .withKotlinClassLinker { _, data ->
                if (data.isEnable) {
                    if (!data.isUnEnable) {
                        VipDateVB::class
                    } else {
                        VipDateUnOpenVB::class
                    }
                } else {
                    VipDateUnOpenVB::class
                }
            }

        findViewById<RecyclerView>(R.id.rv_vip_privilege)?.apply {
            adapter = mPrivilegeItemsAdapter
        }
        findViewById<RecyclerView>(R.id.rv_vip_privilege)?.apply {
            layoutManager = LinearLayoutManager(
                this@VipActivityV2
            )
        }
        findViewById<RecyclerView>(R.id.rv_vip_privilege)?.apply {
            addItemDecoration(VipPrivilegeItemDecoration())
        }
        findViewById<RecyclerView>(R.id.rv_vip_privilege)?.apply {
            // The privilege list does not take part in nested scrolling.
            isNestedScrollingEnabled = false
        }
        mPrivilegeItemsAdapter.register(VipPermissions::class.java, VipPrivilegeVB())
    }

    private fun initViewPager(vipList: List<VipInfo>) {
        dataBinding?.let {
            it.viewPager.setPageTransformer(false, GalleryTransformer())
            // Each VipInfo becomes one VipFragment with its info, vipNumber and expire as
            // arguments; the titles array holds one empty string per page.
            it.viewPager.adapter = ArrayPagerAdapterV2(
                supportFragmentManager,
                vipList.map { vipInfo: VipInfo ->
                    VipFragment().newInstance(
                        "vipinfo" to vipInfo,
                        "vipNumber" to vipInfo.vipNumber,
                        "expire" to vipInfo.expire
                    )
                },
                vipList.map { "" }.toTypedArray()
            )
            // Keeps every tier page alive, so swiping never recreates fragments.
            it.viewPager.offscreenPageLimit = vipList.size
            // The indicator is told the page count and draws into llIndicatorContainer as pages
            // change.
            it.viewPager.addOnPageChangeListener(
                ZJIndicator(
                    this,
                    vipList.size,
                    it.llIndicatorContainer
                )
            )
        }
    }

    private fun initListener() {
        dataBinding!!.toolbarLayout.setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                finish()
            }
        })
        dataBinding!!.toolbarLayout.setOnCommandClickListener(object : ToolbarLayout.OnCommandClickListener {
            override fun onCommandClick() {
                val info = IMManager.contactCustomerService()
                val intent = Intent(this@VipActivityV2, ChatActivity::class.java)
                intent.putExtra("ChatInfo", info as Serializable)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

        })
        // Rebuilds the pager on every list emission. Setting an adapter does not report page 0
        // through onPageSelected, so the first tier is applied directly here; an empty list leaves
        // the lower sections unfilled.
        mVm.vipList.observe(this) {
            this@VipActivityV2.initViewPager(it)
            if (it.isNotEmpty()) {
                this@VipActivityV2.setVipLevel(it[0], 0)
            }
        }
        dataBinding?.viewPager?.addOnPageChangeListener(object :
            androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only a null list value is skipped; List.get still throws if position is outside
                // the list.
                mVm.vipList.value?.get(position)?.let {
                    this@VipActivityV2.setVipLevel(it, position)
                }
            }
        })
        // Sends the current page's VipInfo plus its chosen package position, falling back to 1
        // when that page has no stored choice.
        dataBinding!!.sbtNext.setOnAvoidMultipleClickListener {
            mVm.vipList.value?.get(dataBinding!!.viewPager.currentItem)?.let { info ->
                val pairs = arrayOf<Pair<String, Any>>(
                    "vip_info" to info,
                    "select_position" to (mSelectPackage[dataBinding!!.viewPager.currentItem]
                        ?: 1)
                )
                val payIntent = Intent(this@VipActivityV2, PayVipActivity::class.java)
                // 按参数类型放入Intent
                for (pair in pairs) {
                    val second = pair.second
                    if (second is Int) {
                        payIntent.putExtra(pair.first, second)
                    }
                    if (second is Double) {
                        payIntent.putExtra(pair.first, second)
                    }
                    if (second is Float) {
                        payIntent.putExtra(pair.first, second)
                    }
                    if (second is CharSequence) {
                        payIntent.putExtra(pair.first, second)
                    }
                    if (second is Boolean) {
                        payIntent.putExtra(pair.first, second)
                    }
                    if (second is Serializable) {
                        payIntent.putExtra(pair.first, second)
                    }
                }
                startActivity(payIntent)
            }
        }
        // Read once; both payment observers below run in this activity's lifecycle.
        val isFromRegister = intent.getBooleanExtra("fromRegister", false)
        // 支付成功监听
        LiveEventBus.get("notify_vip_pay_success", Boolean::class.java).observe(this) {
            // Only a true event from a registration flow navigates on; CLEAR_TASK also removes
            // this screen from the stack.
            if (it && isFromRegister) {
                startActivity(
                    Intent(this@VipActivityV2, EditUserProfileActivity::class.java).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                )
            }
        }
        // Runs for every emitted value, true or false: it refreshes cached user info and then
        // calls mVm.initData again, so vipList emits and the pager is rebuilt.
        LiveEventBus.get("notify_vip_pay_success", Boolean::class.java).observe(this) {
            ZJCacheUtils.requestUserInfo {
                mVm.initData()
            }
            ChatConfig.updateConfig(this@VipActivityV2, "-1", "")
            VideoConfig.updateConfig(this@VipActivityV2, "-1")
        }
    }

    private fun initVipPrivilege(vipInfo: VipInfo) {
        // The privilege list is replaced wholesale for the selected tier.
        mPrivilegeItems.clear()
        mPrivilegeItems.addAll(vipInfo.permissions)
        mPrivilegeItemsAdapter.notifyDataSetChanged()
    }

    private fun initVipDate(vipInfo: VipInfo, position: Int) {
        mVipDateItems.clear()
        // The row always shows at least three slots; for example, one package gives one real item
        // followed by two unopened placeholders, while three or more packages are shown as they
        // are.
        if (vipInfo.packages.size < 3) {
            mVipDateItems.addAll(vipInfo.packages)
            for (index in 0 until (3 - vipInfo.packages.size)) {
                mVipDateItems.add(VipPackage(isUnEnable = true))
            }
        } else {
            mVipDateItems.addAll(vipInfo.packages)
        }
        // The default is stored only the first time a page is shown, so returning to a page keeps
        // the earlier tap.
        if (!mSelectPackage.containsKey(position)) {
            mSelectPackage[position] = 1
        }
        // Both values are set before notifyDataSetChanged so the rebind uses them.
        vipDataVB.selectPosition = mSelectPackage[position] ?: 1
        vipDataVB.vipLevel = vipInfo.level
        vipDateAdapter.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    private fun setVipLevel(vipInfo: VipInfo, position: Int) {
        // The button becomes visible once any tier has been applied.
        findViewById<SuperButton>(R.id.sbt_next).visibility = View.VISIBLE
        initVipDate(vipInfo, position)
        initVipPrivilege(vipInfo)
        val user = ZJCacheUtils.user
        val vip = user?.vip
        // Shows the renewal label only when a cached user's current VIP level matches the tier on
        // screen; otherwise it shows the sign-up label.
        val next = if (user != null && vip != null && vip.vipLevel == vipInfo.level) {
            "续费"
        } else {
            "办理会员卡"
        }
        // Levels other than 1–3 leave the titles and button style from the previously shown tier.
        when (vipInfo.level) {
            1 -> {
                dataBinding!!.tvVipDateTitle.text = "银卡会员套餐"
                dataBinding!!.tvVipTitle.text = "银卡VIP特权"
                setButtonStyle(
                    next,
                    R.color.white,
                    R.color.color_C0C9CF,
                    R.color.color_1C1E30,
                    R.color.translucent,
                    0
                )
            }
            2 -> {
                dataBinding!!.tvVipDateTitle.text = "金卡会员套餐"
                dataBinding!!.tvVipTitle.text = "金卡VIP特权"
                setButtonStyle(
                    next,
                    R.color.color_E5BA88,
                    R.color.color_F7DFAE,
                    R.color.color_624509,
                    R.color.translucent,
                    0
                )
            }
            3 -> {
                dataBinding!!.tvVipDateTitle.text = "黑卡会员套餐"
                dataBinding!!.tvVipTitle.text = "黑卡VIP特权"
                // Only the black tier draws a visible stroke (width 1); the other two tiers pass a
                // translucent color with width 0.
                setButtonStyle(
                    next,
                    R.color.color_282828,
                    R.color.color_0A0A0A,
                    R.color.color_EDC27F,
                    R.color.color_FFDFB3,
                    1
                )
            }
        }
    }

    private fun setButtonStyle(
        text: String,
        @ColorRes startColor: Int,
        @ColorRes endColor: Int,
        @ColorRes textColor: Int,
        @ColorRes strokeColor: Int,
        strokeWidth: Int
    ) {
        // The shape values are set first and setUseShape is called last in the chain; text and
        // text color are applied separately afterwards.
        dataBinding!!.sbtNext
            .setShapeGradientStartColor(getColorV2(startColor))
            .setShapeGradientEndColor(getColorV2(endColor))
            .setShapeStrokeColor(getColorV2(strokeColor))
            .setShapeStrokeWidth(strokeWidth)
            .setUseShape()
        dataBinding!!.sbtNext.text = text
        dataBinding!!.sbtNext.setTextColor(getColorV2(textColor))
    }

}
