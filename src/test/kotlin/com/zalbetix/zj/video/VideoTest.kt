/*
 * Drives the app end to end under Robolectric against a stub backend that each test starts and
 * tearDown stops. The tests cover publishing a clip and watching, liking and following it from a
 * second account, running out of the daily watch quota, making a video private and deleting it,
 * and the certification steps. Recording is expected to fail with a licence toast, so the tests
 * write their own clip and cover files into the cache dir and pass them on as the recorder would:
 * through an intent, an activity result, or the upload-and-publish calls in publishOverApi.
 * Assertions check both the screens and the stub server's stored state.
 */
package com.zalbetix.zj.video

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.halingoo.halingooapp.video.MyVideoRecordActivity
import com.zalbetix.zj.AppDriver
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.ui.personal.UserVideoDetailActivity
import com.zalbetix.zj.ui.video.VideoListFragmentV2
import com.zalbetix.zj.ui.videovalidation.VideoValidationActivity
import com.zalbetix.zj.ui.videovalidation.VideoValidationRecordActivity
import com.zalbetix.zj.ui.zone.publish.PublishVideoActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.server.BackendServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class VideoTest {
    /**
     * Runs after every test, so each test has to start its own backend with AppDriver.backend()
     * before signing anyone in.
     */
    @After
    fun tearDown() = AppDriver.stopBackend()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Takes the first matching view that is actually shown, or null if none is, so callers can
     * wait for a view to appear or, as with the cover, to disappear.
     */
    private fun view(a: Activity, id: Int): View? = AppDriver.views(a.window.decorView, id).firstOrNull { it.isShown }

    /**
     * Granted on the shadow application before any record screen is opened.
     */
    private fun grantRecording() = shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    /** A "recorded" clip and its cover, as the recorder would leave them. */
    private fun clip(name: String, seed: Int): Pair<File, File> {
        // Byte i is (i * seed) truncated to a byte, so seed 7 gives 0, 7, 14, … and different
        // seeds give different contents and MD5s; a repeated name overwrites the earlier file.
        val video = File(app.cacheDir, "$name.mp4").apply { writeBytes(ByteArray(4096) { (it * seed).toByte() }) }
        // The cover is 512 bytes of (i + seed), so seed 3 starts 3, 4, 5, ….
        val cover = File(app.cacheDir, "$name.jpg").apply { writeBytes(ByteArray(512) { (it + seed).toByte() }) }
        return video to cover
    }

    /**
     * Sends one request with the given Authorization header and adds a JSON body only when body is
     * non-null. A status of 400 or above makes inputStream throw, so any failing call fails the
     * test.
     */
    private fun http(method: String, url: String, body: ByteArray?, auth: String): String {
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", auth)
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body) }
        }
        return c.inputStream.use { String(it.readBytes()) }
    }

    /** Setup: [phone] (signed in just for this) uploads a clip and publishes it over the API, as PublishVideoActivity does. */
    private fun publishOverApi(server: BackendServer, phone: String, sex: String, nick: String, text: String) {
        // Signing in here replaces the cached authorization, so callers sign in again afterwards
        // as whoever should drive the UI.
        AppDriver.signedIn(server, phone, sex, nick)
        val auth = ZJCacheUtils.authorization
        val gson = com.google.gson.JsonParser()
        val sig = gson.parse(http("GET", server.baseUrl() + "Video/GetUploadSignature", null, auth)).asJsonObject["data"].asString
        // The seed is the char code of the phone's last digit ('1' gives 49), so each author's
        // clip has its own bytes and MD5.
        val (video, cover) = clip("api$phone", phone.last().code)
        // The lowercase hex MD5 (32 characters) serves both as videoId and as the folder in the
        // upload path.
        val md5 = MessageDigest.getInstance("MD5").digest(video.readBytes()).joinToString("") { "%02x".format(it) }
        fun put(f: File) = gson.parse(http("PUT", server.baseUrl() + "files/vod/$md5/${f.name}?signature=" + URLEncoder.encode(sig, "UTF-8"),
            f.readBytes(), auth)).asJsonObject["data"].asJsonObject["url"].asString
        val body = com.google.gson.JsonObject().apply {
            // The video is uploaded before the cover because put runs in the order these
            // properties are added.
            addProperty("videoUrl", put(video)); addProperty("videoId", md5); addProperty("coverUrl", put(cover))
            // shareTo "2" is the value the owner test sees as visible to everyone before toggling
            // it to 1.
            addProperty("location", ""); addProperty("shareTo", "2"); addProperty("saySomething", text)
        }
        http("POST", server.baseUrl() + "Video/Publish", body.toString().toByteArray(), auth)
    }

    /**
     * The shadow player has to know a data source before it can prepare it, so the URL is
     * registered with a 5000 ms duration and no preparation delay before the feed opens.
     */
    private fun playable(url: String) =
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(5000, 0))

    /** Publishing, then the like and follow: recording is refused (no LiteAV licence), the recorded file is published and plays in another user's feed. */
    @Test
    fun recordingIsRefusedThenAPublishedVideoPlaysInAnotherFeedAndIsLikedAndFollowed() {
        val server = AppDriver.backend()
        grantRecording()
        val author = AppDriver.signedIn(server, "13800000001", "Female", "小影")
        val main = AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
        val profile = AppDriver.myProfile(main)
        // the video tab's add cell (the photo tab beside it has one too, and may load first)
        val videos = profile.supportFragmentManager.fragments.first { it is com.zalbetix.zj.ui.personal.UserVideoFragment }.requireView()
        AppDriver.waitFor { videos.findViewById<View>(R.id.sbt_bg) != null }
        AppDriver.tap(videos.findViewById(R.id.sbt_bg)!!)
        val recorder = AppDriver.next(profile, MyVideoRecordActivity::class.java)
        // The failure message is the list of screen texts, so a missing button shows what was on
        // screen instead.
        AppDriver.texts(recorder).let { assertTrue(it.toString(), "录制" in it) }
        // The record button has no id, so it is found as the TextView with that exact text;
        // first() throws if there is none.
        AppDriver.tap(AppDriver.views(recorder.window.decorView, View.NO_ID).first { it is TextView && it.text == "录制" })
        AppDriver.waitFor { AppDriver.toastText() == "licence校验失败" }

        // What the record screen hands on once it has a recording.
        val (video, cover) = clip("rec", 7)
        // Built directly because recording never succeeds; setup() takes the activity through
        // create, start and resume.
        val intent = Intent(recorder, PublishVideoActivity::class.java)
            .putExtra(PublishVideoActivity.VIDEO_PATH, video.path).putExtra(PublishVideoActivity.VIDEO_THUMBNAIL, cover.path)
        val publish = Robolectric.buildActivity(PublishVideoActivity::class.java, intent).setup().get()
        publish.findViewById<EditText>(R.id.et_content)!!.setText("第一条视频")
        AppDriver.tap(publish.findViewById<View>(R.id.sbt_publish)!!)
        AppDriver.waitFor { publish.isFinishing }
        // single() also asserts that exactly one video was stored for the author.
        val published = server.videos("13800000001").single()
        assertEquals("第一条视频", published["saySomething"].asString)
        // Turns the full URL into the server's file key, for example ".../files/vod/abc/rec.mp4"
        // into "files/vod/abc/rec.mp4".
        val path = published["videoUrl"].asString.substringAfter("/files/").let { "files/$it" }
        // Byte equality shows the upload carried the recorded file unchanged.
        assertArrayEquals(video.readBytes(), server.file(path))

        // Switches to a second account; author is kept for its id in the follow check and on the
        // profile page.
        val viewer = AppDriver.signedIn(server, "13800000002", "Male", "阿明")
        playable(published["videoUrl"].asString)
        val feedMain = AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
        AppDriver.tap(view(feedMain, R.id.tab_video)!!)
        AppDriver.waitFor { (view(feedMain, R.id.nick_name) as TextView?)?.text == "小影" }
        assertTrue(AppDriver.texts(feedMain).contains("第一条视频"))
        AppDriver.waitFor { view(feedMain, R.id.player_iv_cover) == null }   // playing: the cover is gone
        // a short drag that the list snaps back from keeps the video playing
        val list = view(feedMain, R.id.video_list) as RecyclerView
        // Position 0 is the video on screen; the cast fails if the adapter makes a different
        // holder.
        val player = (list.findViewHolderForAdapterPosition(0) as VideoListFragmentV2.VideoViewHolder).txVodPlayer
        assertTrue(player.isPlaying)
        val (x, y) = list.width / 2f to list.height / 2f
        // A 40 px upward drag (y minus dy) that holds still from 100 ms to 1000 ms and is released
        // where it stopped.
        for ((t, action, dy) in listOf(Triple(0L, MotionEvent.ACTION_DOWN, 0f), Triple(100L, MotionEvent.ACTION_MOVE, 40f),
                Triple(1000L, MotionEvent.ACTION_MOVE, 40f), Triple(1000L, MotionEvent.ACTION_UP, 40f)))
            // Down time 0 and event time t, so all four events belong to one gesture.
            list.dispatchTouchEvent(MotionEvent.obtain(0, t, action, x, y - dy, 0))
        // Waits for the snap-back to settle, so the check that follows sees the final state and
        // not one mid-scroll.
        AppDriver.waitFor { list.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        assertTrue(player.isPlaying)
        AppDriver.tap(view(feedMain, R.id.iv_like_status)!!)
        AppDriver.tap(view(feedMain, R.id.iv_follow_status)!!)
        // Waits until both the follow and one like reach the server, in whichever order they
        // arrive.
        AppDriver.waitFor { server.follows(viewer.id.toLong(), author.id.toLong()) && server.videos("13800000001")[0]["likeCount"].asInt == 1 }
        assertEquals("1", (view(feedMain, R.id.tv_like_count) as TextView).text)
        AppDriver.tap(view(feedMain, R.id.video_user_info)!!)
        val authorPage = AppDriver.next(feedMain, com.zalbetix.zj.ui.personal.UserProfileActivityV2::class.java)
        // Compared as strings because the type of the USER_ID extra is not fixed here.
        assertEquals(author.id.toString(), authorPage.intent.extras!!.get("USER_ID").toString())
    }

    /** A non-VIP who is not certified and has used up the day's videos gets the dialog that leads to certification. */
    @Test
    fun theWatchQuotaRunsOutAndTheDialogLeadsToCertification() {
        val server = AppDriver.backend()
        // Another account publishes first; the viewer then signs in and watches that video.
        publishOverApi(server, "13800000011", "Female", "小雪", "看海")
        playable(server.videos("13800000011")[0]["videoUrl"].asString)
        AppDriver.signedIn(server, "13800000012", "Male", "阿强")
        val main = AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
        AppDriver.tap(view(main, R.id.tab_video)!!)
        AppDriver.waitFor { (view(main, R.id.nick_name) as TextView?)?.text == "小雪" }
        // Counts every request ending in Video/TimesWatched that the server has received so far.
        fun asked() = server.requests().count { it.endsWith("Video/TimesWatched") }
        // Null until the latest dialog is the one carrying the certification button.
        fun tip() = AppDriver.latestDialog()?.findViewById<View>(R.id.sbt_video_cert)
        var taps = 0
        // Toggles play and pause until the quota dialog appears; check throws after 29 taps, so a
        // quota that never runs out ends the test.
        while (tip() == null) {
            check(++taps < 30) { "no dialog after $taps taps" }
            val before = asked()
            // The stop image is hidden while the video plays, so this tap will pause and the wait
            // ends at once.
            val pausing = AppDriver.views(main.window.decorView, R.id.img_stop).first().visibility != View.VISIBLE
            AppDriver.tap(AppDriver.views(main.window.decorView, R.id.re_stop).first())
            // Pausing asks nothing; playing asks the backend for the quota.
            AppDriver.waitFor { pausing || asked() > before || tip() != null }
        }
        assertTrue(AppDriver.texts(main).contains("今日观看次数已用完，完成视频认证或开通会员可观看更多视频"))
        AppDriver.tap(tip()!!)
        // next() fails unless the dialog's button started the certification screen.
        AppDriver.next(main, VideoValidationActivity::class.java)
    }

    /** The owner opens the video from the profile, makes it private, then deletes it. */
    @Test
    fun theOwnerMakesHerVideoPrivateAndDeletesIt() {
        val server = AppDriver.backend()
        // The same account publishes and then drives the UI, because only the owner sees the menu
        // used below.
        publishOverApi(server, "13800000021", "Female", "小云", "我的日常")
        AppDriver.signedIn(server, "13800000021", "Female", "小云")
        val main = AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
        val profile = AppDriver.myProfile(main)
        AppDriver.waitFor { view(profile, R.id.iv_delete) != null }
        // The tap goes to the row holding the delete icon, which opens the detail screen asserted
        // next.
        AppDriver.tap(AppDriver.rowOf(view(profile, R.id.iv_delete)!!))
        val detail = AppDriver.next(profile, UserVideoDetailActivity::class.java)
        assertTrue(AppDriver.texts(detail).contains("我的日常"))
        AppDriver.tap(detail.findViewById<View>(R.id.iv_video_menu)!!)
        val menu = AppDriver.latestDialog()!!.window!!.decorView
        // "2" from publishOverApi shows as visible to everyone before the toggle.
        assertEquals("所有可见", (AppDriver.views(menu, R.id.tvShareTo).single() as TextView).text)
        AppDriver.tap(AppDriver.views(menu, R.id.btnSetShareTo).single())
        // The server stores 1 after the toggle, and the reopened menu then reads as visible only
        // to the owner.
        AppDriver.waitFor { server.videos("13800000021")[0]["shareTo"].asInt == 1 }
        Thread.sleep(600)   // the menu button takes one tap in 500 ms
        AppDriver.waitFor { true }   // the app takes in the reply
        AppDriver.tap(detail.findViewById<View>(R.id.iv_video_menu)!!)
        val menu2 = AppDriver.latestDialog()!!.window!!.decorView
        assertEquals("仅自己可见", (AppDriver.views(menu2, R.id.tvShareTo).single() as TextView).text)
        AppDriver.tap(AppDriver.views(menu2, R.id.btnDelete).single())
        AppDriver.waitFor { detail.isFinishing }
        // The delete finishes the detail screen and also removes the video on the server.
        assertTrue(server.videos("13800000021").isEmpty())
    }

    /** Certification from the profile row; recording is refused (no licence), so step 3 gets the clip the record step would return. */
    @Test
    fun certificationGoesThroughItsStepsAndShowsUnderReviewOnTheProfile() {
        val server = AppDriver.backend()
        grantRecording()
        AppDriver.signedIn(server, "13800000031", "Female", "小月")
        val main = AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
        val profile = AppDriver.myProfile(main)
        AppDriver.waitFor { view(profile, R.id.ll_video_cert) != null && "小月" in AppDriver.texts(profile) }   // the tap needs the loaded profile
        AppDriver.tap(view(profile, R.id.ll_video_cert)!!)
        val cert = AppDriver.next(profile, VideoValidationActivity::class.java)
        // The first tap of btnStart leads to the photo step; a second tap, on the code step, opens
        // the recorder.
        AppDriver.tap(view(cert, R.id.btnStart)!!)
        AppDriver.waitFor { view(cert, R.id.btnChoosePhoto) != null }
        val (video, cover) = clip("cert", 3)
        // A 300-byte photo whose byte i is i truncated to a byte.
        val photo = File(app.cacheDir, "face.jpg").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        // What the photo picker writes back.
        androidx.lifecycle.ViewModelProviders.of(cert).get(com.zalbetix.zj.view_model.VideoValidationVM::class.java).avatarLocalPath.value = photo.path
        AppDriver.waitFor { view(cert, R.id.btnNext)!!.isEnabled }
        AppDriver.tap(view(cert, R.id.btnNext)!!)
        AppDriver.waitFor { view(cert, R.id.codeView) != null }
        // The code is read off the screen so the check below can require the recorder to show the
        // same code.
        val code = (view(cert, R.id.codeView) as TextView).text.toString()
        AppDriver.tap(view(cert, R.id.btnStart)!!)
        val recorder = AppDriver.next(cert, VideoValidationRecordActivity::class.java)
        assertTrue(AppDriver.texts(recorder).contains(code))
        AppDriver.tap(recorder.findViewById<View>(R.id.btnRecord)!!)
        AppDriver.waitFor { AppDriver.toastText() == "licence校验失败" }
        // Hands cert the result for the recorder's intent, with the clip under "path" and the
        // cover under "coverpath".
        shadowOf(cert).receiveResult(recorder.intent, Activity.RESULT_OK,
            Intent().putExtra("path", video.path).putExtra("coverpath", cover.path))
        AppDriver.waitFor { view(cert, R.id.btnSubmit) != null }
        AppDriver.tap(view(cert, R.id.btnSubmit)!!)
        AppDriver.waitFor { view(cert, R.id.btnBack) != null }
        // Once the submission is sent, the server's stored validation value for this phone must
        // read 0.
        assertEquals(0, server.videoValidation("13800000031"))
        // The profile activity is still alive below the certification screens and updates its own
        // text to the under-review string.
        AppDriver.waitFor { app.getString(R.string.under_review) in AppDriver.texts(profile) }
    }
}
