/*
 * Checks the signed-in user's own profile screen end to end. Each test starts a fresh stub
 * backend, signs in a male user with a fixed nickname, opens his profile from the main screen, and
 * then edits or uploads something. Results are checked on both sides: in the server's stored user
 * record or photo list, and in the profile's views. Picked images never pass through the real
 * picker. Once its activity has been started, the test hands a LocalMedia for a cache-directory
 * file straight to PictureSelectionConfig.listener.
 */
package com.zalbetix.zj.profile

import android.Manifest
import android.widget.EditText
import android.widget.TextView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.zalbetix.zj.AppDriver
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.ui.personal.MyProfileActivityV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyProfileTest {
    @After
    fun tearDown() = AppDriver.stopBackend()

    /**
     * Set only by openMyProfile, so a test must open the profile before it touches server.
     */
    private lateinit var server: stubs.server.BackendServer

    private fun openMyProfile(phone: String): MyProfileActivityV2 {
        server = AppDriver.backend()
        AppDriver.signedIn(server, phone, "Male", "阿杰")
        val main = AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
        val profile = AppDriver.myProfile(main)
        // Waiting for the nickname means the profile shows the signed-in user before any test taps
        // on it.
        AppDriver.waitFor { "阿杰" in AppDriver.texts(profile) }
        return profile
    }

    @Test
    fun myProfileShowsMeAndSavesANewSignature() {
        val profile = openMyProfile("13800000001")
        AppDriver.tap(profile.findViewById<TextView>(R.id.tv_signature)!!)
        // The tap must open a CommentInputDialog; that newest dialog is then used for input and
        // send.
        AppDriver.waitFor { AppDriver.latestDialog() is com.zalbetix.zj.view.CommentInputDialog }
        val dialog = AppDriver.latestDialog()!!
        dialog.findViewById<EditText>(R.id.commentInput)!!.setText("周末爬山")
        AppDriver.tap(dialog.findViewById<TextView>(R.id.sendButton)!!)
        AppDriver.waitFor { profile.findViewById<TextView>(R.id.tv_signature)!!.text.toString() == "周末爬山" }
        // The backend keeps the signature under the saySomething field.
        assertEquals("周末爬山", server.user("13800000001").get("saySomething").asString)
    }

    @Test
    fun scrolledUpHeaderStopsBelowTheToolbar() {
        // There is no assertion here. The test passes or fails on what collapseHeaderAndOpenPhotos
        // does with the profile and its toolbar layout.
        openMyProfile("13800000005").let { AppDriver.collapseHeaderAndOpenPhotos(it, it.dataBinding.toolbarLayout) }
    }

    @Test
    fun pickedPictureBecomesTheAvatar() {
        val profile = openMyProfile("13800000002")
        // Granted before the tap, so any check for these permissions on the way to the camera or
        // album finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppDriver.tap(profile.findViewById<android.view.View>(R.id.civ_user)!!)
        AppDriver.waitFor { "从手机相册选择" in AppDriver.texts(profile) }
        // the sheet's album action opens the picker, which hands its pick to the listener it was given
        AppDriver.tap(AppDriver.viewWithText(AppDriver.latestDialog()!!.window!!.decorView, "从手机相册选择")!!)
        // Waiting for the picker's start puts the direct listener call after the picker was
        // launched.
        AppDriver.waitFor { shadowOf(profile).nextStartedActivity != null }
        val bytes = byteArrayOf(1, 2, 3, 4)
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "avatar.jpg").apply { writeBytes(bytes) }
        // Every path field points at the same file and isCompressed is true. Whichever path the
        // app reads for the upload, it gets these four bytes.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { path = picture.path; androidQToPath = picture.path; compressPath = picture.path; isCompressed = true }))
        AppDriver.waitFor { server.user("13800000002").get("cover").asString.contains("Android_Photo_") }
        val cover = server.user("13800000002").get("cover").asString
        // The cover URL maps to the server's file key: for example ".../files/x.jpg" becomes
        // "files/x.jpg". That file's contents must equal the four bytes written.
        assertTrue(server.file("files/" + cover.substringAfter("/files/"))!!.contentEquals(bytes))
    }

    @Test
    fun editedNickNameIsSavedAndShown() {
        val profile = openMyProfile("13800000003")
        AppDriver.tap(profile.findViewById<android.view.View>(R.id.ll_edit_profile)!!)
        val edit = AppDriver.next(profile, com.zalbetix.zj.ui.personal.EditUserProfileActivity::class.java)
        // Typing waits until no dialog is showing over the edit screen.
        AppDriver.waitFor { AppDriver.latestDialog() == null }
        edit.findViewById<EditText>(R.id.nickName)!!.setText("杰哥")
        // command_text saves. The server must store the new nickName, and then the profile
        // underneath must show it too.
        AppDriver.tap(edit.findViewById<android.view.View>(R.id.command_text)!!)
        AppDriver.waitFor { server.user("13800000003").get("nickName").asString == "杰哥" }
        AppDriver.waitFor { "杰哥" in AppDriver.texts(profile) }
    }

    @Test
    fun addedPhotoIsPublishedThenDeletedAfterConfirming() {
        val profile = openMyProfile("13800000004")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The photo grid lives in UserPhotoFragment inside the profile, so its views are searched
        // in that fragment's view.
        val photos = profile.supportFragmentManager.fragments.first { it is com.zalbetix.zj.ui.personal.UserPhotoFragment }.requireView()
        AppDriver.waitFor { photos.findViewById<android.view.View>(R.id.sbt_bg) != null }
        AppDriver.tap(photos.findViewById<android.view.View>(R.id.sbt_bg)!!)
        AppDriver.waitFor { shadowOf(profile).nextStartedActivity != null }
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        // A real 40 by 40 PNG is written with ImageIO here, unlike the raw bytes used for the
        // avatar.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture)
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { path = picture.path; androidQToPath = picture.path; compressPath = picture.path; isCompressed = true }))
        AppDriver.waitFor { server.photos("13800000004").size == 1 }
        // The delete icon is waited for, since it appears only once the uploaded photo is in the
        // grid.
        AppDriver.waitFor { photos.findViewById<android.view.View>(R.id.iv_delete) != null }
        AppDriver.tap(photos.findViewById<android.view.View>(R.id.iv_delete)!!)
        AppDriver.waitFor { "你确认删除么？" in AppDriver.texts(profile) }
        // sbt_right confirms the "你确认删除么？" dialog, and only then must the server's photo list
        // become empty.
        AppDriver.tap(AppDriver.latestDialog()!!.findViewById<android.view.View>(R.id.sbt_right)!!)
        AppDriver.waitFor { server.photos("13800000004").isEmpty() }
    }
}
