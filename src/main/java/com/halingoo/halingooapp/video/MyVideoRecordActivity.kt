/*
 * Runs permission check, camera preview, recording and hand-off in that order. onCreate builds the
 * views and asks for missing permissions. The preview then starts from onResume when everything is
 * already granted, or from onRequestPermissionsResult once the user grants it, and mStartPreview
 * keeps the two paths from starting it twice. The record button switches between startRecord and
 * stopRecord according to mRecording and mRecordedMs, which the progress callback keeps current.
 * onPause stops recording and preview so the next onResume starts fresh, and onDestroy detaches
 * the listener before releasing the recorder.
 */
package com.halingoo.halingooapp.video

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.ugc.TXRecordCommon
import com.tencent.ugc.TXUGCRecord
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.showToast
import com.zalbetix.zj.ui.zone.publish.PublishVideoActivity
import online.fenvavel.framework.activity.BaseActivity

/**
 * Records a short video with the camera and hands it to PublishVideoActivity (VIDEO_PATH and
 * VIDEO_THUMBNAIL). Extras: record_config_aspect_ratio (0 = 9:16, 1 = 3:4, 2 = 1:1) shapes the
 * preview, record_config_recommend_quality (0 low, 1 medium, 2 high) is the recording quality.
 * The screen is built in code: preview, cancel at the top left, recorded seconds at the top, and
 * one button at the bottom that starts the recording and, once the minimum length is reached,
 * finishes it.
 */
class MyVideoRecordActivity : BaseActivity(), TXRecordCommon.ITXVideoRecordListener {

    private lateinit var mTXCameraRecord: TXUGCRecord
    private lateinit var videoView: TXCloudVideoView
    private lateinit var tvProgress: TextView
    private lateinit var btnRecord: TextView
    /**
     * True only between a startRecord that returned 0 and the next stopRecord or non-null
     * onRecordComplete.
     */
    private var mRecording = false
    private var mStartPreview = false
    /**
     * Reset to 0 on each successful start so the minimum-length check never sees the previous
     * recording's progress.
     */
    private var mRecordedMs = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(buildContentView())
        mTXCameraRecord = TXUGCRecord.getInstance(applicationContext)
        // Passing true asks for missing permissions here; the return value is not needed because
        // onResume checks again.
        hasPermission(true)
    }

    private fun buildContentView(): View {
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)

        // The preview is as wide as the screen, with the height the aspect ratio asks for.
        val width = resources.displayMetrics.widthPixels
        // With a 1080 px wide screen, 1 gives 1440, 2 gives 1080, and 0 or any other value gives
        // 1920, all by integer division.
        val height = when (intent.getIntExtra(ASPECT_RATIO, 0)) {
            1 -> width * 4 / 3
            2 -> width
            else -> width * 16 / 9
        }
        videoView = TXCloudVideoView(this)
        root.addView(videoView, FrameLayout.LayoutParams(width, height, Gravity.CENTER))

        val cancel = TextView(this).apply {
            text = "取消"
            setTextColor(Color.WHITE)
            textSize = 16f
            setPadding(dip2px(16), dip2px(16), dip2px(16), dip2px(16))
            setOnClickListener { onBackPressed() }
        }
        root.addView(cancel, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.START))

        tvProgress = TextView(this).apply {
            setTextColor(Color.WHITE)
            textSize = 16f
            setPadding(0, dip2px(16), 0, 0)
            // Shows 0.0 before the first progress callback; 2500 ms later it reads 2.5, always
            // with one decimal.
            text = formatSeconds(0)
        }
        root.addView(tvProgress, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.CENTER_HORIZONTAL))

        btnRecord = TextView(this).apply {
            text = "录制"
            setTextColor(Color.WHITE)
            textSize = 16f
            gravity = Gravity.CENTER
            setBackgroundColor(Color.parseColor("#FF4777"))
            setOnAvoidMultipleClickListener {
                // The first tap starts; later taps finish only after MIN_DURATION, so a tap at
                // 3200 ms only shows a toast naming 5 seconds (5000 / 1000).
                if (!mRecording) {
                    startRecord()
                } else if (mRecordedMs >= MIN_DURATION) {
                    stopRecord()
                } else {
                    showToast("至少录制${MIN_DURATION / 1000}秒")
                }
            }
        }
        root.addView(btnRecord, FrameLayout.LayoutParams(dip2px(80), dip2px(80), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
            bottomMargin = dip2px(40)
        })
        return root
    }

    private fun startCameraPreview() {
        // The permission result and onResume can both call this; only the first call after a pause
        // takes effect.
        if (mStartPreview) return
        mStartPreview = true
        mTXCameraRecord.setVideoRecordListener(this)
        mTXCameraRecord.setHomeOrientation(1)
        mTXCameraRecord.setRenderRotation(0)
        val config = TXRecordCommon.TXUGCSimpleConfig()
        // Quality comes from the extra, defaulting to 1 when it is absent; the length limits are 5
        // and 60 seconds.
        config.videoQuality = intent.getIntExtra(RECOMMEND_QUALITY, 1)
        config.minDuration = MIN_DURATION
        config.maxDuration = MAX_DURATION
        config.isFront = true
        config.touchFocus = false
        mTXCameraRecord.startCameraSimplePreview(config, videoView)
    }

    /**
     * True when camera, microphone and storage are all granted; otherwise, with request, asks for
     * the missing ones (the preview then starts from onRequestPermissionsResult).
     */
    private fun hasPermission(request: Boolean): Boolean {
        val missing = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).filter { ActivityCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return true
        // Only the missing permissions are requested, for example just RECORD_AUDIO when the other
        // three are already granted.
        if (request) ActivityCompat.requestPermissions(this, missing.toTypedArray(), REQUEST_PERMISSIONS)
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The preview starts only when every requested permission was granted; a single denial
        // leaves the screen without preview until a later onResume finds them all granted.
        if (requestCode == REQUEST_PERMISSIONS && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            startCameraPreview()
        }
    }

    private fun startRecord() {
        // Only 0 counts as success; the listed negative codes just show a toast and leave
        // mRecording false, so the next tap tries again, and any other code is ignored.
        when (mTXCameraRecord.startRecord()) {
            0 -> {
                mRecording = true
                mRecordedMs = 0
                btnRecord.text = "完成"
            }
            -1 -> showToast("还有录制的任务没有结束")
            -2 -> showToast("传入的视频路径为空")
            -3 -> showToast("版本太低")
            -4 -> showToast("别着急，画面还没出来")
            -5 -> showToast("licence校验失败")
        }
    }

    private fun stopRecord() {
        if (mRecording) {
            mTXCameraRecord.stopRecord()
            mRecording = false
            btnRecord.text = "录制"
        }
    }

    override fun onRecordEvent(event: Int, param: Bundle?) {
        // Only events 3 and 4 show a toast; every other event is ignored.
        when (event) {
            3 -> showToast("摄像头打开失败，请检查权限")
            4 -> showToast("麦克风打开失败，请检查权限")
        }
    }

    override fun onRecordProgress(milliSecond: Long) {
        mRecordedMs = milliSecond
        tvProgress.text = formatSeconds(milliSecond)
    }

    /**
     * A failed recording stays on this screen; a finished one goes on to PublishVideoActivity with
     * the video and its cover, and this screen closes.
     */
    override fun onRecordComplete(result: TXRecordCommon.TXRecordResult?) {
        if (result == null) return
        mRecording = false
        btnRecord.text = "录制"
        if (result.retCode < 0) {
            showToast("录制失败，原因：" + result.descMsg)
            return
        }
        mTXCameraRecord.partsManager.deleteAllParts()
        // Only a non-negative retCode gets here; the publish screen receives both paths, and
        // finishing means back does not return to the camera.
        val intent = Intent(this, PublishVideoActivity::class.java)
        intent.putExtra(PublishVideoActivity.VIDEO_PATH, result.videoPath)
        intent.putExtra(PublishVideoActivity.VIDEO_THUMBNAIL, result.coverPath)
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Passing false never opens the permission dialog, so coming back from that dialog does
        // not ask again.
        if (hasPermission(false)) startCameraPreview()
    }

    override fun onPause() {
        super.onPause()
        stopRecord()
        mTXCameraRecord.stopCameraPreview()
        // Clearing the flag lets the guard in startCameraPreview pass, so the next onResume
        // restarts the preview.
        mStartPreview = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared before release so no callback reaches this finishing activity.
        mTXCameraRecord.setVideoRecordListener(null)
        mTXCameraRecord.release()
        videoView.onDestroy()
    }

    private fun formatSeconds(ms: Long) = String.format("%.1f秒", ms / 1000f)

    companion object {
        private const val ASPECT_RATIO = "record_config_aspect_ratio"
        private const val RECOMMEND_QUALITY = "record_config_recommend_quality"
        private const val REQUEST_PERMISSIONS = 100
        // Milliseconds: the 5-second minimum gates the finish tap and is passed to the recorder
        // together with the 60-second maximum.
        private const val MIN_DURATION = 5 * 1000
        private const val MAX_DURATION = 60 * 1000
    }
}
