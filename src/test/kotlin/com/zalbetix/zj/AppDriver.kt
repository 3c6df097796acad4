/*
 * Test helper that drives the app under Robolectric as a user would, against a local
 * BackendServer. It keeps the one running server between backend() and stopBackend(). A test
 * usually calls backend(), optionally signedIn(), then launch(). After that it alternates taps and
 * waitFor/next, which run the main looper until the app reacts. tap and the text helpers walk the
 * real view tree, so they fail or find nothing where a user could not see or reach a view. api()
 * sends requests as other users to set up server state without going through the UI.
 */
package com.zalbetix.zj

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.zalbetix.zj.ui.personal.MyProfileActivityV2
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import java.io.File

/** Drives the app as a user would: from its launcher entry, screen by screen, against the backend stand-in. */
object AppDriver {
    /**
     * Only one server runs at a time; backend() stops any earlier one before starting another.
     */
    private var server: BackendServer? = null

    /** A fresh backend stand-in at the port of the app's server_url setting. */
    fun backend(): BackendServer {
        server?.stop()
        // The port is taken from the app's own server_url string, so the app's unchanged network
        // code reaches this server.
        val port = android.net.Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).port
        return BackendServer.start(port).also { server = it }
    }

    fun stopBackend() {
        server?.stop()
        server = null
    }

    /**
     * A user who finished registration on the backend stand-in, stored as logged in the way
     * CaptchaLoginActivityV2 stores a login (ZJCacheUtils.user). sex is "Male" or "Female".
     */
    fun signedIn(server: BackendServer, phone: String, sex: String = "Male", nickName: String = "用户$phone",
                 districtCode: Long = 110100000000L): com.zalbetix.zj.model.zj.ZJUserInfo {
        // A user is only created when the phone is not known yet. Calling again with the same
        // phone reuses that user and ignores the sex, nickName and districtCode given.
        if (server.userId(phone) == null) server.addCompletedUser(phone, "123456", sex, nickName, districtCode)
        // Parsed with the app's own Gson so the fields map exactly as they do in the app.
        val user = online.fenvavel.framework.BaseApplication.Gson.fromJson(server.user(phone), com.zalbetix.zj.model.zj.ZJUserInfo::class.java)
        ZJCacheUtils.user = user
        // The device allowed the location that MainActivityV2 asks for (under Robolectric the
        // permission library's request service answers no bind, so an unanswered ask would throw).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        return user
    }

    /** Opens the activity the launcher opens. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test at once if the package declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup() moves the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Runs the main looper, and lets background work (timers, HTTP) finish, until [done] holds. */
    fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // The condition is checked after one idle pass, so one that already holds returns
            // without sleeping.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The deadline is wall-clock time, checked only after the condition, so a success on
            // the last pass still counts.
            check(System.currentTimeMillis() < end) { "timed out" }
            // The real sleep lets background threads such as HTTP calls progress. idleFor then
            // moves the looper's clock 20 ms so delayed posts and timers fire.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
    }

    /** Waits until [from] starts another activity, and opens that one. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        var intent: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so each call consumes one start. If
        // two were started, the first is the one compared.
        waitFor { intent = shadowOf(from).nextStartedActivity; intent != null }
        check(intent!!.component!!.className == cls.name) { "started ${intent!!.component!!.className}, not ${cls.name}" }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Taps [view] as a user can: fails unless it is shown, laid out with a size and not covered at its centre by
     * another clickable view or a toolbar (which a finger would reach instead), then clicks it.
     */
    fun tap(view: View) {
        // a dialog or a row just added is laid out in the next frames
        repeat(10) { if (!view.isShown || view.width == 0 || view.height == 0) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }
        check(view.isShown && view.width > 0 && view.height > 0) {
            "a user can't tap $view: shown ${view.isShown}, size ${view.width}x${view.height}"
        }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // The centre of the view in window coordinates, the same coordinates touched() compares
        // against.
        val reached = touched(view.rootView, at[0] + view.width / 2, at[1] + view.height / 2)
        // The hit may be the view itself or one of its ancestors, such as a clickable row holding
        // it. A null hit means nothing clickable is there, which also passes.
        check(reached == null || reached === view || generateSequence(view.parent) { it.parent }.any { it === reached }) {
            "a user can't tap $view: $reached covers its centre"
        }
        // performClick calls the click handling directly; no touch events are dispatched, so
        // touch-driven views such as SwipeMenuLayout are not exercised.
        view.performClick()
    }

    /** The view a finger at window point ([x], [y]) reaches under [v]: the top-most clickable one or toolbar, children before their parent. */
    private fun touched(v: View, x: Int, y: Int): View? {
        if (!v.isShown) return null
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        if (x < at[0] || y < at[1] || x >= at[0] + v.width || y >= at[1] + v.height) return null
        // Children are tried from last to first because later children draw over earlier ones. The
        // first hit wins, so a child beats its parent.
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) touched(v.getChildAt(i), x, y)?.let { return it }
        return v.takeIf { it.isClickable || it is Toolbar } // a toolbar takes every touch it gets
    }

    /**
     * Only the most recently created dialog is looked at, and null is returned once it is
     * dismissed.
     */
    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts a user sees on the activity and on a dialog over it. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            // Texts are collected depth first in tree order, skipping blank ones and anything not
            // shown.
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        latestDialog()?.window?.decorView?.let { walk(it) }
        return out
    }

    /** Writes the activity, with a dialog over it, as a PNG. */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        // Sizes are raised to at least 1 because Bitmap.createBitmap rejects a zero width or
        // height before the first layout.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        latestDialog()?.window?.decorView?.let { d ->
            canvas.save()
            // The dialog is drawn centred over the activity. With root 720×1280 and dialog
            // 600×400, it is drawn at offset (60, 440).
            canvas.translate(((root.width - d.width) / 2).toFloat(), ((root.height - d.height) / 2).toFloat())
            d.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Text of the latest toast (what Toast.setText gave it, else its view's android:id/message). */
    fun toastText(): String? {
        val toast = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return null
        // The text Robolectric records is empty for a toast built from a custom view; the message
        // TextView inside that view is read instead.
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() }
            ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }
    /** The shown TextView under [root] whose text is [text], or null. */
    fun viewWithText(root: View, text: String): TextView? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        // Depth first; the first shown match is returned, and hidden subtrees are skipped
        // entirely.
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Every view under [root] with [id]. */
    fun views(root: View, id: Int): List<View> {
        // Unlike viewWithText, this collects hidden views too. Callers filter on isShown where
        // that matters.
        val out = mutableListOf<View>()
        fun walk(v: View) {
            if (v.id == id) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** From the main screen's avatar to one's profile. */
    fun myProfile(main: MainActivityV2): MyProfileActivityV2 {
        // Several views may carry civ_user, so the first one that is shown is tapped.
        waitFor { views(main.window.decorView, R.id.civ_user).any { it.isShown } }
        tap(views(main.window.decorView, R.id.civ_user).first { it.isShown })
        // its loading dialog covers the page until the user is loaded
        return next(main, MyProfileActivityV2::class.java).also { p -> waitFor { p.mVm.userInfo.value != null } }
    }

    /** Scrolls a profile's header fully up: its tab strip must stop below its [toolbar], and 相册 must show the photo page. */
    fun collapseHeaderAndOpenPhotos(profile: Activity, toolbar: View) {
        // Collapsed without animation; the empty waitFor then runs the looper once so the new
        // layout is in place before positions are compared.
        profile.findViewById<AppBarLayout>(R.id.appbar_layout)!!.setExpanded(false, false)
        waitFor { true }
        val strip = profile.findViewById<View>(R.id.sliding_tab_layout)!!
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        check(top(strip) >= top(toolbar) + toolbar.height) { "the toolbar covers the tab strip" }
        // The title text's parent is tapped rather than the text itself; index 1 is the pager page
        // the 相册 tab leads to.
        tap(viewWithText(strip, "相册")!!.parent as View)
        waitFor { profile.findViewById<ViewPager>(R.id.view_pager)!!.currentItem == 1 }
    }

    /** The row of a RecyclerView that holds [view]. */
    fun rowOf(view: View): View {
        var v = view
        // Climbs until the parent is a RecyclerView. A view with no RecyclerView above it ends in
        // a failed cast once the parent is no longer a View.
        while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
        return v
    }

    /**
     * Sends a request to the backend stand-in as the user with [phone] (for setting up what other
     * users did); [body] is JSON or raw bytes. Returns the reply's text.
     */
    fun api(server: BackendServer, phone: String, method: String, path: String, body: Any? = null): String {
        val u = server.user(phone)
        // Basic credentials are the phone and the loginCode the server stored for that user.
        val auth = java.util.Base64.getEncoder().encodeToString("$phone:${u.get("loginCode").asString}".toByteArray())
        // path is appended as is, so callers pass it without a leading slash, as HomeTest does.
        val con = java.net.URL(server.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        con.requestMethod = method
        con.setRequestProperty("Authorization", "Basic $auth")
        if (body != null) {
            con.doOutput = true
            con.setRequestProperty("Content-Type", if (body is ByteArray) "application/octet-stream" else "application/json")
            con.outputStream.use { it.write(if (body is ByteArray) body else body.toString().toByteArray()) }
        }
        // HttpURLConnection throws from inputStream on an error status, so a rejected setup
        // request fails the test.
        return con.inputStream.use { String(it.readBytes()) }
    }
}
