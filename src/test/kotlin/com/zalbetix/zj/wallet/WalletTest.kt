/*
 * Tests the wallet against a stub backend that each test starts into server and tearDown stops, on
 * a fixed 360x800 dp screen. Most setup goes over the API. fanPays links a fan to an inviter's
 * invite number, has the inviter claim a task award and marks the fan's VIP order as paid.
 * certified uploads a face photo and a video and has the server approve the review. openWallet
 * signs in and opens the wallet from the profile, and the tests then check withdrawal through
 * Alipay binding, the direct and indirect fan tabs, purification rates, staying up when the server
 * stops, and the help page.
 */
package com.zalbetix.zj.wallet

import android.view.View
import android.widget.EditText
import com.zalbetix.zj.AppDriver
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.ui.WebViewActivity
import com.zalbetix.zj.ui.wallet.BindAlipayAccountActivity
import com.zalbetix.zj.ui.wallet.FansActivity
import com.zalbetix.zj.ui.wallet.MyWalletActivity
import com.zalbetix.zj.ui.wallet.WalletFansFragment
import com.zalbetix.zj.ui.wallet.WalletMyFansFragment
import online.fenvavel.framework.view.ToolbarLayout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class WalletTest {
    /**
     * Each test sets this first; the helpers read it, so calling one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var server: BackendServer

    @After
    fun tearDown() = AppDriver.stopBackend()

    /** [fan] enters the invite number of [inviter] and buys a silver VIP month that gets paid. */
    private fun fanPays(inviter: String, fan: String) {
        server.addCompletedUser(fan, "123456", "Male", "粉丝$fan", 110100000000L)
        // The inviter's invite number is read from the server so the fan can enter it.
        val number = server.user(inviter).get("inviteNumber").asString
        AppDriver.api(server, fan, "POST", "User/Set/InviteNumber", """{"inviteNumber":"$number"}""")
        // the inviter claims the invitation's award: a purification rate, which red packages need
        AppDriver.api(server, inviter, "POST", "Task/GetTaskAward", """{"taskId":11,"taskType":"1"}""")
        // Creates the fan's order; the one at index 0 is then marked paid, and markOrderPaid has
        // to return true.
        AppDriver.api(server, fan, "POST", "Vip/WeixinPay", """{"vipId":101}""")
        assertTrue(server.markOrderPaid(server.orders(fan)[0]))
    }

    /** [phone] passes video certification (uploaded face photo and video, then the review). */
    private fun certified(phone: String) {
        // The reply's data.url is taken by url() and sent as photoUrl.
        val photo = AppDriver.api(server, phone, "PUT", "files/face.jpg", byteArrayOf(1, 2, 3))
        val video = byteArrayOf(4, 5, 6, 7)
        // Hex MD5 of the four video bytes, used as the folder in the vod upload path.
        val md5 = java.security.MessageDigest.getInstance("MD5").digest(video).joinToString("") { "%02x".format(it) }
        val signature = com.google.gson.JsonParser.parseString(AppDriver.api(server, phone, "GET", "Video/GetUploadSignature"))
            .asJsonObject.get("data").asString
        val uploaded = AppDriver.api(server, phone, "PUT", "files/vod/$md5/v.mp4?signature=$signature", video)
        fun url(reply: String) = com.google.gson.JsonParser.parseString(reply).asJsonObject.getAsJsonObject("data").get("url").asString
        AppDriver.api(server, phone, "POST", "User/VideoValidation",
            """{"verificationCode":"1234","photoUrl":"${url(photo)}","videoUrl":"${url(uploaded)}"}""")
        server.reviewVideoValidation(phone, true)
    }

    /**
     * Always signs in with the nickname that the wait below looks for, so the tap only happens
     * once the profile has loaded.
     */
    private fun openWallet(phone: String): MyWalletActivity {
        AppDriver.signedIn(server, phone, "Male", "钱包主人")
        val main = AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
        val profile = AppDriver.myProfile(main)
        AppDriver.waitFor { "钱包主人" in AppDriver.texts(profile) }
        AppDriver.tap(profile.findViewById<View>(R.id.tv_my_wallet)!!)
        return AppDriver.next(profile, MyWalletActivity::class.java)
    }

    @Test
    fun withdrawalNeedsAlipayThenMovesTheBalanceToWithdrawn() {
        server = AppDriver.backend()
        val me = "13700000001"
        server.addCompletedUser(me, "123456", "Male", "钱包主人", 110100000000L)
        fanPays(me, "13700000002")
        server.endRedPackageReview(me)
        certified(me)
        // Index 1 is the amount that the end of the test expects to find moved to index 2.
        val balance = server.walletCents(me)[1]
        assertTrue(balance > 0)
        // Cents to a yuan string: 1990 gives "19.9" and 2000 gives "20" (toPlainString avoids
        // "2E+1").
        val yuan = java.math.BigDecimal.valueOf(balance, 2).stripTrailingZeros().toPlainString()

        val wallet = openWallet(me)
        // balance and history (the fan's payment in the withdrawable list)
        AppDriver.waitFor { yuan in AppDriver.texts(wallet) && "直属粉丝开通会员" in AppDriver.texts(wallet) }

        Thread.sleep(600)
        AppDriver.tap(wallet.findViewById<View>(R.id.btnCashWithdrawal)!!)
        AppDriver.waitFor { "这就去绑定" in AppDriver.texts(wallet) }
        assertTrue("已完成认证" in AppDriver.texts(wallet))
        // In the first dialog the account is certified but the confirm button stays disabled while
        // no Alipay account is bound.
        assertTrue(!AppDriver.latestDialog()!!.findViewById<View>(R.id.sbt_right)!!.isEnabled)
        AppDriver.tap(AppDriver.latestDialog()!!.findViewById<View>(R.id.aplipayAccountBindingStatusView)!!)
        val bind = AppDriver.next(wallet, BindAlipayAccountActivity::class.java)
        bind.findViewById<EditText>(R.id.accountEditText)!!.setText("13712345678")
        bind.findViewById<EditText>(R.id.realNameEditText)!!.setText("王五")
        AppDriver.tap(bind.findViewById<View>(R.id.btnBind)!!)
        AppDriver.waitFor { bind.isFinishing }
        // Robolectric does not pass results between activities, so the test forwards the binding
        // screen's result itself, using an empty intent if no request was recorded.
        val request = shadowOf(wallet).peekNextStartedActivityForResult()?.intent ?: android.content.Intent()
        shadowOf(wallet).receiveResult(request, shadowOf(bind).resultCode, shadowOf(bind).resultIntent)
        // The bound number is shown masked: "13712345678" becomes "137****5678".
        AppDriver.waitFor { "137****5678" in AppDriver.texts(wallet) }

        Thread.sleep(600)
        AppDriver.tap(wallet.findViewById<View>(R.id.btnCashWithdrawal)!!)
        AppDriver.waitFor { "已完成绑定" in AppDriver.texts(wallet) }
        Thread.sleep(600)
        AppDriver.tap(AppDriver.latestDialog()!!.findViewById<View>(R.id.sbt_right)!!)
        // Waits for the withdrawn slot to reach the balance, then requires the other two slots to
        // be 0.
        AppDriver.waitFor { server.walletCents(me)[2] == balance }
        assertArrayEquals(longArrayOf(0, 0, balance), server.walletCents(me))
    }

    @Test
    fun fansPageSplitsDirectFromIndirectFansAndOpensAFansOwnFans() {
        server = AppDriver.backend()
        val (me, b, c) = listOf("13700000011", "13700000012", "13700000013")
        server.addCompletedUser(me, "123456", "Male", "钱包主人", 110100000000L)
        // me <- b <- c: b is a direct fan of me, c is a direct fan of b and so an indirect fan of
        // me, giving both counts as 1.
        fanPays(me, b)
        fanPays(b, c)

        val wallet = openWallet(me)
        val pages = wallet.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_contentPanel)!!
        pages.currentItem = 1 // swipe to the fans page
        AppDriver.waitFor { "直属粉丝总数 1" in AppDriver.texts(wallet) && "非直属粉丝总数 1" in AppDriver.texts(wallet) }
        val myFans = wallet.supportFragmentManager.fragments.filterIsInstance<WalletMyFansFragment>().single()
        // Picks the one child list whose "type" argument matches (1 direct, 2 indirect); single()
        // throws on zero or several.
        fun tab(type: Int) = myFans.childFragmentManager.fragments.filterIsInstance<WalletFansFragment>()
            .single { it.arguments?.getInt("type") == type }.requireView()
        AppDriver.waitFor { AppDriver.viewWithText(tab(1), "粉丝$b") != null }
        // The parent of the indirect count text takes the tap that loads the type-2 list.
        AppDriver.tap(AppDriver.viewWithText(myFans.requireView(), "非直属粉丝总数 1")!!.parent as View)
        AppDriver.waitFor { AppDriver.viewWithText(tab(2), "粉丝$c") != null }
        // each tab keeps its own list
        assertNull(AppDriver.viewWithText(tab(1), "粉丝$c"))
        assertNull(AppDriver.viewWithText(tab(2), "粉丝$b"))

        // Opening b's row leads to a screen listing b's own fans, which include c.
        AppDriver.tap(AppDriver.rowOf(AppDriver.viewWithText(tab(1), "粉丝$b")!!))
        val fansOfB = AppDriver.next(wallet, FansActivity::class.java)
        AppDriver.waitFor { "粉丝$c" in AppDriver.texts(fansOfB) }

        pages.currentItem = 2 // swipe to the purification rates page
        // The rate is nonzero because of the award the inviter claimed in fanPays.
        val rate = server.user(me).getAsJsonObject("walletInfo").get("purificationRate").asString
        assertTrue(rate != "0.0%")
        AppDriver.waitFor { "当前提纯率：$rate" in AppDriver.texts(wallet) }
        // the award's row: its rate once, with one percent sign
        AppDriver.waitFor { AppDriver.texts(wallet).any { Regex("""\+[0-9.]+%""").matches(it) } }
    }

    @Test
    fun theFansPageOpenedWhileTheServerIsDownKeepsTheAppRunning() {
        server = AppDriver.backend()
        val wallet = openWallet("13700000031")
        // The wallet loads with the server up and only then loses it, so the fans page's request
        // fails.
        AppDriver.stopBackend()
        // an error that no code catches would end the app on a device
        val crashes = mutableListOf<Throwable>()
        // Kept and restored in finally, so the recording handler does not outlast this test.
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            wallet.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_contentPanel)!!.currentItem = 1 // swipe to the fans page
            val myFans = wallet.supportFragmentManager.fragments.filterIsInstance<WalletMyFansFragment>().single()
            AppDriver.waitFor { myFans.isResumed }
            // Keeps the app running for two seconds so the failed request and its handling play
            // out before the check.
            val end = System.currentTimeMillis() + 2000 // the fans count is asked for, and fails
            AppDriver.waitFor { System.currentTimeMillis() > end }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        // The message lists any recorded throwables when there is a failure.
        assertTrue(crashes.toString(), crashes.isEmpty())
    }

    @Test
    fun theHelpCommandOpensTheWalletsQuestions() {
        server = AppDriver.backend()
        val wallet = openWallet("13700000021")
        AppDriver.tap(wallet.findViewById<ToolbarLayout>(R.id.toolbar_layout)!!.commandText)
        val page = AppDriver.next(wallet, WebViewActivity::class.java)
        // The help page is identified only by how its URL ends.
        assertTrue(page.intent.getStringExtra("url")!!.endsWith("Html/Document/MyWallet-FAQ.html"))
    }
}
