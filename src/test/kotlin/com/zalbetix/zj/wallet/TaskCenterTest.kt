package com.zalbetix.zj.wallet

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zalbetix.zj.AppDriver
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.ui.tasks.MyTaskCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class TaskCenterTest {
    @After
    fun tearDown() = AppDriver.stopBackend()

    @Test
    fun dailySignInIsDoneThenItsAwardRaisesTheRate() {
        val server = AppDriver.backend()
        AppDriver.signedIn(server, "13600000001", "Male", "任务达人")
        val main = AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
        // the main screen asks for the day's sign-in
        AppDriver.waitFor { AppDriver.latestDialog()?.findViewById<View>(R.id.btnSignIn) != null }
        AppDriver.latestDialog()!!.findViewById<View>(R.id.btnSignIn)!!.performClick()
        AppDriver.waitFor { AppDriver.toastText() == "签到成功！" }
        assertEquals(1, com.google.gson.JsonParser.parseString(
            AppDriver.api(server, "13600000001", "GET", "Task/IsDailyCheckIn")).asJsonObject.getAsJsonObject("data").get("status").asInt)

        // nothing in the app opens the task centre (see the report): opened as its caller would
        val tasks = Robolectric.buildActivity(MyTaskCenterActivity::class.java, Intent(main, MyTaskCenterActivity::class.java)).setup().get()
        AppDriver.waitFor { "0.0%" in AppDriver.texts(tasks) || "0%" in AppDriver.texts(tasks) }
        val rateBefore = tasks.findViewById<TextView>(R.id.currentRateUpwardText)!!.text.toString()
        tasks.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_contentPanel)!!.currentItem = 1
        AppDriver.waitFor { AppDriver.viewWithText(tasks.window.decorView, "签到（1/1）") != null }
        val row = AppDriver.rowOf(AppDriver.viewWithText(tasks.window.decorView, "签到（1/1）")!!)
        val action = row.findViewById<TextView>(R.id.actionButton)!!
        assertEquals("领取", action.text.toString())
        Thread.sleep(600)
        action.performClick()
        AppDriver.waitFor {
            AppDriver.rowOf(AppDriver.viewWithText(tasks.window.decorView, "签到（1/1）")!!)
                .findViewById<TextView>(R.id.actionButton)!!.text.toString() == "已完成"
        }
        AppDriver.waitFor { tasks.findViewById<TextView>(R.id.currentRateUpwardText)!!.text.toString() != rateBefore }
        assertEquals("0.1%", tasks.findViewById<TextView>(R.id.currentRateUpwardText)!!.text.toString())
    }
}
