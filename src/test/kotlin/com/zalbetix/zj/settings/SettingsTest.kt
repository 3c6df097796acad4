/*
 * Robolectric tests for the settings and account screens: version and cache rows, logging out and
 * back in, the blacklist, password change, account deletion and reporting a user. start() creates
 * the BackendServer, adds a female user, signs in the male user and opens the main screen. It
 * assigns the shared server field, so every test must go through it, either directly or through
 * openSettings()'s default argument. openSettings() and openHerMenu() continue from that main
 * screen, and rowText() flattens a settings row into one string for assertions. passwordLogin()
 * calls the server's login endpoint directly, so password checks do not depend on the app's
 * screens.
 */
package com.zalbetix.zj.settings

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.platform.app.InstrumentationRegistry
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.imsdk.ImStore
import com.zalbetix.zj.AppDriver
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.ui.personal.AccountSettingActivity
import com.zalbetix.zj.ui.personal.BlackListActivity
import com.zalbetix.zj.ui.personal.ModifyPasswordActivity
import com.zalbetix.zj.ui.personal.ReportActivityV2
import com.zalbetix.zj.ui.personal.SettingActivityV2
import com.zalbetix.zj.ui.personal.UserProfileActivityV2
import com.zalbetix.zj.ui.register.CaptchaLoginActivityV2
import com.zalbetix.zj.ui.register.LoginPhoneActivityV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Settings, log out, blacklist, password, account deletion, report. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Stops the backend after every test, so each test's start() begins with a new server.
     */
    @After
    fun tearDown() = AppDriver.stopBackend()

    /**
     * Assigned only in start(); reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var server: BackendServer
    private val me = "13800000100"
    private val her = "13900000100"

    /** A man signed in, a woman of his city on the backend; launch → main screen. */
    private fun start(): MainActivityV2 {
        server = AppDriver.backend()
        // Adds a user who has finished registration and whom the home list can show to the
        // signed-in user.
        server.addCompletedUser(her, "123456", "Female", "小红", 110100000000L)
        AppDriver.signedIn(server, me, "Male", "阿杰")
        // Grants up front everything later screens ask for: location for the main screen, and
        // camera and storage for the report's photo picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
    }

    /** Main screen → one's profile → its settings command. */
    private fun openSettings(main: MainActivityV2 = start()): SettingActivityV2 {
        // Opens one's own profile; its toolbar's command button leads to settings.
        val profile = AppDriver.myProfile(main)
        // the profile's own toolbar (a fragment in its pager has one with the same id before it)
        AppDriver.tap(profile.dataBinding.toolbarLayout.commandText)
        // Waits for the settings screen that the profile's command button starts.
        return AppDriver.next(profile, SettingActivityV2::class.java)
    }

    /** Main screen → her card on the home list → her profile → its menu sheet. */
    private fun openHerMenu(main: MainActivityV2): UserProfileActivityV2 {
        // The home list fills in asynchronously, so the test waits for her name before tapping.
        AppDriver.waitFor { AppDriver.viewWithText(main.window.decorView, "小红") != null }
        // Taps the row that holds her name, not the text itself, so the card's own click handler
        // fires.
        AppDriver.tap(AppDriver.rowOf(AppDriver.viewWithText(main.window.decorView, "小红")!!))
        val profile = AppDriver.next(main, UserProfileActivityV2::class.java)
        // The menu is opened only after the profile data has loaded.
        AppDriver.waitFor { profile.mVm.userInfo.value != null }
        // Looks for command_icon inside the profile's own toolbar.
        AppDriver.tap(profile.dataBinding.toolbarLayout.findViewById(R.id.command_icon)!!)
        // The menu sheet is a dialog; callers reach it through AppDriver.latestDialog().
        AppDriver.waitFor { AppDriver.latestDialog() != null }
        return profile
    }

    /**
     * Concatenates, depth-first and with no separator, the text of every TextView in the row
     * (EditText included); a row holding the views "黑名单" and "(1)" reads "黑名单(1)", and any other
     * view adds nothing.
     */
    private fun rowText(v: View): String = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).joinToString("") { rowText(v.getChildAt(it)) }
        else -> ""
    }

    /**
     * Sends a login with type "2" and the password, and returns the raw reply; the tests search it
     * for the success status or for the error message.
     */
    private fun passwordLogin(phone: String, password: String): String {
        val c = URL(server.baseUrl() + "User/Login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"mobile":"$phone","type":"2","password":"$password"}""".toByteArray()) }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    @Test
    fun settingsShowVersionAndCacheSizeAndClearTheCache() {
        val settings = openSettings()
        // Waits rather than asserts, because the size part of the row may not be set when the
        // screen first appears.
        AppDriver.waitFor { rowText(settings.findViewById(R.id.ctx_clear_cache)!!).startsWith("清理缓存 (") }
        assertEquals("当前版本1.1.18", rowText(settings.findViewById(R.id.ctx_version)!!))
        AppDriver.tap(settings.findViewById<View>(R.id.ctx_privacy_protocol)!!)
        val page = AppDriver.next(settings, com.zalbetix.zj.ui.WebViewActivity::class.java)
        // The page's URL is read from the intent extra "url" instead of from a WebView.
        assertTrue(page.intent.getStringExtra("url")!!.endsWith("Html/Document/PrivacyAgreement.html"))
        AppDriver.tap(settings.findViewById<View>(R.id.ctx_clear_cache)!!)
        AppDriver.waitFor { AppDriver.toastText() == "清理完成" }
        // Once cleaning is done, the row must show a size of 0KB.
        assertEquals("清理缓存 (0KB)", rowText(settings.findViewById(R.id.ctx_clear_cache)!!))
        AppDriver.tap(settings.findViewById<View>(R.id.ctx_account)!!)
        AppDriver.next(settings, AccountSettingActivity::class.java)
    }

    @Test
    fun logOutUnbindsPushAndLogsBackInWithACode() {
        val settings = openSettings()
        // Logging out is tested only once the server holds a push registration for this user.
        AppDriver.waitFor { server.pushRegistrationId(me) != null }
        AppDriver.tap(settings.findViewById<View>(R.id.sbt_logout)!!)
        val phone = AppDriver.next(settings, LoginPhoneActivityV2::class.java)
        assertNull(ZJCacheUtils.user)
        // Logging out must both clear the cached user and remove the push registration from the
        // server.
        AppDriver.waitFor { server.pushRegistrationId(me) == null }

        phone.findViewById<EditText>(R.id.et_phone)!!.setText(me)
        AppDriver.tap(phone.findViewById<View>(R.id.sbt_next)!!)
        val captcha = AppDriver.next(phone, CaptchaLoginActivityV2::class.java)
        AppDriver.tap(captcha.findViewById<View>(R.id.tv_get_captcha)!!)
        AppDriver.waitFor { server.lastSmsCode(me) != null }
        captcha.findViewById<EditText>(R.id.et_captcha)!!.setText(server.lastSmsCode(me))
        AppDriver.tap(captcha.findViewById<View>(R.id.sbt_next)!!)
        AppDriver.next(captcha, MainActivityV2::class.java)
        // Logging back in with an SMS code restores the same phone as the cached user.
        assertEquals(me, ZJCacheUtils.user!!.mobile)
    }

    @Test
    fun blockedUserIsListedAndRemovedFromTheBlacklist() {
        val main = start()
        val herId = server.userId(her)!!
        val myId = server.userId(me)!!
        openHerMenu(main)
        // Picks the block entry out of her menu sheet by its label.
        AppDriver.tap(AppDriver.viewWithText(AppDriver.latestDialog()!!.window!!.decorView, "拉黑")!!)
        // Blocking must reach both the server and the IM store's blacklist for this user.
        AppDriver.waitFor { server.blocks(myId, herId) && herId.toString() in ImStore.get().blackList(myId.toString()) }

        val settings = openSettings(main)
        // The row shows the count of blocked users in brackets once it has loaded.
        AppDriver.waitFor { rowText(settings.findViewById(R.id.ctx_black_list)!!) == "黑名单(1)" }
        AppDriver.tap(settings.findViewById<View>(R.id.ctx_black_list)!!)
        val list = AppDriver.next(settings, BlackListActivity::class.java)
        AppDriver.waitFor { AppDriver.viewWithText(list.window.decorView, "小红") != null }
        // Each row's tv_cancel_follow button removes that user from the blacklist.
        AppDriver.tap(list.findViewById<View>(R.id.tv_cancel_follow)!!)
        // Removal must clear the server's block and empty the IM blacklist.
        AppDriver.waitFor { !server.blocks(myId, herId) && ImStore.get().blackList(myId.toString()).isEmpty() }
        AppDriver.waitFor { AppDriver.viewWithText(list.window.decorView, "小红") == null }
        // back on the settings screen, the row shows no count
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Pause and resume are driven by hand around finishing the list, so the settings screen
        // goes through onResume as if the user had returned to it; the count row is expected to
        // refresh then.
        instrumentation.callActivityOnPause(settings)
        list.finish()
        instrumentation.callActivityOnResume(settings)
        AppDriver.waitFor { rowText(settings.findViewById(R.id.ctx_black_list)!!) == "黑名单" }
    }

    @Test
    fun newPasswordNeedsTwoEqualSixCharacterEntriesAndIsWhatLoginChecks() {
        val settings = openSettings()
        AppDriver.tap(settings.findViewById<View>(R.id.ctx_account)!!)
        val account = AppDriver.next(settings, AccountSettingActivity::class.java)
        AppDriver.tap(account.findViewById<View>(R.id.ctx_modify_password)!!)
        val modify = AppDriver.next(account, ModifyPasswordActivity::class.java)
        val submit = modify.findViewById<View>(R.id.sbt_submit)!!
        // Submit stays disabled with "65432" (five characters) and with "654329" (six, but
        // different), and is enabled only when both entries read "654321".
        modify.findViewById<EditText>(R.id.et_password)!!.setText("654321")
        modify.findViewById<EditText>(R.id.et_password_again)!!.setText("65432")
        assertFalse(submit.isEnabled)
        modify.findViewById<EditText>(R.id.et_password_again)!!.setText("654329")
        assertFalse(submit.isEnabled)
        modify.findViewById<EditText>(R.id.et_password_again)!!.setText("654321")
        assertTrue(submit.isEnabled)
        AppDriver.tap(submit)
        // The screen finishing is the sign that the change was accepted.
        AppDriver.waitFor { modify.isFinishing }
        assertEquals("修改成功", AppDriver.toastText())
        // A "\"status\":1" reply is taken as a successful login with the new password, while the
        // old one now gets the wrong-password message.
        assertTrue(passwordLogin(me, "654321").contains("\"status\":1"))
        assertTrue(passwordLogin(me, "123456").contains("手机号或密码错误"))
    }

    @Test
    fun deletedAccountReturnsToThePhoneScreenAndCannotLogIn() {
        val settings = openSettings()
        AppDriver.tap(settings.findViewById<View>(R.id.ctx_account)!!)
        val account = AppDriver.next(settings, AccountSettingActivity::class.java)
        AppDriver.tap(account.findViewById<View>(R.id.ctx_account_logout)!!)
        // The confirmation dialog is found by its fragment tag; sbt_right is its confirm button.
        AppDriver.waitFor { account.supportFragmentManager.findFragmentByTag("CommonDialog") != null }
        val dialog = account.supportFragmentManager.findFragmentByTag("CommonDialog") as DialogFragment
        assertEquals("你确认不是手滑么？", dialog.requireView().findViewById<TextView>(R.id.tv_title)!!.text.toString())
        AppDriver.tap(dialog.requireView().findViewById<View>(R.id.sbt_right)!!)
        AppDriver.next(account, LoginPhoneActivityV2::class.java)
        assertEquals("注销成功", AppDriver.toastText())
        assertNull(ZJCacheUtils.user)
        // The server no longer knows the phone at all.
        assertNull(server.userId(me))
        // A deleted account can no longer log in with its old password.
        assertTrue(passwordLogin(me, "123456").contains("手机号或密码错误"))
    }

    @Test
    fun reportNeedsATypeAndAPhotoAndReachesTheBackendWithTheUploadedPhoto() {
        val main = start()
        openHerMenu(main)
        AppDriver.tap(AppDriver.viewWithText(AppDriver.latestDialog()!!.window!!.decorView, "举报")!!)
        val report = AppDriver.next(main, ReportActivityV2::class.java)
        // The report screen shows the nickname of the user being reported.
        assertEquals("你将举报是小红", report.findViewById<TextView>(R.id.report_nick_name)!!.text.toString())
        val command = report.findViewById<online.fenvavel.framework.view.ToolbarLayout>(R.id.toolbarLayout)!!.commandText
        AppDriver.tap(report.findViewById<View>(R.id.report_type_3)!!)
        // Choosing a type alone leaves the command disabled until a photo is added.
        assertFalse(command.isEnabled)

        // the grid's camera cell opens the picker, which hands its pick to the listener it was given
        AppDriver.tap(report.findViewById<View>(R.id.iv_camera)!!)
        // The camera cell must start the picker activity before its result is sent.
        AppDriver.waitFor { shadowOf(report).nextStartedActivity != null }
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "evidence.jpg")
        // Writes a real 40×40 JPEG at quality 90 instead of arbitrary bytes.
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        // Sends the result the way the picker would, with path and compressPath both pointing at
        // the file.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { path = photo.path; compressPath = photo.path }))
        // With a type and a photo, the command is enabled.
        assertTrue(command.isEnabled)
        report.findViewById<EditText>(R.id.report_desc)!!.setText("骗钱")
        AppDriver.tap(command)
        AppDriver.waitFor { report.isFinishing }
        assertEquals("举报成功，我们会尽快处理", AppDriver.toastText())
        // single() fails if the server received no report or more than one.
        val sent = server.reports().single()
        assertEquals(server.userId(her)!!, sent["reportUserId"].asLong)
        // report_type_3 arrives at the server as this one type label.
        assertEquals("诈骗广告", sent["types"].asJsonArray.single().asString)
        assertEquals("骗钱", sent["description"].asString)
        val url = sent["urls"].asJsonArray.single().asString
        // The stored file path is rebuilt from the URL's tail, for example ".../files/x.jpg"
        // becomes "files/x.jpg", and that file must exist on the server.
        assertNotNull(server.file("files/" + url.substringAfter("/files/")))
    }
}
