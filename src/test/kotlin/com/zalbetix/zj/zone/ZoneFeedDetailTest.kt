/*
 * Checks the zone feed and its detail screens on a tall screen, with one publisher whose posts are
 * created through the backend API. posted() must run first, because it starts the backend and sets
 * server, which zone and post then read. Each test opens a user's main screen on the zone tab,
 * opens a post by tapping its text, and acts on the detail screen. Results are confirmed from the
 * backend's post records, where type "1" is the activity and "2" is the footprint. Dialogs are
 * reached through Zone.dialogRoot and menu entries through Zone.tap.
 */
package com.zalbetix.zj.zone

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zalbetix.zj.AppDriver
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.ui.zone.ActivityDetailActivity
import com.zalbetix.zj.ui.zone.FootMarkDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import java.time.LocalDate

/** A tall screen, so that the feed lays out every row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class ZoneFeedDetailTest {
    @After
    fun tearDown() = AppDriver.stopBackend()

    private lateinit var server: BackendServer
    private val publisher = "13600000001"
    private val woman = "13600000002"

    /** The VIP man in Beijing has posted an activity at 北京人民公园 and a footprint 周末去爬山. */
    private fun posted(): BackendServer {
        server = AppDriver.backend()
        // The publisher is created as a VIP man; the activity's date is the day after the test
        // runs.
        Zone.vipMan(server, publisher, "阿杰")
        Zone.api(server, publisher, "Activity/Publish",
            """{"topic":"3","location":"北京人民公园","dateTimeStr":"${LocalDate.now().plusDays(1)} 晚上","desiredObject":"1","imageUrls":""}""")
        Zone.api(server, publisher, "Footmark/Publish", """{"saySomething":"周末去爬山","shareTo":"2","location":"","imageUrls":""}""")
        return server
    }

    /** The zone tab of [phone]'s main screen, once [text] shows in its feed. */
    private fun zone(phone: String, sex: String, text: String? = null): MainActivityV2 {
        // The zone tab is opened by tapping its bottom tab; the wait for the text is skipped when
        // text is null.
        val main = Zone.main(server, phone, sex)
        AppDriver.tap(main.find<View>(R.id.tab_zone))
        text?.let { t -> AppDriver.waitFor { t in AppDriver.texts(main) } }
        return main
    }

    private fun <T : Activity> open(main: MainActivityV2, text: String, cls: Class<T>): T {
        Zone.click(main.window.decorView, text)
        // The detail screen counts as loaded once it shows the same text that was tapped in the
        // feed.
        return AppDriver.next(main, cls).also { d -> AppDriver.waitFor { text in AppDriver.texts(d) } }
    }

    private fun comment(screen: Activity, text: String) {
        AppDriver.tap(screen.find<View>(R.id.commentLayout))
        // The comment input opens in a dialog, not on the detail screen itself.
        val input = Zone.dialogRoot()
        input.find<EditText>(R.id.commentInput).setText(text)
        AppDriver.tap(input.find<View>(R.id.sendButton))
    }

    /**
     * Fails unless the publisher has exactly one post of the given type.
     */
    private fun post(type: String) = server.posts(publisher).single { it.get("type").asString == type }

    @Test
    fun feedShowsBothKindsForAnotherUser_cityFilter_tabGate() {
        posted()
        server.addCompletedUser(woman, "123456", "Female", "小红", 110100000000L)
        val main = zone(woman, "Female", "周末去爬山")
        assertTrue("北京人民公园" in AppDriver.texts(main))
        // picking 上海市 in the city chooser leaves only posts of Shanghai users: none
        val zoneView = main.supportFragmentManager.findFragmentByTag("main_tab_2")!!.requireView()
        AppDriver.tap(zoneView.find<View>(R.id.tv_location))
        val chooser = Zone.dialogRoot()
        val wheel = chooser.find<ViewGroup>(R.id.wheel_picker)
        val province = wheel.getChildAt(0) as ScrollView
        val rows = province.getChildAt(0) as ViewGroup
        // Finds the province row whose text is 上海市 by its index in the wheel's column.
        val shanghai = (0 until rows.childCount).first { Zone.textView(rows.getChildAt(it), "上海市") != null }
        // Rows are taken to share the first row's height; for example, index 8 with 40 px rows
        // scrolls to 320.
        province.scrollTo(0, shanghai * rows.getChildAt(0).layoutParams.height)
        // The picker settles after the scroll, so the wait goes on until its first column reports
        // the Shanghai index.
        AppDriver.waitFor { (wheel as io.itimetraveler.widget.picker.WheelPicker).selectedPositions[0] == shanghai }
        AppDriver.tap(chooser.find<View>(R.id.btn_confirm))
        AppDriver.waitFor { zoneView.find<android.widget.TextView>(R.id.tv_location).text.toString() == "上海市" }
        AppDriver.waitFor { "周末去爬山" !in AppDriver.texts(main) }

        // a man with neither VIP nor video certification stays on the first tab
        val other = zone("13600000003", "Male", "周末去爬山")
        // The zone tab's fragment is found by its tag, and its own pager holds the feed tabs.
        val pager = other.supportFragmentManager.findFragmentByTag("main_tab_2")!!.requireView().find<ViewPager>(R.id.viewPager)
        pager.currentItem = 1
        AppDriver.waitFor { "此功能开放给视频认证用户及会员" in AppDriver.texts(other) }
        // Moving to the second tab shows the gate message and sends the pager back to tab 0.
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun womanSignsUpLikesAndComments_publisherSeesHerAndDeletes() {
        posted()
        server.addCompletedUser(woman, "123456", "Female", "小红", 110100000000L)
        val detail = open(zone(woman, "Female", "北京人民公园"), "北京人民公园", ActivityDetailActivity::class.java)
        AppDriver.tap(detail.find<View>(R.id.registrationButton))
        // Each action is checked on the backend's counters for the activity post.
        AppDriver.waitFor { post("1").get("registrationCount").asInt == 1 }
        AppDriver.tap(detail.find<View>(R.id.includeActionView).find<View>(R.id.actionLike))
        AppDriver.waitFor { post("1").get("likeCount").asInt == 1 }
        // The comment box belongs to the second page of the detail pager.
        detail.find<ViewPager>(R.id.viewPager).currentItem = 1
        comment(detail, "我也想去")
        AppDriver.waitFor { post("1").get("commentCount").asInt == 1 }

        val mine = open(zone(publisher, "Male", "北京人民公园"), "北京人民公园", ActivityDetailActivity::class.java)
        // For the publisher, the first page of the detail pager lists registrations; the wait also
        // needs the avatar row to be laid out.
        val registrations = mine.find<ViewPager>(R.id.viewPager).getChildAt(0).find<RecyclerView>(R.id.recycler_view)
        AppDriver.waitFor { registrations.adapter!!.itemCount == 1 && registrations.findViewById<View>(R.id.registrationAvatar) != null }
        // The publisher gets no sign-up button on their own activity, and the same holds for the
        // man without VIP in the next test.
        assertEquals(View.GONE, mine.find<View>(R.id.registrationButton).visibility)
        AppDriver.tap(mine.find<View>(R.id.commandButton))
        Zone.tap(mine, "删除")
        AppDriver.waitFor { mine.isFinishing }
        // After the delete from the command menu, no activity remains among the publisher's posts.
        assertFalse(server.posts(publisher).any { it.get("type").asString == "1" })
    }

    @Test
    fun manWithoutVipGetsTheVipDialogInsteadOfCommenting() {
        posted()
        val main = zone("13600000004", "Male", "北京人民公园")
        val activity = open(main, "北京人民公园", ActivityDetailActivity::class.java)
        assertEquals(View.GONE, activity.find<View>(R.id.registrationButton).visibility)
        activity.find<ViewPager>(R.id.viewPager).currentItem = 1
        AppDriver.tap(activity.find<View>(R.id.commentLayout))
        AppDriver.waitFor { "此功能只对会员开放" in AppDriver.texts(activity) }
        val footprint = open(main, "周末去爬山", FootMarkDetailActivity::class.java)
        AppDriver.tap(footprint.find<View>(R.id.commentLayout))
        AppDriver.waitFor { "此功能只对会员开放" in AppDriver.texts(footprint) }
        // Neither blocked attempt reached the backend: every post still has no comments.
        assertTrue(server.posts(publisher).all { it.get("commentCount").asInt == 0 })
    }

    @Test
    fun footprintLikedAndCommented_publisherLikesTheCommentHidesAndDeletes() {
        posted()
        server.addCompletedUser(woman, "123456", "Female", "小红", 110100000000L)
        val detail = open(zone(woman, "Female", "周末去爬山"), "周末去爬山", FootMarkDetailActivity::class.java)
        AppDriver.tap(detail.find<View>(R.id.includeActionView).find<View>(R.id.actionLike))
        AppDriver.waitFor { post("2").get("likeCount").asInt == 1 }
        comment(detail, "好美")
        AppDriver.waitFor { "好美" in AppDriver.texts(detail) }
        assertEquals(1, post("2").get("commentCount").asInt)

        val mine = open(zone(publisher, "Male", "周末去爬山"), "周末去爬山", FootMarkDetailActivity::class.java)
        AppDriver.waitFor { "好美" in AppDriver.texts(mine) }
        AppDriver.tap(mine.find<View>(R.id.commentLikeButton))
        val id = post("2").get("id").asLong
        // The comment's like count is read through the comment list API as the other user, looking
        // for the raw JSON "likeCount":1.
        AppDriver.waitFor { Zone.api(server, woman, "Plaza/Comment/List", """{"plazaType":"2","footmarkId":$id}""").contains("\"likeCount\":1") }
        AppDriver.tap(mine.find<View>(R.id.commandButton))
        Zone.tap(mine, "自己可见")
        // The footprint was published with shareTo "2"; 自己可见 turns it into 1, and the detail
        // screen then shows its share marker.
        AppDriver.waitFor { post("2").get("shareTo").asInt == 1 }
        AppDriver.waitFor { mine.find<View>(R.id.shareToView).visibility == View.VISIBLE }
        Thread.sleep(500) // the button takes one tap per 500 ms
        AppDriver.tap(mine.find<View>(R.id.commandButton))
        Zone.tap(mine, "删除")
        AppDriver.waitFor { mine.isFinishing }
        // After the delete, no footprint remains among the publisher's posts.
        assertTrue(server.posts(publisher).none { it.get("type").asString == "2" })
    }
}
