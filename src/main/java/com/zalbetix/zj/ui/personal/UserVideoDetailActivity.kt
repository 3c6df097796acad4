/*
 * Plays one video, read from the serialized VideoInfoV2 intent extra, in a Tencent VOD player, and
 * lets the viewer follow the uploader, like the video and, for their own videos, change sharing,
 * delete or share it. initData builds and configures the player, binds the video to the layout and
 * calls setPlayUrl, which starts playback only when the viewer owns the video or AuthorityManager
 * allows it. onPlayEvent hides the cover and pause icon once playback begins, and the lifecycle
 * overrides pause, resume and release the player. Like and follow taps send a request, flip the
 * fields of the shared videoInfo object at once without waiting for a reply, and post LiveEventBus
 * events so other screens can update.
 */
package com.zalbetix.zj.ui.personal

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.databinding.ActivityVideoDetailBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.VideoInfoV2
import com.zalbetix.zj.model.zj.UserLikeChange
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.utils.AuthorityManager
import com.zalbetix.zj.utils.ShareHelper
import com.zalbetix.zj.view.VideoDetailActionDialog
import com.zalbetix.zj.view_model.UserVideoDetailVM
import online.fenvavel.framework.activity.BaseDataBindingActivityV2
import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.utils.imageloader.loadIV
import online.fenvavel.framework.view.ToolbarLayout

class UserVideoDetailActivity :
    BaseDataBindingActivityV2<UserVideoDetailVM, ActivityVideoDetailBinding>(R.layout.activity_video_detail),
    ITXVodPlayListener {

    /**
     * Assigned only in initData, yet onResume, onPause and onDestroy all use it, so those calls
     * throw if initData has not run first.
     */
    private lateinit var txVodPlayer: TXVodPlayer

    val videoInfo: VideoInfoV2 by lazy {
        // Resolved on first use; the non-null cast throws if the extra is missing or is not a
        // VideoInfoV2.
        intent?.getSerializableExtra(VIDEO_INFO) as VideoInfoV2
    }

    companion object {
        const val VIDEO_INFO = "VIDEO_INFO"
    }

    override fun providerVM(): Class<UserVideoDetailVM> {
        return UserVideoDetailVM::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        dataBinding.toolbar.setPadding(0, ScreenUtil.getStatusBarHeight(), 0, 0)
        dataBinding.toolbar.setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                finish()
            }
        })

        //创建 player 对象
        txVodPlayer = TXVodPlayer(this)
        val mConfig = TXVodPlayConfig()
        mConfig.setConnectRetryInterval(500)
        mConfig.setTimeout(1500)
        txVodPlayer.setConfig(mConfig)
        //设置渲染方向和模式
        txVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
        txVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
        //设置自动播放
        txVodPlayer.setAutoPlay(false)
        //设置循环播放
        txVodPlayer.setLoop(true)
        //设置 player 回调
        txVodPlayer.setVodListener(this)
        txVodPlayer.setPlayerView(dataBinding.playerCloudView)

        dataBinding.setVideoInfo(videoInfo)

        // Toggles pause and resume on the play area. The owner of the video resumes without a
        // check, and anyone else must pass AuthorityManager.isCanPlayVideo. If that check refuses,
        // nothing changes and the pause icon stays visible.
        dataBinding.reStop.setOnClickListener {
            if (txVodPlayer.isPlaying) {
                dataBinding.imgStop.visibility = View.VISIBLE
                txVodPlayer.pause()
            } else {
                val user = ZJCacheUtils.user
                if (user != null && user.getId() == videoInfo.customerUserId) {
                    dataBinding.imgStop.visibility = View.GONE
                    txVodPlayer.resume()
                    return@setOnClickListener
                }
                if (AuthorityManager.isCanPlayVideo(this, true, true)) {
                    dataBinding.imgStop.visibility = View.GONE
                    txVodPlayer.resume()
                }
            }
        }
        dataBinding.videoUserInfo.setOnAvoidMultipleClickListener {
            ZJCacheUtils.jumpUserProfileActivity(
                this,
                videoInfo.customerUserId
            )
        }

        setPlayUrl(videoInfo.videoUrl)
        dataBinding.playerIvCover.loadIV(videoInfo.coverUrl, 4)

        initLikeFollow()
    }

    private fun initLikeFollow() {
        // ivFollowStatus is stays invisible for homosexual results, so it keeps its space in the
        // layout, and it is fully gone when the viewer is the uploader.
        val homosexual = ZJCacheUtils.isHomosexual(videoInfo.sexType)
        dataBinding.ivFollowStatus.visibility = if (homosexual) View.INVISIBLE else View.VISIBLE
        val isFollow = videoInfo.isFollowing == 1
        val isLiked = videoInfo.isLiked == 1
        val user = ZJCacheUtils.user
        dataBinding.ivFollowStatus.visibility =
            if (user != null && user.getId() == videoInfo.customerUserId) {
                View.GONE
            } else {
                dataBinding.ivFollowStatus.setImageResource(
                    if (isFollow) {
                        R.drawable.ic_video_follow
                    } else {
                        R.drawable.ic_video_unfollow
                    }
                )
                if (homosexual) View.INVISIBLE else View.VISIBLE
            }
        dataBinding.ivLikeStatus.setImageResource(
            if (isLiked) {
                R.drawable.ic_video_like_selected
            } else {
                R.drawable.ic_video_like_normal
            }
        )
        dataBinding.tvLikeCount.setTextColor(getColorV2(if (isLiked) R.color.color_FF4777 else R.color.white))

        // Sends the follow request and flips isFollowing locally at the same moment without
        // waiting for the result. Once the new state is following, the button is hidden, so it
        // cannot be used to unfollow here. The new 0 or 1 value is posted to listeners.
        dataBinding.ivFollowStatus.setOnClickListener {
            ZJRequestInterface.addOrCancel(it.context, videoInfo.customerUserId.toString())
            videoInfo.isFollowing = if (videoInfo.isFollowing == 1) 0 else 1//更新状态
            dataBinding.ivFollowStatus.setImageResource(
                if (videoInfo.isFollowing == 1) {
                    R.drawable.ic_video_follow
                } else {
                    R.drawable.ic_video_unfollow
                }
            )
            if (videoInfo.isFollowing == 1) {
                dataBinding.ivFollowStatus.visibility = View.GONE
            }
            LiveEventBus.get<Any>("notify_follow_user_status").post(videoInfo.isFollowing)
        }

        // Flips isLiked locally and adjusts likeCount to match. For example, likeCount 5 with
        // isLiked 0 becomes isLiked 1 and count 6 with pink text, and a second tap returns it to 0
        // and 5 with white text. Listeners receive the mutated videoInfo after 500 ms, plus a
        // UserLikeChange keyed by the uploader id.
        dataBinding.ivLikeStatus.setOnClickListener {
            ZJRequestInterface.likeOrCancel(it.context, videoInfo.id.toString())
            videoInfo.isLiked = if (videoInfo.isLiked == 1) 0 else 1//更新点赞状态
            if (videoInfo.isLiked == 1) {
                videoInfo.likeCount = videoInfo.likeCount + 1
                dataBinding.tvLikeCount.setTextColor(getColorV2(R.color.color_FF4777))
                dataBinding.tvLikeCount.text = videoInfo.likeCount.toString()
            } else {
                videoInfo.likeCount = videoInfo.likeCount - 1
                dataBinding.tvLikeCount.setTextColor(getColorV2(R.color.white))
                dataBinding.tvLikeCount.text = videoInfo.likeCount.toString()
            }
            dataBinding.ivLikeStatus.setImageResource(
                if (videoInfo.isLiked == 1) {
                    R.drawable.ic_video_like_selected
                } else {
                    R.drawable.ic_video_like_normal
                }
            )
            LiveEventBus.get<Any>("notify_video_like_status").postDelay(videoInfo, 500L)
            LiveEventBus.get<Any>("notify_like_status")
                .post(UserLikeChange(videoInfo.customerUserId.toString(), videoInfo.isLiked))
        }

        // The menu is shown only for the viewer's own video.
        dataBinding.ivVideoMenu.visibility = if (ZJCacheUtils.isMySelf(videoInfo.customerUserId)) View.VISIBLE else View.GONE
        dataBinding.ivVideoMenu.setOnAvoidMultipleClickListener {
            VideoDetailActionDialog(this, videoInfo.shareTo, {
                // Any shareTo value other than 1 becomes 1, and 1 becomes 2. Unlike the like and
                // follow taps, videoInfo.shareTo is updated only after the server call succeeds.
                val shareTo = if (videoInfo.shareTo == 1) 2 else 1
                ZJRequestInterface.setVideoShareTo(videoInfo.id, shareTo, object : BasicObserver<BaseResponse>(this, true) {
                    override fun onNext(t: BaseResponse) {
                        super.onNext(t)
                        videoInfo.shareTo = shareTo
                        LiveEventBus.get<Any>("notify_video_share_to_status").post(videoInfo)
                    }
                })
            }, {
                // After a successful delete, the list screen is told to refresh and this screen
                // closes.
                ZJRequestInterface.deleteVideo(listOf(videoInfo.id), object : BasicObserver<BaseResponse>(this, true) {
                    override fun onNext(t: BaseResponse) {
                        super.onNext(t)
                        LiveEventBus.get<Any>("notify_video_list").post(true)
                        finish()
                    }
                })
            }, { shareType ->
                val shareUrl = "${HLApplication.getInstance().serverApiUrlV2}DisplayApi/Share/Video?id=${videoInfo.id}&number=${ZJCacheUtils.user?.inviteNumber}"
                // TextUtils.isEmpty treats null the same as an empty string, so a video with no
                // caption uses the fixed title.
                val title = if (TextUtils.isEmpty(videoInfo.saySomething)) {
                    "转角 遇上爱"
                } else {
                    "${videoInfo.nickName}：${videoInfo.saySomething}"
                }
                val text = title
                val icon = videoInfo.coverUrl
                ShareHelper.share(ShareHelper.ShareObject(this, shareType, shareUrl, title, text, icon, null))
            })
                .show()
        }
    }

    /**
     * Both branches start the same way. Only the owner check and the permission check decide
     * whether playback starts at all.
     */
    private fun setPlayUrl(url: String) {
        val user = ZJCacheUtils.user
        if (user != null && user.getId() == videoInfo.customerUserId) {
            txVodPlayer.setAutoPlay(true)
            txVodPlayer.startPlay(url)
        } else {
            if (AuthorityManager.isCanPlayVideo(this, true, true)) {
                txVodPlayer.setAutoPlay(true)
                txVodPlayer.startPlay(url)
            }
        }
    }

    /**
     * PLAY_EVT_PLAY_LOADING hides only the pause icon. PLAY_EVT_PLAY_BEGIN also hides the cover
     * image, so the cover stays on screen until the first frame plays.
     */
    override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            Log.d("onPlayEvent", "PLAY_EVT_PLAY_LOADING")
            dataBinding.imgStop.visibility = View.GONE
            return
        }
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            Log.d("onPlayEvent", "PLAY_EVT_PLAY_BEGIN")
            dataBinding.imgStop.visibility = View.GONE
            dataBinding.playerIvCover.visibility = View.GONE
            return
        }
        if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            if (param.getInt(TXLiveConstants.EVT_PARAM1) > param.getInt(TXLiveConstants.EVT_PARAM2)) {
                player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
            } else {
                player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
            }
        }
    }

    override fun onNetStatus(txVodPlayer: TXVodPlayer?, bundle: Bundle?) {

    }

    /**
     * Resumes the player on every return to the foreground, including the first resume after
     * initData.
     */
    override fun onResume() {
        super.onResume()
        txVodPlayer.resume()
    }


    override fun onPause() {
        super.onPause()
        txVodPlayer.pause()
    }


    /**
     * The player is stopped with its last frame cleared before the player view is destroyed, and
     * the base class teardown runs last.
     */
    override fun onDestroy() {
        txVodPlayer.pause()
        txVodPlayer.stopPlay(true)
        dataBinding.playerCloudView.onDestroy()
        super.onDestroy()
    }
}
