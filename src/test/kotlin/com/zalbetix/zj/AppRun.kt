/*
 * Runs the app once from its launcher entry with a fresh backend at a fixed phone-sized
 * configuration. For each screen reached, it records the visible texts and a screenshot under
 * target/app-run/. record numbers the screens in the order they appear, and the run follows the
 * splash to the login/register guide.
 */
package com.zalbetix.zj

import com.zalbetix.zj.ui.register.LoginRegisterGuideActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * README's start command (mvn test -Dtest=AppRun): starts the backend stand-in and the app under Robolectric,
 * and writes what each screen shows to target/app-run/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {
    @Test
    fun run() {
        // Started before launch so the app's first requests find a server.
        AppDriver.backend()
        val out = File("target/app-run")
        var step = 0
        fun record(activity: android.app.Activity) {
            // The step number keeps the files in screen order, e.g. 1-SplashActivity then
            // 2-LoginRegisterGuideActivity.
            val name = "${++step}-${activity.javaClass.simpleName}"
            // Creates target/app-run on the first write; the text file opens with the activity's
            // class name.
            File(out, "$name.txt").apply { parentFile.mkdirs() }
                .writeText(activity.javaClass.name + "\n" + AppDriver.texts(activity).joinToString("\n") + "\n")
            AppDriver.screenshot(activity, File(out, "$name.png"))
            println("screen $name: ${AppDriver.texts(activity)}")
        }
        val splash = AppDriver.launch()
        record(splash)
        record(AppDriver.next(splash, LoginRegisterGuideActivity::class.java))
        AppDriver.stopBackend()
    }
}
