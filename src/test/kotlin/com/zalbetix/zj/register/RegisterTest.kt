/*
 * Robolectric tests that drive the app's guide, phone, SMS-login, registration, gender, profile
 * and greeting screens through AppDriver against a BackendServer that each test starts. The
 * helpers chain together: guide() accepts the first-run privacy dialog, phoneScreen() goes on from
 * the guide, and enterPhone() types a number and follows it to whichever screen that number opens.
 * midRegistration() bypasses the UI. It posts straight to the server with post() to create a
 * half-registered account, then writes the same LoginCacheUtil entries the app keeps, so the next
 * AppDriver.launch() resumes at the stored step. Each test checks both the screens that open or
 * stay shut and the server's state afterwards.
 */
package com.zalbetix.zj.register

import android.Manifest
import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.zalbetix.zj.AppDriver
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.ui.WebViewActivity
import com.zalbetix.zj.ui.personal.EditUserProfileActivity
import com.zalbetix.zj.ui.register.CaptchaLoginActivityV2
import com.zalbetix.zj.ui.register.GreetingActivity
import com.zalbetix.zj.ui.register.LoginPhoneActivityV2
import com.zalbetix.zj.ui.register.LoginRegisterGuideActivity
import com.zalbetix.zj.ui.register.RegisterActivityV2
import com.zalbetix.zj.ui.register.RegisterGenderActivity
import com.zalbetix.zj.utils.LoginCacheUtil
import online.fenvavel.framework.BaseApplication
import online.fenvavel.framework.getSettingBoolean
import online.fenvavel.framework.view.ToolbarLayout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Agreements, phone, SMS login, registration, gender, profile, greeting, forced logout. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    /**
     * Runs after every test, pass or fail, so the backend one test started is stopped before the
     * next test calls AppDriver.backend().
     */
    @After
    fun tearDown() = AppDriver.stopBackend()

    /** Waits out the app's 500 ms double-click guard, then clicks. */
    private fun click(activity: Activity, id: Int) {
        // 550 ms leaves a 50 ms margin over the 500 ms guard, so a click made right after the
        // previous one on the same screen is not dropped.
        Thread.sleep(550)
        // The !! makes a missing view id fail at this call, not later in the flow.
        AppDriver.tap(activity.findViewById<android.view.View>(id)!!)
    }

    /** Launch → guide, agreeing in the first-run privacy dialog. */
    private fun guide(): LoginRegisterGuideActivity {
        // A first launch must land on the guide screen; AppDriver.next is given the launched
        // activity and the expected class and returns that screen typed as such.
        val guide = AppDriver.next(AppDriver.launch(), LoginRegisterGuideActivity::class.java)
        // Casting a null result to DialogFragment throws, so a launch that shows no dialog under
        // this tag fails here.
        val dialog = guide.supportFragmentManager.findFragmentByTag("PrivacyAgreement") as androidx.fragment.app.DialogFragment
        AppDriver.tap(dialog.requireView().findViewById<android.view.View>(R.id.agree)!!)
        // The always-true wait is called only to let the work queued by the agree tap run before
        // the guide is returned.
        AppDriver.waitFor { true }
        return guide
    }

    /** Guide → phone screen. */
    private fun phoneScreen(): LoginPhoneActivityV2 {
        val guide = guide()
        // Uses click rather than a bare tap so the double-click guard, just triggered by the
        // dialog's agree tap, cannot swallow it.
        click(guide, R.id.sbt_login_register)
        return AppDriver.next(guide, LoginPhoneActivityV2::class.java)
    }

    /** Phone screen → the screen the phone number leads to. */
    private fun <T : Activity> enterPhone(phone: String, cls: Class<T>, login: LoginPhoneActivityV2 = phoneScreen()): T {
        // The default argument builds a new guide and phone screen on every call, while passing
        // login reuses one phone screen, so two numbers can lead from it to two different screens.
        login.findViewById<EditText>(R.id.et_phone)!!.setText(phone)
        click(login, R.id.sbt_next)
        // Which screen opens depends on the number: in these tests a registered phone reaches
        // CaptchaLoginActivityV2 and an unknown one RegisterActivityV2.
        return AppDriver.next(login, cls)
    }

    /** Registers the phone on the stand-in and stores it mid-registration the way the app does after User/Regist. */
    private fun midRegistration(server: BackendServer, phone: String, tag: String, sex: String? = null) {
        // Asking for a code first gives the server an SMS code for this phone, which lastSmsCode
        // reads back into the registration body.
        post(server, "User/GetVerificationCode", """{"mobile":"$phone"}""")
        val reply = post(server, "User/Regist", """{"mobile":"$phone","code":"${server.lastSmsCode(phone)}","password":"secret1","platform":"t"}""")
        // Expects a reply shaped like {"data":{"loginCode":...}}; any other shape throws here and
        // fails the test during setup.
        val loginCode = com.google.gson.JsonParser.parseString(reply).asJsonObject["data"].asJsonObject["loginCode"].asString
        // Only when sex is given, the gender is set on the server with an Authorization header
        // built from the phone and loginCode, so a test can start with that step already done.
        if (sex != null) post(server, "User/Set/Sex", """{"sex":"$sex"}""", ZJCacheUtils.buildAuthorization(phone, loginCode))
        // These two cache writes are what the next launch reads: with the tag select_gender it
        // opens RegisterGenderActivity, and with perfect_info it opens EditUserProfileActivity.
        LoginCacheUtil.setRegisterUserInfo(phone, loginCode)
        LoginCacheUtil.setRegisterJumpTag(tag)
    }

    /**
     * Sends raw JSON straight to the server and returns the reply body as UTF-8 text;
     * HttpURLConnection throws when inputStream is read after an HTTP error status, so a refused
     * request fails the test.
     */
    private fun post(server: BackendServer, path: String, json: String, auth: String? = null): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        auth?.let { c.setRequestProperty("Authorization", it) }
        // The body must be written before inputStream is read, because reading the reply completes
        // the request.
        c.outputStream.use { it.write(json.toByteArray()) }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** The device allows the location MainActivityV2 asks for (Robolectric answers no permission request). */
    private fun allowLocation() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @Test
    fun appSwitchedOffByTheServerRefusesTheNextStart() {
        val server = AppDriver.backend()
        // With the app switched off, the first launch still reaches the guide; the switch only
        // takes effect once it has been stored.
        server.setAppEnabled(false)
        AppDriver.next(AppDriver.launch(), LoginRegisterGuideActivity::class.java)
        // The default true means an unwritten setting counts as enabled, so this wait ends only
        // after the launch has stored false.
        AppDriver.waitFor { !BaseApplication.instance.getSettingBoolean("launcher_config", "is_enable", true) }
        // The second launch is the one that reads the stored false and shows the unavailable
        // message.
        val splash = AppDriver.launch()
        AppDriver.waitFor { AppDriver.texts(splash).contains("由于某些原因，APP暂时不可用，十分抱歉~") }
        AppDriver.tap(AppDriver.latestDialog()!!.findViewById<android.view.View>(R.id.sbt_confirm)!!)
        AppDriver.waitFor { splash.isFinishing }
        // Confirming the message only finishes the splash screen: no next screen is started.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun agreementPagesOpenAndUntickedBoxBlocksLogin() {
        // Called only to start the server, because the guide needs it; the returned handle is not
        // used.
        AppDriver.backend()
        val guide = guide()
        val desc = guide.findViewById<TextView>(R.id.tv_desc)!!
        val spans = (desc.text as Spanned).getSpans(0, desc.text.length, ClickableSpan::class.java)
        // Calling the second span's onClick directly skips touch handling; the lines below check
        // that it opens the privacy-agreement page.
        spans[1].onClick(desc)
        val page = AppDriver.next(guide, WebViewActivity::class.java)
        assertTrue(AppDriver.texts(page).contains("隐私协议"))
        val web = page.findViewById<android.webkit.WebView>(R.id.web_view)!!
        // Only the end of the loaded URL is compared, so the check holds whatever base address the
        // page is loaded from.
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("Html/Document/PrivacyAgreement.html"))

        // Agreeing in the dialog leaves the box ticked, so this one click unticks it before the
        // login tap.
        click(guide, R.id.iv_protocol_agree)
        click(guide, R.id.sbt_login_register)
        AppDriver.waitFor { true }
        assertEquals("请阅读并勾选同意协议", AppDriver.toastText())
        // The unticked box must only raise the toast: no screen may start.
        assertNull(shadowOf(guide).nextStartedActivity)
    }

    @Test
    fun registeredPhoneLogsInWithSmsCodeAndWrongCodeIsRefused() {
        val server = AppDriver.backend()
        // Adds a user who has finished registration, so this phone counts as registered and leads
        // to the code-login screen.
        server.addCompletedUser("13800000001", "secret1", "Male", "老王", 110100000000L)
        val captcha = enterPhone("13800000001", CaptchaLoginActivityV2::class.java)
        assertTrue(AppDriver.texts(captcha).any { it.contains("0001") })
        click(captcha, R.id.tv_get_captcha)
        AppDriver.waitFor { server.lastSmsCode("13800000001") != null }
        val code = server.lastSmsCode("13800000001")!!

        // Chooses a code that always differs from the real one: 111111 when the real code is
        // 000000, and 000000 otherwise.
        captcha.findViewById<EditText>(R.id.et_captcha)!!.setText(if (code == "000000") "111111" else "000000")
        click(captcha, R.id.sbt_next)
        AppDriver.waitFor { AppDriver.toastText() == "验证码错误" }
        // A refused code must leave no cached user behind.
        assertNull(ZJCacheUtils.user)

        captcha.findViewById<EditText>(R.id.et_captcha)!!.setText(code)
        // Granted just before the click that opens MainActivityV2.
        allowLocation()
        click(captcha, R.id.sbt_next)
        AppDriver.next(captcha, MainActivityV2::class.java)
        assertEquals("13800000001", ZJCacheUtils.user!!.mobile)
        // The login is counted only once the platform string the server stored for this phone
        // contains "/Android ", slash and trailing space included.
        AppDriver.waitFor { server.lastPlatform("13800000001")?.contains("/Android ") == true }
    }

    @Test
    fun newPhoneRegistersWithCodeAndPassword() {
        val server = AppDriver.backend()
        val register = enterPhone("13900000002", RegisterActivityV2::class.java)
        click(register, R.id.tv_get_captcha)
        AppDriver.waitFor { server.lastSmsCode("13900000002") != null }
        register.findViewById<EditText>(R.id.et_captcha)!!.setText(server.lastSmsCode("13900000002"))
        // Six characters, typed together with the server's real code.
        register.findViewById<EditText>(R.id.et_password)!!.setText("secret")
        click(register, R.id.sbt_next)
        AppDriver.next(register, RegisterGenderActivity::class.java)
        // After the password step, the server's registration step and the app's cache must both
        // show that registration is still in progress.
        assertEquals("select_gender", server.registrationStep("13900000002"))
        assertTrue(LoginCacheUtil.isRegisterProcess())
    }

    @Test
    fun getCodeCanBeTappedAgainOnceItsRequestFails() {
        val server = AppDriver.backend()
        // One registered number and one new number reach their two screens from the same phone
        // screen.
        server.addCompletedUser("13800000001", "secret1", "Male", "老王", 110100000000L)
        val login = phoneScreen()
        val screens = listOf(enterPhone("13800000001", CaptchaLoginActivityV2::class.java, login),
            enterPhone("13900000002", RegisterActivityV2::class.java, login))
        // Stopping the backend makes every following get-code request fail.
        AppDriver.stopBackend()
        for (screen in screens) {
            click(screen, R.id.tv_get_captcha)
            // Each screen passes only once its get-code button is enabled again after the failed
            // request.
            AppDriver.waitFor { screen.findViewById<TextView>(R.id.tv_get_captcha)!!.isEnabled }
        }
    }

    @Test
    fun resumedRegistrationPicksGender() {
        val server = AppDriver.backend()
        // No sex is passed, so the account resumes at gender selection.
        midRegistration(server, "13900000003", "select_gender")
        val gender = AppDriver.next(AppDriver.launch(), RegisterGenderActivity::class.java)
        click(gender, R.id.next)
        AppDriver.waitFor { true }
        // Tapping next with no gender chosen must not start anything.
        assertNull(shadowOf(gender).nextStartedActivity)

        // A bare tap is enough here because the female view has not been tapped before.
        AppDriver.tap(gender.findViewById<android.view.View>(R.id.female)!!)
        click(gender, R.id.next)
        val profile = AppDriver.next(gender, EditUserProfileActivity::class.java)
        // The profile screen must be told it was opened from registration.
        assertTrue(profile.intent.getBooleanExtra("from_register", false))
        assertEquals("perfect_info", server.registrationStep("13900000003"))
        // The server stores the chosen gender as Female and has moved the step on to perfect_info.
        assertEquals("Female", server.user("13900000003")["sex"].asString)
    }

    @Test
    fun profileWithAvatarCompletesRegistrationAndGreetsRecommendedUsers() {
        val server = AppDriver.backend()
        // The returned values are compared later with the server's record of whom the new user
        // greeted.
        val her1 = server.addCompletedUser("13700000001", "secret1", "Female", "小红", 110100000000L)
        val her2 = server.addCompletedUser("13700000002", "secret1", "Female", "小芳", 110100000000L)
        // The gender is already set on the server, so the launch resumes straight at the profile
        // step.
        midRegistration(server, "13900000004", "perfect_info", sex = "0")
        val profile = AppDriver.next(AppDriver.launch(), EditUserProfileActivity::class.java)
        // Waits until the view model reports that it can set up its listeners before any submit is
        // attempted.
        AppDriver.waitFor { profile.mVm.canInitListener.value == true }
        // Each submit waits out the click guard, taps the toolbar command, then lets the resulting
        // toast appear; it is reused for all three submits.
        val submit = { Thread.sleep(550); AppDriver.tap(profile.findViewById<ToolbarLayout>(R.id.toolbarLayout)!!.commandText); AppDriver.waitFor { true } }

        submit()
        // The first submit is refused because no avatar has been chosen.
        assertEquals("请选择头像", AppDriver.toastText())

        // The avatar: camera/album sheet → PictureSelector, whose result listener gets the picked file.
        shadowOf(profile.application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Opens the camera/album sheet; the storage and camera grants above let its choice go
        // ahead.
        click(profile, R.id.avatarLayout)
        AppDriver.waitFor { AppDriver.latestDialog() != null }
        val actions = AppDriver.latestDialog()!!.findViewById<RecyclerView>(R.id.actionList)!!
        // The sheet entry at position 1 is the one that must start an activity from the
        // com.luck.picture package, as checked two lines down.
        AppDriver.tap(actions.findViewHolderForAdapterPosition(1)!!.itemView)
        AppDriver.waitFor { shadowOf(profile).peekNextStartedActivity() != null }
        assertTrue(shadowOf(profile).nextStartedActivity.component!!.className.startsWith("com.luck.picture"))
        // These bytes are what the server's copy of the avatar is later compared against, byte for
        // byte.
        val picked = File(profile.cacheDir, "avatar.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
        // Calls the picker's static result listener directly, as the picker would on return; both
        // path and androidQToPath point at the file.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { path = picked.path; androidQToPath = picked.path }))
        // The view model now holds the picked file's path as the local avatar.
        assertEquals(picked.path, profile.mVm.avatarLocal.value)

        submit()
        assertEquals("请填写昵称", AppDriver.toastText())
        profile.findViewById<EditText>(R.id.nickName)!!.setText("阿强")
        // Each row opens a picker dialog whose confirm button accepts what it shows, which fills
        // every remaining field before the last submit.
        for (id in intArrayOf(R.id.location, R.id.birthday, R.id.jobTitle, R.id.appearanceTitle, R.id.annualIncomeTitle, R.id.educationTitle)) {
            click(profile, id)
            AppDriver.tap(AppDriver.latestDialog()!!.findViewById<android.view.View>(R.id.btn_confirm)!!)
        }
        submit()
        val greeting = AppDriver.next(profile, GreetingActivity::class.java)
        val me = server.user("13900000004")
        // An empty step means the server considers registration finished.
        assertEquals("", server.registrationStep("13900000004"))
        assertEquals("阿强", me["nickName"].asString)
        val cover = me["cover"].asString
        // The server path is the cover URL minus the base URL, and its bytes must equal the picked
        // file's bytes.
        assertArrayEquals(picked.readBytes(), server.file(cover.substringAfter(server.baseUrl())))
        assertFalse(LoginCacheUtil.isRegisterProcess())

        // Both recommended users are listed, and the button counts 2 selected.
        assertTrue(AppDriver.texts(greeting).containsAll(listOf("小红", "小芳", "打个招呼（已选2）")))
        allowLocation()
        click(greeting, R.id.sbt_next)
        AppDriver.next(greeting, MainActivityV2::class.java)
        // Comparing sets ignores the order and any repeats in the server's greeting list.
        assertEquals(setOf(her1, her2), server.greetingsFrom(me["id"].asLong).toSet())
    }

    @Test
    fun disabledAccountIsLoggedOutToThePhoneScreen() {
        val server = AppDriver.backend()
        // Signs the phone in before the launch, so the app starts already logged in.
        AppDriver.signedIn(server, "13800000005")
        // Disables the account on the server with the message the app is expected to display.
        server.disableAccount("13800000005", "账号违规，已被封禁")
        val main = AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
        AppDriver.waitFor { AppDriver.texts(main).contains("账号违规，已被封禁") }
        // The cached user is already cleared while the message is still showing, before it is
        // confirmed.
        assertNull(ZJCacheUtils.user)
        AppDriver.tap(AppDriver.latestDialog()!!.findViewById<android.view.View>(R.id.sbt_confirm)!!)
        // Confirming the message sends the user to the phone screen.
        AppDriver.next(main, LoginPhoneActivityV2::class.java)
    }
}
