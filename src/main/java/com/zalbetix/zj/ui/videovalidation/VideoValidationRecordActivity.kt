/*
 * Records a short front-camera video while showing a code passed in by the caller, then returns
 * the video path and cover path as the result. The camera preview starts once camera, storage and
 * audio permissions are held, either from the permission callback or on each resume, and stops on
 * every pause. The record button starts recording and drives a round progress bar; the bar
 * finishing, the done button, a pause or losing audio focus stops it. Audio focus is requested
 * when recording starts and abandoned whenever it stops. A successful completion callback clears
 * recorded parts and finishes with RESULT_OK.
 */
package com.zalbetix.zj.ui.videovalidation

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import androidx.core.app.ActivityCompat
import com.qfxl.view.RoundProgressBar
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.ugc.TXRecordCommon
import com.tencent.ugc.TXUGCRecord
import com.zalbetix.zj.R
import com.zalbetix.zj.showToast
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import kotlinx.android.synthetic.main.activity_video_validation_record.*
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.view.ToolbarLayout

/**
 * Describe:视频验证录制
 */
class VideoValidationRecordActivity :
    BaseActivity(R.layout.activity_video_validation_record),
    TXRecordCommon.ITXVideoRecordListener {
    /**
     * Shared recorder from getInstance, assigned in onCreate before any permission or lifecycle
     * path can start the preview.
     */
    private lateinit var mTXCameraRecord: TXUGCRecord
    /**
     * Created on the first recording and kept, so abandonAudioFocus releases the same listener
     * that was registered.
     */
    private var mOnAudioFocusListener: AudioManager.OnAudioFocusChangeListener? = null
    private var mAudioManager: AudioManager? = null
    private var mTouchFocus = false
    private var mFront =true
    private val mRecommendQuality = 1 // 推荐的清晰度
    /**
     * Milliseconds: 5000 minimum and 60000 maximum, passed into the preview config.
     */
    private val mMinDuration = 5 * 1000
    private val mMaxDuration = 60 * 1000
    /**
     * True from a successful startRecord until any stop; guards against starting twice and
     * stopping twice.
     */
    private var mRecording = false
    /**
     * Makes startCameraPreview run once per pause; cleared in onPause and releaseRecord so the
     * next resume starts it again.
     */
    private var mStartPreview = false
    private fun startCameraPreview(){
        if (mStartPreview) {
            return
        }
        mStartPreview = true
        // Routes onRecordEvent and onRecordComplete to this activity; releaseRecord clears it
        // again.
        mTXCameraRecord.setVideoRecordListener(this)
        mTXCameraRecord.setHomeOrientation(1)
        mTXCameraRecord.setRenderRotation(0)
        val config = TXRecordCommon.TXUGCSimpleConfig()
        config.videoQuality = mRecommendQuality
        config.minDuration = mMinDuration
        config.maxDuration = mMaxDuration
        config.isFront = mFront

        // 触摸聚焦功能默认不打开，可以在配置中设置打开
        config.touchFocus = mTouchFocus
        // 设置摄像头预览
        mTXCameraRecord.startCameraSimplePreview(
            config,
            findViewById<View>(R.id.videoView) as TXCloudVideoView?
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarLayout.setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })
        // Shows the code sent under CODE_STRING; the text is null if the extra is missing.
        codeView.text = intent.getStringExtra(CODE_STRING)
        btnRecord.setOnAvoidMultipleClickListener {
            if (!mRecording){
                startRecord()
            }
        }

        btnRecord.setProgressChangeListener(object : RoundProgressBar.ProgressChangeListener {
            override fun onProgressChanged(progress: Int) {
                // 录制进度
                val s:Double = (100 -progress) * 0.3
                // Done appears once progress reaches 12, so stopping by hand is only offered from
                // then on.
                if (progress >= 12) {
                    done.visibility = View.VISIBLE
                }
                btnRecord.setCenterText(s.toInt().toString())
            }

            override fun onFinish() {
                // 录制结束
                if(mRecording){
                    mTXCameraRecord.stopRecord()
                    mRecording =false
                    abandonAudioFocus()
                }
            }
        })

        done.setOnAvoidMultipleClickListener {
            stopRecord()
        }
        // 获取单例
        mTXCameraRecord = TXUGCRecord.getInstance(applicationContext)
        // Requests only missing permissions; when all are already held nothing is asked and
        // onResume starts the preview.
        hasPermission(true)
    }
    /**
     * Returns true when all four permissions are held, and always below Android M. When some are
     * missing it returns false and, only if isPermissions is true, requests just those under
     * request code 100.
     */
    private fun hasPermission(isPermissions : Boolean): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions: MutableList<String> = ArrayList()
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.CAMERA)
            }
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.RECORD_AUDIO)
            }
            if (permissions.size != 0) {
                if (isPermissions) {
                    ActivityCompat.requestPermissions(
                        this,
                        permissions.toTypedArray(),
                        100
                    )
                }
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array leaves isGrand true; any denial leaves the preview off until
        // a later resume finds all permissions held.
        if (requestCode == 100) {
            var isGrand = true
            for (granted in grantResults) {
                if (granted != PackageManager.PERMISSION_GRANTED) {
                    isGrand = false
                }
            }
            if (isGrand) {
                startCameraPreview()
            }
        }
    }

    override fun onRecordEvent(event: Int, param: Bundle?) {
        // Only events 3 and 4 show a message; all other events are ignored.
        when (event) {
            3 -> showToast("摄像头打开失败，请检查权限")
            4 -> {
                // 请检查是否给予相关权限
                showToast("麦克风打开失败，请检查权限")
            }
        }
    }

    override fun onRecordProgress(milliSecond: Long) {}
    /**
     * A null result is ignored. A negative retCode clears mRecording and shows descMsg; otherwise
     * the recorded parts are deleted and the paths go back under the extras path and coverpath.
     */
    override fun onRecordComplete(result: TXRecordCommon.TXRecordResult?) {
        if (null != result){
            if (result.retCode < 0) {
                mRecording = false
                showToast("录制失败，原因：" + result.descMsg)
            }else{
                mTXCameraRecord.partsManager.deleteAllParts()
                val intent = Intent()
                intent.putExtra("path", result.videoPath)
                intent.putExtra("coverpath", result.coverPath)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }
    private fun startRecord() {
        // 适配手机旋转，如果禁用windowsManifest的sensor选项，则需要强制设置activity的显示方向
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            when (windowManager.defaultDisplay.rotation) {
                Surface.ROTATION_90 -> requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                Surface.ROTATION_270 -> requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                else -> {
                }
            }
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Zero means recording started. On any nonzero code the bar, mRecording and audio focus
        // stay untouched; codes -5 to -1 show a message and other codes return silently.
        val result = mTXCameraRecord.startRecord()
        if (result != 0) {
            when (result) {
                -5 -> showToast("licence校验失败")
                -4 -> showToast("别着急，画面还没出来")
                -3 -> showToast("版本太低")
                -2 -> showToast("传入的视频路径为空")
                -1 -> showToast("还有录制的任务没有结束")
            }
            return
        }
        btnRecord.start()
        mRecording = true
        requestAudioFocus()
    }

    /**
     * Does nothing unless recording, so done, onPause and releaseRecord can all call it.
     */
    private fun stopRecord(){
        if (mRecording) {
            mTXCameraRecord.stopRecord()
            mRecording = false
            abandonAudioFocus()
            btnRecord.stop()
        }
    }
    /**
     * Stops recording, then the preview, detaches the listener and releases the recorder;
     * mStartPreview is reset so a later startCameraPreview would run again.
     */
    private fun releaseRecord() {
        stopRecord()
        mTXCameraRecord.stopCameraPreview()
        mTXCameraRecord.setVideoRecordListener(null)
        mTXCameraRecord.release()
        mStartPreview = false
    }
    private fun requestAudioFocus() {
        if (null == mAudioManager) {
            mAudioManager = applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager
        }
        if (null == mOnAudioFocusListener) {
            // Any focus change other than a gain stops the recording and abandons focus through
            // stopRecord.
            mOnAudioFocusListener = object: AudioManager.OnAudioFocusChangeListener{
                override fun onAudioFocusChange(focusChange: Int) {
                    if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        return
                    }
                    try {
                        stopRecord()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        try {
            // Focus is requested for the music stream; a thrown exception is printed and recording
            // goes on.
            mAudioManager!!.requestAudioFocus(
                mOnAudioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun abandonAudioFocus() {
        try{
            // Both stay null until the first requestAudioFocus, so before any recording there is
            // nothing to abandon.
            if (null != mAudioManager && null != mOnAudioFocusListener) {
                mAudioManager!!.abandonAudioFocus(mOnAudioFocusListener)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onResume() {
        super.onResume()
        if (hasPermission(false)) {
            startCameraPreview()
        }
    }

    override fun onPause() {
        super.onPause()
        // The preview stops on every pause and the flag is reset, so onResume starts it again once
        // permissions are held.
        mTXCameraRecord.setVideoProcessListener(null)
        mTXCameraRecord.stopCameraPreview()// 停止摄像头预览，对应 startCameraPreview
        mStartPreview = false
        stopRecord()
    }

    override fun onDestroy() {
        super.onDestroy()
        onBackPressed()
    }

    /**
     * Back always releases the recorder and finishes with no result set; the default back handling
     * is not used.
     */
    override fun onBackPressed() {
        releaseRecord()
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes through onBackPressed; returning false leaves every key event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
        }
        return false
    }

    companion object{
        /**
         * Intent extra key for the code shown in codeView.
         */
        const val CODE_STRING: String = "code_string"
    }
}
