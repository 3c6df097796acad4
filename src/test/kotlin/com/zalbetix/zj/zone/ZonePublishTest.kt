/*
 * Drives the zone publishing screens end to end under Robolectric against a local BackendServer.
 * Each test sets up the device with a GPS fix and granted permissions, makes a user with a paid
 * VIP order, signs in and opens the main screen. It then goes through the publish entry to
 * PublishActivity or PublishFootprintActivity. The Zone helpers find views by their shown text and
 * tap them, waiting through AppDriver for screens, dialogs and texts. They hand the photo picker's
 * and place picker's results back to the form by hand. Each test checks the post the server
 * stored, or the form's state when sending fails or a draft is kept, and tearDown stops the
 * backend after every test.
 */
package com.zalbetix.zj.zone

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.zalbetix.zj.AppDriver
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.ui.zone.publish.POILocationActivity
import com.zalbetix.zj.ui.zone.publish.PublishActivity
import com.zalbetix.zj.ui.zone.publish.PublishFootprintActivity
import online.fenvavel.framework.view.ToolbarLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The view [id] under this view (or activity), which must be there. */
fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
/**
 * The same lookup from an activity's content view; the !! throws a NullPointerException here at
 * once, rather than passing a null on to later steps.
 */
fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

/** Helpers of the zone tests: users acting on the backend stand-in, and taps on lists and sheets. */
object Zone {
    /** Calls the backend stand-in as [phone] would from another phone; returns the reply's text. */
    fun api(server: BackendServer, phone: String, path: String, json: String = "{}"): String {
        // The user must already exist on the server. The Authorization header is built from the
        // phone and the user's stored loginCode through the app's own ZJCacheUtils, so the server
        // takes the call as coming from that signed-in user.
        val u = server.user(phone)
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        // doOutput must be set before outputStream is used, or HttpURLConnection refuses to write
        // the request body.
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("Authorization", ZJCacheUtils.buildAuthorization(phone, u.get("loginCode").asString))
        // Kotlin's toByteArray encodes as UTF-8, which matches the JSON content type.
        c.outputStream.use { it.write(json.toByteArray()) }
        // HttpURLConnection throws an IOException from inputStream when the status is 400 or
        // above, so a refused call fails the test here instead of returning error text.
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** A man who bought a month of VIP, the order marked paid through the backend stand-in. */
    fun vipMan(server: BackendServer, phone: String, nickName: String) {
        server.addCompletedUser(phone, "123456", "Male", nickName, 110100000000L)
        // Starts the purchase through the same order call the app makes, which leaves an unpaid
        // order on the server for this phone.
        api(server, phone, "Vip/AliPay", """{"vipId":101}""")
        // last() takes the newest order, the one just made. markOrderPaid returning false fails
        // the test.
        assertTrue(server.markOrderPaid(server.orders(phone).last()))
    }

    /** Opens the main screen for a signed-in user. */
    fun main(server: BackendServer, phone: String, sex: String): MainActivityV2 {
        // The session is set before launch, so the launched app starts with the user signed in.
        AppDriver.signedIn(server, phone, sex)
        return AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
    }

    /**
     * Returns every view under root, root included, that match accepts. The walk is depth-first
     * with parents before their children, so firstOrNull on the result gives the topmost, earliest
     * match.
     */
    fun views(root: View, match: (View) -> Boolean): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            if (match(v)) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * Only shown TextViews whose text equals text exactly count; Buttons and EditTexts are
     * TextViews too. Null when none matches.
     */
    fun textView(root: View, text: String): TextView? =
        views(root) { it is TextView && it.isShown && it.text.toString() == text }.firstOrNull() as TextView?

    /** Clicks the shown text, or the list row holding it. */
    fun click(root: View, text: String) {
        var v: View = textView(root, text) ?: error("no \"$text\" shown")
        // Climbs from the text to the nearest ancestor that has a click listener. It stops at a
        // direct child of a RecyclerView, so a list row is tapped even when only the row handles
        // the click. If no view has a listener, it ends at the top view, which then gets the tap.
        while (!v.hasOnClickListeners() && v.parent is View && v.parent !is RecyclerView) v = v.parent as View
        AppDriver.tap(v)
    }

    /** The dialog shown now, once one shows. */
    fun dialogRoot(): View {
        // Waits up to 3000 ms; if no dialog ever shows, the !! on the next line fails.
        AppDriver.waitFor(3_000) { AppDriver.latestDialog() != null }
        return AppDriver.latestDialog()!!.window!!.decorView
    }

    /** Waits for [text] on [activity] or a dialog over it, then clicks it. */
    fun tap(activity: Activity, text: String) {
        // The text may appear on the activity or on a dialog over it, so it is waited for before
        // deciding which window to click.
        AppDriver.waitFor { text in AppDriver.texts(activity) }
        // A dialog that shows the text wins, and the return keeps the activity underneath from
        // being clicked as well.
        AppDriver.latestDialog()?.let { d -> textView(d.window!!.decorView, text)?.let { click(d.window!!.decorView, text); return } }
        click(activity.window.decorView, text)
    }

    /** A device at Beijing's centre with location and photo permissions granted. */
    fun device() {
        val app = RuntimeEnvironment.getApplication()
        // Granting these up front means no permission prompt interrupts the location or photo
        // steps.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The GPS provider must be enabled and have a last known fix, so that a location request
        // gets the Beijing point at once.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.9042; longitude = 116.4074; time = System.currentTimeMillis()
        })
    }

    /** Taps the picker cell of [screen]; the picker opened hands back [count] photos the way PictureSelector does. */
    fun pickPhotos(screen: Activity, count: Int) {
        // The first cell of the gallery list holds the camera button that opens the picker.
        // Position 0 must already be bound, or the !! fails.
        AppDriver.tap(screen.find<RecyclerView>(R.id.rv_gallery).findViewHolderForAdapterPosition(0)!!
            .itemView.find<View>(R.id.iv_camera))
        // nextStartedActivity removes the started intent from Robolectric's queue, so a later
        // check of started activities will not see the picker again.
        AppDriver.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertTrue(shadowOf(screen).nextStartedActivity.component!!.className.startsWith("com.luck.picture"))
        val photos = (1..count).map { i ->
            val f = File(screen.cacheDir, "pick$i.jpg")
            // Each photo is a real 40×30 JPEG in the cache directory, so any later read or upload
            // finds an actual file.
            f.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // path and compressPath name the same file.
            LocalMedia().apply { path = f.path; compressPath = f.path; isCompressed = true; mimeType = "image/jpeg" }
        }
        // Robolectric never runs the picker activity, so the result is handed straight to the
        // listener held in PictureSelectionConfig, as if the user had confirmed the choice.
        PictureSelectionConfig.listener.onResult(photos)
        // The gallery shows one cell per photo plus the camera cell: 2 photos give 3 items.
        AppDriver.waitFor { screen.find<RecyclerView>(R.id.rv_gallery).adapter!!.itemCount == count + 1 }
    }

    /** From [screen], opens the place picker by [opener], waits for [place] among the nearby places and picks it. */
    fun pickPlace(screen: Activity, opener: View, place: String): POILocationActivity {
        AppDriver.tap(opener)
        val poi = AppDriver.next(screen, POILocationActivity::class.java)
        AppDriver.waitFor { place in AppDriver.texts(poi) }
        click(poi.window.decorView, place)
        // Clicking a place must finish the place picker at once.
        assertTrue(poi.isFinishing)
        // Robolectric does not deliver activity results by itself. The request that started the
        // picker is taken from the form's queue, and the picker's result code and intent are
        // handed back to the form through it.
        val started = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(started.intent, shadowOf(poi).resultCode, shadowOf(poi).resultIntent)
        return poi
    }

    /**
     * The toolbar's command text is the publish button; whether it is enabled shows whether the
     * form counts as complete.
     */
    fun command(screen: Activity): TextView = screen.find<ToolbarLayout>(R.id.toolbarLayout).getCommandText()

    /** The publish entry of the main screen: the server's check, then the choice of what to publish. */
    fun <T : Activity> publish(main: MainActivityV2, choice: String, cls: Class<T>): T {
        // Taps the publish icon, then the chosen entry on whatever dialog or screen it shows, then
        // waits for the chosen screen to start.
        AppDriver.tap(main.find<View>(R.id.iv_publish))
        tap(main, choice)
        return AppDriver.next(main, cls)
    }
}

@RunWith(RobolectricTestRunner::class)
class ZonePublishTest {
    @After
    fun tearDown() = AppDriver.stopBackend()

    @Test
    fun vipManPublishesAnActivityWithPhotosAndAPlaceFromItsDraft_disabledWhileAFieldIsMissing() {
        // tearDown stops this backend after the test.
        val server = AppDriver.backend()
        Zone.device()
        Zone.vipMan(server, "13700000001", "阿杰")
        val main = Zone.main(server, "13700000001", "Male")
        val form = Zone.publish(main, "发布活动", PublishActivity::class.java)
        // The topic options load asynchronously, so the form is clicked only once this one shows.
        AppDriver.waitFor { "共进美食" in AppDriver.texts(form) }
        Zone.click(form.window.decorView, "共进美食")
        Zone.pickPhotos(form, 2)
        Zone.pickPlace(form, form.find(R.id.ctx_select_address), "北京人民公园")
        AppDriver.tap(form.find<View>(R.id.ctx_select_type))
        // Takes the first row of the type dialog's list, whatever it shows, then confirms the
        // dialog.
        val wanted = Zone.views(Zone.dialogRoot()) { it.parent is RecyclerView }.first()
        AppDriver.tap(wanted)
        AppDriver.tap(Zone.dialogRoot().find<View>(R.id.tv_confirm))
        AppDriver.tap(form.find<View>(R.id.ctx_select_date))
        // The date picker is confirmed with the date it opens on.
        AppDriver.tap(Zone.dialogRoot().find<View>(R.id.btn_confirm))
        // With photos, place, type and date set, the command stays disabled until a time slot is
        // chosen too.
        assertFalse("no time slot yet", Zone.command(form).isEnabled)
        AppDriver.tap(form.find<View>(R.id.ctx_select_date_stage))
        AppDriver.tap(Zone.dialogRoot().find<View>(R.id.btn_confirm))
        AppDriver.waitFor { Zone.command(form).isEnabled }
        // saved as a draft, and published from it when the form opens again
        form.onBackPressed()
        // Back on a filled form offers a draft; saving it closes the form.
        Zone.tap(form, "保存草稿")
        Thread.sleep(500) // the publish entry takes one tap per 500 ms
        val screen = Zone.publish(main, "发布活动", PublishActivity::class.java)
        // The reopened form is filled from the draft and enabled without any field being entered
        // again.
        AppDriver.waitFor { Zone.command(screen).isEnabled }

        AppDriver.tap(Zone.command(screen))
        // Allows up to 20 s for the photo uploads and the post request before the form closes.
        AppDriver.waitFor(20_000) { screen.isFinishing }
        // single() fails unless exactly one post exists, so saving the draft sent nothing.
        val post = server.posts("13700000001").single()
        assertTrue(post.get("desiredObject").asString.isNotEmpty())
        assertEquals("1", post.get("type").asString)
        assertEquals("3", post.get("topic").asString)
        assertEquals("北京人民公园", post.get("location").asString)
        // The image URLs are joined by "|": two photos give two URLs. Each URL's path without its
        // leading slash must name a file the server holds, which proves the photos were uploaded.
        val urls = post.get("imageUrls").asString.split("|")
        assertEquals(2, urls.size)
        urls.forEach { assertTrue(it, server.file(URL(it).path.removePrefix("/")) != null) }
        assertEquals("发布成功", AppDriver.toastText())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is decoded for its watermark as on a device
    fun footprintWithTextPhotoAndSelfVisibility_disabledWithoutText() {
        val server = AppDriver.backend()
        Zone.device()
        Zone.vipMan(server, "13700000002", "阿明")
        val screen = Zone.publish(Zone.main(server, "13700000002", "Male"), "发布动态", PublishFootprintActivity::class.java)
        Zone.pickPhotos(screen, 1)
        // A photo alone does not enable publishing; the text is required.
        assertFalse(Zone.command(screen).isEnabled)
        screen.find<EditText>(R.id.et_content).setText("今天去爬山")
        AppDriver.waitFor { Zone.command(screen).isEnabled }
        // Turning on the self-only visibility is what the shareTo value of 1 checks below.
        AppDriver.tap(screen.find<View>(R.id.tv_myself_visible))
        AppDriver.tap(Zone.command(screen))
        AppDriver.waitFor(20_000) { screen.isFinishing }
        val post = server.posts("13700000002").single()
        assertEquals("2", post.get("type").asString)
        assertEquals("今天去爬山", post.get("saySomething").asString)
        assertEquals(1, post.get("shareTo").asInt)
        // No place was picked, so the location goes as an empty string.
        assertEquals("", post.get("location").asString)
        assertEquals(1, post.get("imageUrls").asString.split("|").size)
    }

    @Test
    fun footprintThatCannotBeSentLeavesTheFormOpenForAnotherTry() {
        val server = AppDriver.backend()
        Zone.device()
        Zone.vipMan(server, "13700000003", "阿强")
        val screen = Zone.publish(Zone.main(server, "13700000003", "Male"), "发布动态", PublishFootprintActivity::class.java)
        screen.find<EditText>(R.id.et_content).setText("今天去爬山")
        AppDriver.waitFor { Zone.command(screen).isEnabled }
        // Stopping the backend before the tap makes the publish request fail.
        AppDriver.stopBackend()
        AppDriver.tap(Zone.command(screen))
        // the loading dialog opens, and closes once the request has failed
        AppDriver.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tipTextView) != null }
        AppDriver.waitFor { AppDriver.latestDialog() == null }
        // On failure the form stays open with its content, so the user can try again.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun backWithTextOffersADraftThatTheNextOpeningRestores() {
        val server = AppDriver.backend()
        Zone.device()
        Zone.vipMan(server, "13700000004", "阿伟")
        val main = Zone.main(server, "13700000004", "Male")
        val screen = Zone.publish(main, "发布动态", PublishFootprintActivity::class.java)
        screen.find<EditText>(R.id.et_content).setText("草稿里的话")
        screen.onBackPressed()
        Zone.tap(screen, "保存草稿")
        // Saving the draft must close the form.
        assertTrue(screen.isFinishing)
        Thread.sleep(500) // the publish entry takes one tap per 500 ms
        val again = Zone.publish(main, "发布动态", PublishFootprintActivity::class.java)
        AppDriver.waitFor { again.find<EditText>(R.id.et_content).text.toString() == "草稿里的话" }
        // The restored text alone is enough to enable publishing.
        assertTrue(Zone.command(again).isEnabled)
        // Only a draft was kept; nothing was posted.
        assertTrue(server.posts("13700000004").isEmpty())
    }

    @Test
    fun nearbyPlacesFromTheDeviceLocation_searchAndPick() {
        val server = AppDriver.backend()
        Zone.device()
        Zone.vipMan(server, "13700000003", "阿东")
        val screen = Zone.publish(Zone.main(server, "13700000003", "Male"), "发布动态", PublishFootprintActivity::class.java)
        val location = screen.find<TextView>(R.id.tv_location)
        // The form starts with no place shown.
        assertEquals("不显示位置", location.text.toString())
        AppDriver.tap(location)
        val poi = AppDriver.next(screen, POILocationActivity::class.java)
        AppDriver.waitFor { "北京人民公园" in AppDriver.texts(poi) }
        // The nearby list offers the choice not to show a place alongside the places near the
        // device's fix.
        assertTrue(AppDriver.texts(poi).containsAll(listOf("不显示位置", "北京中心广场")))
        poi.find<EditText>(R.id.et_content).setText("咖啡")
        // Typing a query replaces the nearby list with the matches: the café appears and the park
        // is gone.
        AppDriver.waitFor { "北京街角咖啡馆" in AppDriver.texts(poi) && "北京人民公园" !in AppDriver.texts(poi) }
        Zone.click(poi.window.decorView, "北京街角咖啡馆")
        // The picker's result is handed back to the form by hand, the same way pickPlace does it.
        val started = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(started.intent, shadowOf(poi).resultCode, shadowOf(poi).resultIntent)
        // The form shows the picked place once it has handled the result.
        AppDriver.waitFor { location.text.toString() == "北京街角咖啡馆" }
    }
}
