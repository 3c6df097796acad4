/*
 * Tests the VIP purchase path: from the profile to the VIP screen, then a pay screen for the
 * chosen package, then WeChat or Alipay. Payment results are fed in by hand: WXPayEntryActivity
 * gets a PayResp, and the stub backend decides whether the order really counts as paid. Pay
 * screens are built with Robolectric directly and kept in payScreens until tearDown destroys them.
 * server is set by openVip, so every test must call openVip before it reads server.
 */
package com.zalbetix.zj.wallet

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.zalbetix.zj.AppDriver
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.ui.chat.ChatActivity
import com.zalbetix.zj.ui.pay.PayVipActivity
import com.zalbetix.zj.ui.personal.VipActivityV2
import com.zalbetix.zj.utils.chat.ChatConfig
import com.zalbetix.zj.utils.video.VideoConfig
import com.zalbetix.zj.wxapi.WXPayEntryActivity
import online.fenvavel.framework.view.ToolbarLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class VipPayTest {
    /**
     * Set by openVip; tests read it after that call to inspect orders and users.
     */
    private lateinit var server: BackendServer

    /** Pay screens opened, closed after the test: their WeChat result listeners stay until then. */
    private val payScreens = mutableListOf<org.robolectric.android.controller.ActivityController<PayVipActivity>>()

    @After
    fun tearDown() {
        // Pay screens are torn down before the backend stops, the reverse of the order they were
        // made in.
        payScreens.forEach { it.pause().stop().destroy() }
        AppDriver.stopBackend()
    }

    /** From the launcher to one's profile, then its VIP card to the VIP screen with its packages. */
    private fun openVip(phone: String): VipActivityV2 {
        server = AppDriver.backend()
        AppDriver.signedIn(server, phone, "Male", "阿伟")
        val main = AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
        val profile = AppDriver.myProfile(main)
        AppDriver.waitFor { "阿伟" in AppDriver.texts(profile) }
        // The VIP card's background image is the tap target on the profile.
        AppDriver.tap(profile.findViewById<View>(R.id.iv_vip_bt_bg)!!)
        val vip = AppDriver.next(profile, VipActivityV2::class.java)
        // The package label shows once the VIP packages have loaded.
        AppDriver.waitFor { "3个月" in AppDriver.texts(vip) }
        return vip
    }

    private fun openPay(vip: VipActivityV2): PayVipActivity {
        Thread.sleep(600)   // the app's buttons drop a tap within 500 ms of the one before
        AppDriver.tap(vip.findViewById<View>(R.id.sbt_next)!!)
        var intent: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in intent the first
        // time it is not null.
        AppDriver.waitFor { intent = org.robolectric.Shadows.shadowOf(vip).nextStartedActivity; intent != null }
        // The intent the VIP screen tried to start is used to build the pay screen, which is then
        // tracked so tearDown can close it.
        return Robolectric.buildActivity(PayVipActivity::class.java, intent).setup().also { payScreens += it }.get()
    }

    @Test
    fun unpaidOrdersLeaveTheUserWithoutVip() {
        val vip = openVip("13900000001")
        val texts = AppDriver.texts(vip)
        // The whole text list is the failure message, so a mismatch shows what the screen held.
        assertTrue(texts.toString(), "银卡会员套餐" in texts && "办理会员卡" in texts && "168" in texts)
        // the black card's hidden package cannot be chosen
        vip.findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 2
        AppDriver.waitFor { "黑卡会员套餐" in AppDriver.texts(vip) }
        assertTrue("暂未开放" in AppDriver.texts(vip))
        vip.findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 0
        AppDriver.waitFor { "银卡会员套餐" in AppDriver.texts(vip) }

        val pay = openPay(vip)
        assertTrue("订单金额：¥168.00" in AppDriver.texts(pay))
        AppDriver.tap(pay.findViewById<View>(R.id.sbt_pay)!!)          // WeChat, chosen at first
        // Tapping pay must make exactly one order on the backend before the payment result is
        // sent.
        AppDriver.waitFor { server.orders("13900000001").size == 1 }
        // WeChat reports the payment done; the backend has no payment for the order
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(PayResp().apply { errCode = 0 })
        val toasts = mutableSetOf<String?>()
        // The toast text can change between polls, so every text seen goes into a set; the wait
        // ends once the pay screen is finishing and that toast has shown at least once.
        AppDriver.waitFor { toasts += AppDriver.toastText(); pay.isFinishing && "订单未支付" in toasts }

        val pay2 = openPay(vip)
        AppDriver.tap(pay2.findViewById<View>(R.id.view_ali_pay)!!)
        AppDriver.tap(pay2.findViewById<View>(R.id.sbt_pay)!!)
        AppDriver.waitFor { server.orders("13900000001").size == 2 }
        // the Alipay SDK answers without a payment; the app shows its memo and stays on the order
        AppDriver.waitFor(20_000) { AppDriver.toastText() != "订单未支付" }
        assertTrue(AppDriver.toastText() != "支付成功" && !pay2.isFinishing)
        // Neither the backend nor the app's cached user may show a VIP level.
        assertEquals(0, server.user("13900000001").get("vipLevel").asInt)
        assertEquals(0, ZJCacheUtils.user!!.vipLevel)
    }

    @Test
    fun paidOrderGivesVipAndLiftsTheQuotas() {
        val vip = openVip("13900000002")
        val pay = openPay(vip)
        AppDriver.tap(pay.findViewById<View>(R.id.sbt_pay)!!)
        AppDriver.waitFor { server.orders("13900000002").size == 1 }
        // The order is marked paid on the backend before WeChat reports success, so the app's
        // check of the order finds it paid.
        assertTrue(server.markOrderPaid(server.orders("13900000002")[0]))
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(PayResp().apply { errCode = 0 })
        AppDriver.waitFor { pay.isFinishing }
        AppDriver.waitFor { ZJCacheUtils.user!!.vipLevel == 1 && "续费" in AppDriver.texts(vip) }
        // After the upgrade the chat counter reads -1 and the video counter 20.
        AppDriver.waitFor { ChatConfig.count == -1 && VideoConfig.count == 20 }
    }

    @Test
    fun theCustomerServiceCommandOpensItsChat() {
        val vip = openVip("13900000003")
        AppDriver.tap(vip.findViewById<ToolbarLayout>(R.id.toolbar_layout)!!.commandText)
        val chat = AppDriver.next(vip, ChatActivity::class.java)
        // The toolbar command opens a chat whose ChatInfo id is "158".
        assertEquals("158", (chat.intent.getSerializableExtra("ChatInfo") as ChatInfo).id)
    }
}
