/*
 * Plays the VideoInfo passed in the intent on a TXVodPlayer attached to the layout's video view,
 * with looping turned on. buildIntent packs the video under the key that onCreate reads back.
 * Playback starts as soon as the screen is created, and the player is stopped in onDestroy.
 */
package com.zalbetix.zj.ui.personal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.zalbetix.zj.R
import com.zalbetix.zj.model.VideoInfo
import com.zalbetix.zj.withServerUrl
import online.fenvavel.framework.view.ToolbarLayout

/**
 * Plays one video of the gallery full screen, looping, until the screen closes.
 */
class VideoFullscreenActivity : AppCompatActivity(R.layout.activity_video_fullscreen) {

    private lateinit var player: TXVodPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })

        // If the intent was not built by buildIntent, the extra is null and this cast throws.
        val video = intent.getSerializableExtra(ARG_VIDEO) as VideoInfo
        player = TXVodPlayer(this)
        player.setPlayerView(findViewById<TXCloudVideoView>(R.id.video_view))
        player.setLoop(true)
        player.startPlay(video.videoUrl.withServerUrl())
    }

    override fun onDestroy() {
        super.onDestroy()
        player.stopPlay(true)
    }

    companion object {

        /**
         * Shared by buildIntent and onCreate, so the extra is written and read under the same key.
         */
        private const val ARG_VIDEO = "video"

        fun buildIntent(context: Context, video: VideoInfo): Intent {
            return Intent(context, VideoFullscreenActivity::class.java)
                .apply {
                    putExtra(ARG_VIDEO, video)
                }
        }
    }
}
