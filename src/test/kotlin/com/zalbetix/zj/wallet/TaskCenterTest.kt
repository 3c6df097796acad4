/*
 * Drives the task centre end to end under Robolectric against a stub backend started for each
 * test: a user is signed in, the app is launched and the screens are walked by taps until the
 * backend and the screen both show the effect. Each test builds its own signed-in user, so the
 * tests share nothing but AppDriver. The private helpers must run in order: openTaskCenter returns
 * the screen that tapTask and claim then act on. claim relies on the rate reading 0.0% at first,
 * as openTaskCenter checks.
 */
package com.zalbetix.zj.wallet

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.zalbetix.zj.AppDriver
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.ui.WebViewActivity
import com.zalbetix.zj.ui.personal.InviteActivityV2
import com.zalbetix.zj.ui.tasks.MyTaskCenterActivity
import online.fenvavel.framework.view.ToolbarLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pictures: the QR code is read back and the card saved as an image
class TaskCenterTest {
    /**
     * Stops the backend that AppDriver.backend() started in the test, so every test begins with a
     * new one.
     */
    @After
    fun tearDown() = AppDriver.stopBackend()

    /** From the main screen through one's profile to the task centre, its rate loaded. */
    private fun openTaskCenter(main: MainActivityV2, nick: String): MyTaskCenterActivity {
        val profile = AppDriver.myProfile(main)
        // The nickname appears only once the profile has loaded the user; tapping before that
        // could hit a screen that is not ready.
        AppDriver.waitFor { nick in AppDriver.texts(profile) }
        AppDriver.tap(profile.findViewById(R.id.tv_task_center)!!)
        val tasks = AppDriver.next(profile, MyTaskCenterActivity::class.java)
        // A new user's rate reads 0.0%, and claim checks the rate that follows from it.
        AppDriver.waitFor { "0.0%" in AppDriver.texts(tasks) }
        // At a width of 360dp both rate texts must still get a width above zero; the message names
        // the view's resource entry.
        for (id in intArrayOf(R.id.todayRateUpwardText, R.id.currentRateUpwardText))
            assertTrue("rate ${tasks.resources.getResourceEntryName(id)} has no room", tasks.findViewById<View>(id)!!.width > 0)
        assertTrue(AppDriver.texts(tasks).containsAll(listOf("今日提纯率", "当前提纯率")))
        return tasks
    }

    /** Taps the tab titled [title], then the action button of the task row titled [row]. */
    private fun tapTask(tasks: MyTaskCenterActivity, title: String, row: String, action: String) {
        // The click is taken by the tab's container, not by the title text, so the tap goes to the
        // text's parent.
        AppDriver.tap(AppDriver.viewWithText(tasks.window.decorView, title)!!.parent as View)
        // a tab reloads its list when shown: let that land before tapping a row
        val settled = System.currentTimeMillis() + 1000
        // Waits at least 1000 ms even when the row is already on screen, so the row found belongs
        // to the reloaded list.
        AppDriver.waitFor { System.currentTimeMillis() > settled && AppDriver.viewWithText(tasks.window.decorView, row) != null }
        val button = AppDriver.rowOf(AppDriver.viewWithText(tasks.window.decorView, row)!!).findViewById<TextView>(R.id.actionButton)!!
        // The label is checked before tapping, so a task in the wrong state fails here rather than
        // later.
        assertEquals(action, button.text.toString())
        AppDriver.tap(button)
    }

    /** Claims the finished task [row] of the daily tab: it turns to 已完成 and the rate shown becomes [rate]. */
    private fun claim(tasks: MyTaskCenterActivity, row: String, rate: String) {
        tapTask(tasks, "每日任务", row, "领取")
        // The row is looked up again on each poll, since a reload can replace its views.
        AppDriver.waitFor {
            AppDriver.rowOf(AppDriver.viewWithText(tasks.window.decorView, row)!!)
                .findViewById<TextView>(R.id.actionButton)!!.text.toString() == "已完成"
        }
        // Worked number: a new user at 0.0% who claims the sign-in reads 0.1%.
        AppDriver.waitFor { tasks.findViewById<TextView>(R.id.currentRateUpwardText)!!.text.toString() == rate }
    }

    @Test
    fun dailySignInIsDoneThenItsAwardRaisesTheRate() {
        val server = AppDriver.backend()
        // Creates the user on the backend and signs it in before launch, so the app opens on the
        // main screen.
        AppDriver.signedIn(server, "13600000001", "Male", "任务达人")
        val main = AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
        // the main screen asks for the day's sign-in
        AppDriver.waitFor { AppDriver.latestDialog()?.findViewById<View>(R.id.btnSignIn) != null }
        AppDriver.tap(AppDriver.latestDialog()!!.findViewById<View>(R.id.btnSignIn)!!)
        AppDriver.waitFor { AppDriver.toastText() == "签到成功！" }
        // The app's toast alone is not trusted: the backend's daily check-in status must read 1 as
        // well.
        assertEquals(1, com.google.gson.JsonParser.parseString(
            AppDriver.api(server, "13600000001", "GET", "Task/IsDailyCheckIn")).asJsonObject.getAsJsonObject("data").get("status").asInt)

        claim(openTaskCenter(main, "任务达人"), "签到（1/1）", "0.1%")
    }

    @Test
    fun invitingFromAPromotionTaskSharesTheLinkAndThatCompletesTheShareTask() {
        val server = AppDriver.backend()
        // The returned user gives both the invite number and the phone number used later for the
        // API call.
        val me = AppDriver.signedIn(server, "13600000002", "Male", "邀请达人")
        val tasks = openTaskCenter(AppDriver.next(AppDriver.launch(), MainActivityV2::class.java), "邀请达人")
        tapTask(tasks, "特别任务", "邀请男用户注册（0/不限）", "去完成")
        val invite = AppDriver.next(tasks, InviteActivityV2::class.java)
        // The expected link is the app's API base URL followed by the share path and this user's
        // invite number.
        val link = "${HLApplication.instance.serverApiUrlV2}DisplayApi/Share/Invite?number=${me.inviteNumber}"

        // the card's QR code carries the invite link
        val barCode = invite.findViewById<ImageView>(R.id.barCode)!!
        AppDriver.waitFor { barCode.drawable is BitmapDrawable }
        val qr = (barCode.drawable as BitmapDrawable).bitmap
        // getPixels fills the array row by row with ARGB values, using the width as the stride,
        // which is the layout RGBLuminanceSource reads.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // a generated, unrotated code: read as such (the detector misreads some with the app's 1-module margin)
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true))
        assertEquals(link, read.text)

        // Copying puts only the invite number on the clipboard, not the whole link.
        AppDriver.tap(invite.findViewById(R.id.sbt_copy)!!)
        AppDriver.waitFor { AppDriver.toastText() == "复制成功" }
        val clipboard = invite.getSystemService(ClipboardManager::class.java)
        assertEquals(me.inviteNumber, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // saving the card, storage allowed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With storage granted just before, saving the card must end in its success toast.
        AppDriver.tap(invite.findViewById(R.id.command_text)!!)
        AppDriver.waitFor { AppDriver.toastText() == "保存成功" }

        // QQ is installed: sharing hands it the link
        shadowOf(invite.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        AppDriver.tap(invite.findViewById(R.id.btnShareToQQ)!!)
        val send = shadowOf(invite).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("com.tencent.mobileqq", send.`package`)
        // The shared text may carry words before the link, so only its end is compared.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))
        // the backend holds the share: today's share task (id 10) is finished
        AppDriver.waitFor {
            com.google.gson.JsonParser.parseString(AppDriver.api(server, me.mobile, "POST", "Task/MyDailyTasks", "{}")).asJsonObject
                .getAsJsonArray("data").map { it.asJsonObject }.single { it.get("id").asInt == 10 }.get("isCompleted").asInt == 1
        }

        // The back button must finish the invite screen and return to the same task centre
        // instance, which claim reuses.
        AppDriver.tap(invite.findViewById(R.id.back)!!)
        assertTrue(invite.isFinishing)
        // The share award lifts the rate from 0.0% to 0.2%.
        claim(tasks, "分享（1/1）", "0.2%")
    }

    @Test
    fun theHelpCommandOpensTheTaskCentresQuestions() {
        val server = AppDriver.backend()
        AppDriver.signedIn(server, "13600000003", "Male", "任务新人")
        val tasks = openTaskCenter(AppDriver.next(AppDriver.launch(), MainActivityV2::class.java), "任务新人")
        // The toolbar's command text is the help entry; the FAQ page opens in the app's WebView
        // screen, with its address in the "url" extra.
        AppDriver.tap(tasks.findViewById<ToolbarLayout>(R.id.toolbar_layout)!!.commandText)
        val page = AppDriver.next(tasks, WebViewActivity::class.java)
        assertTrue(page.intent.getStringExtra("url")!!.endsWith("Html/Document/TaskCenter-FAQ.html"))
    }
}
