/*
 * Checks the first launch with nobody signed in. The launcher opens SplashActivity, which goes on
 * to the login/register guide with the privacy agreement showing, and the analytics setup logs no
 * missing-library message under its UMConfigure tag. tearDown stops the backend after every test.
 */
package com.zalbetix.zj

import com.zalbetix.zj.ui.SplashActivity
import com.zalbetix.zj.ui.register.LoginRegisterGuideActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = AppDriver.stopBackend()

    @Test
    fun firstRunWithNoUserReachesTheGuideWithThePrivacyDialog() {
        // A fresh server and no call to signedIn, so the app starts with no stored user.
        AppDriver.backend()
        val splash = AppDriver.launch()
        assertTrue(splash is SplashActivity)
        val guide = AppDriver.next(splash, LoginRegisterGuideActivity::class.java)
        // The privacy agreement is looked up by fragment tag, so this only holds while the guide
        // adds it under "PrivacyAgreement".
        assertTrue(guide.supportFragmentManager.findFragmentByTag("PrivacyAgreement") != null)
        // Umeng's SDK found its asms library (else it logs this, toasts it and stops initialising)
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").none { "asms" in it.msg })
    }
}
