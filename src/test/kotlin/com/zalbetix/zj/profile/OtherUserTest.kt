/*
 * Covers how users meet each other: likes, visits and follows, the lists that show them, blocking,
 * unfollowing by swipe, and paying to see a contact. Per test, several users sign in one after
 * another against one stub backend, so what one did in visitLikeAndFollow or herProfile is there
 * when the next signs in through main. Helpers wait on visible text through shown and on server
 * state, and repeated taps on one view are spaced by sleeps over 500 ms. The pay path runs
 * payForHerWeChat to reach PayViewContactActivity, then payWithWeChat, which feeds
 * WXPayEntryActivity a response by hand.
 */
package com.zalbetix.zj.profile

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zalbetix.zj.AppDriver
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.ui.pay.PayViewContactActivity
import com.zalbetix.zj.ui.personal.LikeMeListActivity
import com.zalbetix.zj.ui.personal.LookMeListActivity
import com.zalbetix.zj.ui.personal.LoveUserListActivity
import com.zalbetix.zj.ui.personal.UserLoveListActivity
import com.zalbetix.zj.ui.personal.UserProfileActivityV2
import com.zalbetix.zj.wxapi.WXPayEntryActivity
import online.fenvavel.framework.view.SwipeMenuLayout
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class OtherUserTest {
    @After
    fun tearDown() = AppDriver.stopBackend()

    private fun main(server: BackendServer, phone: String, sex: String, name: String): MainActivityV2 {
        AppDriver.signedIn(server, phone, sex, name)
        // Signs in with the given phone, sex and nickname and returns the main screen that the
        // launcher leads to.
        return AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
    }

    private fun shown(activity: Activity, text: String): View {
        AppDriver.waitFor { AppDriver.viewWithText(activity.window.decorView, text) != null }
        // The view is looked up again after the wait, because the condition only tells whether it
        // exists.
        return AppDriver.viewWithText(activity.window.decorView, text)!!
    }

    /** She likes his card on her home list, opens his profile (a visit) and follows him. */
    private fun visitLikeAndFollow(server: BackendServer) {
        server.addCompletedUser("13900000001", "123456", "Male", "阿杰", 110100000000L)
        val home = main(server, "13900000002", "Female", "小雨")
        // rowOf gives the list row holding his name, so his like button is found within his own
        // card.
        val card = AppDriver.rowOf(shown(home, "阿杰"))
        AppDriver.tap(card.findViewById<View>(R.id.iv_like_status)!!)
        // One cover like on his id shows that hers was recorded.
        AppDriver.waitFor { server.coverLikes(server.userId("13900000001")!!) == 1 }
        AppDriver.tap(card)
        // Opening his profile is the visit that his look-me list shows later.
        val profile = AppDriver.next(home, UserProfileActivityV2::class.java)
        shown(profile, "阿杰")
        AppDriver.tap(profile.findViewById<View>(R.id.sbtFollow)!!)
        AppDriver.waitFor { server.follows(server.userId("13900000002")!!, server.userId("13900000001")!!) }
    }

    private fun openFromMessages(home: MainActivityV2, entry: Int, cls: Class<out Activity>): Activity {
        AppDriver.tap(home.findViewById<View>(R.id.tab_message)!!)
        AppDriver.waitFor { home.findViewById<View>(entry) != null }
        Thread.sleep(550) // taps on one entry count once per 500 ms
        AppDriver.tap(home.findViewById<View>(entry)!!)
        return AppDriver.next(home, cls)
    }

    @Test
    fun visitLikeAndFollowShowInHisLists() {
        val server = AppDriver.backend()
        visitLikeAndFollow(server)
        val home = main(server, "13900000001", "Male", "阿杰")
        // The visitor list must show her, because she opened his profile.
        shown(openFromMessages(home, R.id.ll_look_me, LookMeListActivity::class.java), "小雨")
        // his own lists: titled as his, and opening them marks them read
        for ((entry, cls, title) in listOf(Triple(R.id.ll_love_me, LoveUserListActivity::class.java, "喜欢我"),
                Triple(R.id.ll_like_me, LikeMeListActivity::class.java, "赞了我"))) {
            // Each list must show both her and its own title.
            val list = openFromMessages(home, entry, cls)
            shown(list, "小雨")
            shown(list, title)
        }
        // Once both lists were opened, the unread counts for follows and likes must both read 0.
        AppDriver.waitFor {
            AppDriver.api(server, "13900000001", "GET", "Notification/TotalAndUnreadCount")
                .let { "\"followmeUnreadCount\":0" in it && "\"likemeUnreadCount\":0" in it }
        }
    }

    @Test
    fun herOwnFollowListFromHerProfileUnfollowsWithASwipe() {
        val server = AppDriver.backend()
        visitLikeAndFollow(server)
        val profile = AppDriver.myProfile(main(server, "13900000002", "Female", "小雨"))
        AppDriver.tap(profile.findViewById<View>(R.id.ll_love)!!)
        val follows = AppDriver.next(profile, UserLoveListActivity::class.java)
        shown(follows, "我喜欢")
        val row = AppDriver.rowOf(shown(follows, "阿杰")) as SwipeMenuLayout
        // a swipe to the left reveals the unfollow command
        fun touch(action: Int, time: Long, x: Float) =
            row.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, row.height / 2f, 0))
        // With a row 1000 wide, the finger goes down at x 990. The moves reach 890, 790, 690, 590
        // and 490, and it lifts at 500 at 120 ms, half a row width to the left.
        touch(MotionEvent.ACTION_DOWN, 0, row.width - 10f)
        for (step in 1..5) touch(MotionEvent.ACTION_MOVE, step * 20L, row.width - 10f - step * row.width / 10f)
        touch(MotionEvent.ACTION_UP, 120, row.width / 2f)
        // The row counts as open only when it is scrolled by exactly the width of its second
        // child, the menu that holds the unfollow command.
        AppDriver.waitFor { row.scrollX > 0 && row.scrollX == row.getChildAt(1).width }
        AppDriver.tap(row.findViewById<View>(R.id.tv_cancel_follow)!!)
        // Tapping the revealed command must remove her follow of him on the backend.
        AppDriver.waitFor { !server.follows(server.userId("13900000002")!!, server.userId("13900000001")!!) }
    }

    @Test
    fun blockFromHerProfileHidesHerFromHisVisitors() {
        val server = AppDriver.backend()
        visitLikeAndFollow(server)
        val home = main(server, "13900000001", "Male", "阿杰")
        val visitors = openFromMessages(home, R.id.ll_look_me, LookMeListActivity::class.java)
        // The row's constraint_layout is the part whose tap opens her profile.
        AppDriver.tap(AppDriver.rowOf(shown(visitors, "小雨")).findViewById<View>(R.id.constraint_layout)!!)
        val profile = AppDriver.next(visitors, UserProfileActivityV2::class.java)
        shown(profile, "小雨")
        assertTrue("her videos, photos and posts have no room", profile.findViewById<View>(R.id.view_pager)!!.height > 0)
        // The toolbar's command icon opens her menu dialog, whose "拉黑" entry is tapped next.
        AppDriver.tap(profile.findViewById<View>(R.id.toolbar_layout)!!.findViewById<View>(R.id.command_icon)!!)
        AppDriver.waitFor { AppDriver.latestDialog() != null }
        AppDriver.tap(AppDriver.viewWithText(AppDriver.latestDialog()!!.window!!.decorView, "拉黑")!!)
        AppDriver.waitFor { server.blocks(server.userId("13900000001")!!, server.userId("13900000002")!!) }
        // Visited requests are counted first, so the wait sees a fresh fetch of the list and not
        // the one from the earlier visit.
        val visitsAsked = server.requests().count { it.endsWith("User/My/Visited") }
        val again = openFromMessages(home, R.id.ll_look_me, LookMeListActivity::class.java)
        AppDriver.waitFor { server.requests().count { it.endsWith("User/My/Visited") } > visitsAsked }
        // An absence cannot be waited for, so pending work gets several 50 ms turns before
        // asserting she is gone.
        repeat(5) { Thread.sleep(50); AppDriver.waitFor { true } }
        assertNull(AppDriver.viewWithText(again.window.decorView, "小雨"))
    }

    /** He (no VIP) taps to see her WeChat on her profile, the dialog offers pay or VIP, he picks pay. */
    private fun payForHerWeChat(profile: UserProfileActivityV2): PayViewContactActivity {
        // Before any payment her WeChat field is not visible.
        assertTrue(profile.findViewById<View>(R.id.tv_we_chat)!!.visibility != View.VISIBLE)
        Thread.sleep(600) // taps on one view count once per 500 ms
        AppDriver.tap(profile.findViewById<View>(R.id.tv_view_chat)!!)
        // The dialog is recognized by its left button, which leads to paying.
        AppDriver.waitFor { AppDriver.latestDialog()?.findViewById<View>(R.id.sbt_left) != null }
        assertTrue(AppDriver.texts(profile).any { it.startsWith("开通金卡会员") })
        AppDriver.tap(AppDriver.latestDialog()!!.findViewById<View>(R.id.sbt_left)!!)
        return AppDriver.next(profile, PayViewContactActivity::class.java)
    }

    /** She (WeChat xiaoxue01, paid visible) is on his home list; he opens her profile. */
    private fun herProfile(server: BackendServer): UserProfileActivityV2 {
        server.addCompletedUser("13900000003", "123456", "Female", "小雪", 110100000000L)
        server.setContacts("13900000003", "xiaoxue01", "", true)
        val home = main(server, "13900000004", "Male", "阿明")
        AppDriver.tap(AppDriver.rowOf(shown(home, "小雪")))
        return AppDriver.next(home, UserProfileActivityV2::class.java).also { shown(it, "小雪") }
    }

    @Test
    fun hisFirstLookAtHerWeChatWithoutVipOffersPayOrVip() {
        payForHerWeChat(herProfile(AppDriver.backend()))
    }

    @Test
    fun herUnfilledContactsAreToldAndTheLoadingDialogCloses() {
        val server = AppDriver.backend()
        val profile = herProfile(server)
        // Contacts are cleared after her profile opened, so the tap finds nothing filled in.
        server.setContacts("13900000003", "", "", true)
        Thread.sleep(600) // taps on one view count once per 500 ms
        AppDriver.tap(profile.findViewById<View>(R.id.tv_view_chat)!!)
        AppDriver.waitFor { AppDriver.toastText() == "Ta还没有填写社交账号" }
        // Besides the toast, no dialog may remain open, the loading dialog included.
        assertNull(AppDriver.latestDialog())
    }

    @Test
    fun herScrolledUpHeaderStopsBelowTheToolbar() {
        // No assertion of its own; the outcome rests on collapseHeaderAndOpenPhotos with her
        // profile and toolbar layout.
        herProfile(AppDriver.backend()).let { AppDriver.collapseHeaderAndOpenPhotos(it, it.dataBinding.toolbarLayout) }
    }

    /** Pays with WeChat (chosen at first); its order is for her; WeChat then reports success. */
    private fun payWithWeChat(server: BackendServer, pay: PayViewContactActivity, paid: Boolean) {
        // Orders are counted first, so the wait below recognizes the one made by this tap.
        val before = server.orders("13900000004").size
        // Reset, so the wait can pass only once this tap sets it again.
        WXPayEntryActivity.orderTYpe = ""
        AppDriver.tap(pay.findViewById<View>(R.id.sbt_pay)!!)
        // the app has its order and waits for WeChat's answer
        AppDriver.waitFor { server.orders("13900000004").size == before + 1 && WXPayEntryActivity.orderTYpe == "view_contact" }
        // Only when paid is the newest order marked paid on the backend, and markOrderPaid must
        // return true.
        if (paid) assertTrue(server.markOrderPaid(server.orders("13900000004").last()))
        // Callbacks are counted so that the wait below needs one sent after this response.
        val callbacks = server.requests().count { it.endsWith("User/SocialAccount/PayCallBack") }
        // WXPayEntryActivity is built directly and handed errCode 0, the WeChat SDK's success
        // code, in place of a reply from WeChat.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(PayResp().apply { errCode = 0 })
        // The pay screen must finish and a new PayCallBack request must be sent.
        AppDriver.waitFor { pay.isFinishing && server.requests().count { it.endsWith("User/SocialAccount/PayCallBack") } > callbacks }
        // Gives pending work a few short turns before the caller checks state that has no event to
        // wait on.
        repeat(5) { Thread.sleep(50); AppDriver.waitFor { true } }
    }

    @Test
    fun herWeChatShowsOnlyOnceTheBackendHasHisPayment() {
        val server = AppDriver.backend()
        val profile = herProfile(server)
        // First attempt: WeChat reports success, but the order stays unpaid on the backend.
        payWithWeChat(server, payForHerWeChat(profile), paid = false)
        val check = """{"checkCustomerUserId":"${server.userId("13900000003")}"}"""
        // The backend's check for her id must answer with 9002, and the field stays hidden.
        assertTrue(AppDriver.api(server, "13900000004", "POST", "User/SocialAccount/Check", check).contains("9002"))
        assertTrue(profile.findViewById<View>(R.id.tv_we_chat)!!.visibility != View.VISIBLE)
        // payForHerWeChat again asserts that the field is hidden before this second, paid attempt.
        payWithWeChat(server, payForHerWeChat(profile), paid = true)
        val weChat = profile.findViewById<TextView>(R.id.tv_we_chat)!!
        // Only now must the field be shown, holding her WeChat id.
        AppDriver.waitFor { weChat.isShown && "xiaoxue01" in weChat.text }
    }
}
