/*
 * End-to-end tests of the home screen against a local BackendServer. openMain seeds users in two
 * cities, signs in a man in Shanghai and follows the launch to MainActivityV2. The tests then read
 * the shown category page through homePage, names and card. Each test checks both what the screen
 * shows and what the server recorded: requests, likes and follows. Tests that need a different
 * setup build the server themselves and still rely on tearDown to stop it.
 */
package com.zalbetix.zj.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalbetix.zj.AppDriver
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.ui.home.HomeFragmentV2
import com.zalbetix.zj.ui.home.LeaderBoardsActivity
import com.zalbetix.zj.ui.message.MessageFragmentV2
import com.zalbetix.zj.ui.personal.UserProfileActivityV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @After
    fun tearDown() = AppDriver.stopBackend()

    /**
     * Set by openMain or by the test itself, and read by helpers and assertions afterwards.
     */
    private lateinit var server: BackendServer

    /**
     * District codes passed to addCompletedUser and signedIn, named by their city.
     */
    private val shanghai = 310100000000L
    private val beijing = 110100000000L

    /** A man in Shanghai signed in; women in Shanghai and Beijing and another man in Shanghai. */
    private fun openMain(): MainActivityV2 {
        server = AppDriver.backend()
        server.addCompletedUser("13900000011", "123456", "Female", "小红", shanghai)
        server.addCompletedUser("13900000012", "123456", "Female", "小芳", shanghai)
        server.addCompletedUser("13900000013", "123456", "Female", "小丽", beijing)
        server.addCompletedUser("13900000014", "123456", "Male", "小刚", shanghai)
        AppDriver.signedIn(server, "13900000001", "Male", "阿杰", shanghai)
        // With a user stored, the launcher activity goes on to MainActivityV2, which next() waits
        // for.
        return AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
    }

    /** The fragment of the home category page shown now. */
    private fun homePage(main: MainActivityV2): Fragment {
        val pager = main.findViewById<ViewPager>(R.id.viewPager)!!
        return (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem)
    }

    /**
     * Sorted, so order on screen does not matter; a null root gives an empty list. Hidden views
     * are included, since views() does not filter.
     */
    private fun names(root: View?) = root?.let { r -> AppDriver.views(r, R.id.tv_nick_name).map { (it as TextView).text.toString() }.sorted() } ?: listOf()

    /** The card of [name] on the shown home page. */
    private fun card(main: MainActivityV2, name: String): View =
        AppDriver.rowOf(AppDriver.views(homePage(main).requireView(), R.id.tv_nick_name).first { (it as TextView).text == name })

    @Test
    fun mainScreenOpensTheHomeTabOrTheTabCheckTabNames() {
        val main = openMain()
        assertTrue(main.supportFragmentManager.findFragmentByTag("main_tab_0") is HomeFragmentV2)
        assertTrue(main.findViewById<View>(R.id.tab_home)!!.isSelected)

        val app = RuntimeEnvironment.getApplication()
        // CHECK_TAB asks the main screen to open on the message tab instead of home.
        val intent = Intent(app, MainActivityV2::class.java).putExtra(MainActivityV2.CHECK_TAB, MainActivityV2.TAB_MESSAGE)
        val messages = Robolectric.buildActivity(MainActivityV2::class.java, intent).setup().get()
        AppDriver.waitFor { messages.supportFragmentManager.findFragmentByTag("main_tab_3") != null }
        assertTrue(messages.supportFragmentManager.findFragmentByTag("main_tab_3") is MessageFragmentV2)
        // The home fragment is not added when another tab is opened first.
        assertNull(messages.supportFragmentManager.findFragmentByTag("main_tab_0"))
        assertTrue(messages.findViewById<View>(R.id.tab_message)!!.isSelected)
    }

    @Test
    fun homeListsWomenOfTheCityByCategoryAndOpensAProfile() {
        val main = openMain()
        // Only the two women in the signed-in user's city are expected. The man and the woman in
        // Beijing are left out.
        AppDriver.waitFor { names(homePage(main).view) == listOf("小红", "小芳").sorted() }

        // the 新人 category loads its own page
        AppDriver.tap(main.findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.tabLayout)!!.getTitleView(1).parent as View)
        AppDriver.waitFor { names(homePage(main).view) == listOf("小红", "小芳").sorted() }
        // At least one list request per category page opened, so at least two by now.
        assertTrue(server.requests().count { it == "GET /Home/UserList" } >= 2)

        // picking 北京市 (the chooser's first city) reloads the pages for Beijing
        AppDriver.tap(main.findViewById<TextView>(R.id.tv_location)!!)
        // Confirming without picking takes the chooser's first city.
        AppDriver.tap(AppDriver.latestDialog()!!.findViewById<View>(R.id.btn_confirm)!!)
        AppDriver.waitFor { names(homePage(main).view) == listOf("小丽") }
        assertEquals("北京市", main.findViewById<TextView>(R.id.tv_location)!!.text.toString())

        AppDriver.tap(card(main, "小丽"))
        val profile = AppDriver.next(main, UserProfileActivityV2::class.java)
        // The profile is opened for the tapped user, with the server's id passed as a string.
        assertEquals(server.userId("13900000013").toString(), profile.intent.getStringExtra("USER_ID"))
    }

    @Test
    fun coverIsLikedAndUnliked() {
        val main = openMain()
        AppDriver.waitFor { "小红" in names(homePage(main).view) }
        val id = server.userId("13900000011")!!
        val heart = card(main, "小红").findViewById<View>(R.id.iv_like_status)!!
        AppDriver.tap(heart)
        // Waits on the count shown in the card before checking the server, so both the UI and the
        // stored like are covered.
        AppDriver.waitFor { card(main, "小红").findViewById<TextView>(R.id.tv_like_count)!!.text.toString() == "1" }
        assertEquals(1, server.coverLikes(id))
        // A second tap on the same heart toggles the like back off.
        AppDriver.tap(heart)
        AppDriver.waitFor { card(main, "小红").findViewById<TextView>(R.id.tv_like_count)!!.text.toString() == "0" }
        assertEquals(0, server.coverLikes(id))
    }

    @Test
    fun topSixShowsLikedWomenAndTheLeaderBoardsFollowThem() {
        val first = openMain()
        AppDriver.waitFor { "小红" in names(homePage(first).view) }
        AppDriver.tap(card(first, "小红").findViewById<View>(R.id.iv_like_status)!!)
        AppDriver.waitFor { server.coverLikes(server.userId("13900000011")!!) == 1 }

        // the strip loads when the home tab opens: open the main screen again
        val main = AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
        AppDriver.waitFor { main.findViewById<View>(R.id.ll_top_six)!!.visibility == View.VISIBLE }
        assertEquals(listOf("小红"), names(main.findViewById<View>(R.id.rv_top_six)))

        AppDriver.tap(main.findViewById<View>(R.id.tv_leader_boards)!!)
        val boards = AppDriver.next(main, LeaderBoardsActivity::class.java)
        AppDriver.waitFor { "小红" in AppDriver.texts(boards) }
        // 小芳 was never liked, so only liked women appear on the boards.
        assertTrue("小芳" !in AppDriver.texts(boards))
        AppDriver.tap(boards.findViewById<View>(R.id.firstSubscribeButton)!!)
        AppDriver.waitFor { server.follows(server.userId("13900000001")!!, server.userId("13900000011")!!) }
    }

    @Test
    fun topSixShowsEveryCardSideBySide() {
        server = AppDriver.backend()
        val women = mapOf("13900000011" to "小红", "13900000012" to "小芳", "13900000015" to "小美")
        women.forEach { (phone, name) -> server.addCompletedUser(phone, "123456", "Female", name, shanghai) }
        AppDriver.signedIn(server, "13900000001", "Male", "阿杰", shanghai)
        // The likes are set up through the API as the signed-in user, so the strip has three cards
        // from its first load.
        women.keys.forEach { AppDriver.api(server, "13900000001", "POST", "User/Cover/LikeOrCancel", """{"customerUserId":"${server.userId(it)}"}""") }
        val main = AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
        val strip = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_top_six)!!
        // Waits until all three cards are both bound and laid out, so child positions are final.
        AppDriver.waitFor { strip.adapter?.itemCount == 3 && strip.childCount > 0 && !strip.isLayoutRequested }
        assertEquals(women.values.sorted(), names(strip))
        // Every card's right edge lies within the strip, so all three fit side by side without
        // scrolling.
        for (i in 0 until strip.childCount) assertTrue("card $i lies past the strip", strip.getChildAt(i).right <= strip.width)
    }

    @Test
    fun posterShowsOnceADay() {
        server = AppDriver.backend()
        server.setPoster(server.baseUrl() + "files/poster.png", "https://example.com/event")
        AppDriver.signedIn(server, "13900000001", "Male", "阿杰", shanghai)
        AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
        AppDriver.waitFor { AppDriver.latestDialog()?.findViewById<View>(R.id.posterImage) != null }
        AppDriver.tap(AppDriver.latestDialog()!!.findViewById<View>(R.id.closeButton)!!)
        // latestDialog turns null once the poster dialog is dismissed.
        AppDriver.waitFor { AppDriver.latestDialog() == null }

        val again = AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
        // The main screen is up, so any poster request would already have been sent.
        AppDriver.waitFor { again.findViewById<View>(R.id.viewPager) != null }
        // The second launch does not even ask the server for the poster.
        assertEquals(1, server.requests().count { it == "GET /Home/Popup" })
        assertNull(AppDriver.latestDialog()?.findViewById<View>(R.id.posterImage))
    }

    @Test
    fun deviceLocationFillsTheGpsHeaderAndTheDistrict() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before openMain, so the first location request is answered from the shadow
        // manager.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A fresh timestamp, so the last known fix counts as current.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.9042; longitude = 116.4074; time = System.currentTimeMillis()
        })
        val main = openMain()
        AppDriver.waitFor { main.findViewById<TextView>(R.id.tv_location)?.text.toString() == "北京市" }
        // The device position is also sent to the server as a "gps" header in latitude,longitude
        // form.
        assertEquals("39.9042,116.4074", HttpManager.header["gps"])
        // The list reloads for Beijing, so only the woman there remains.
        AppDriver.waitFor { names(homePage(main).view) == listOf("小丽") }
    }
}
