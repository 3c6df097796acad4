/*
 * Ties one Tencent VOD player to one video-list row and drives it from list scroll events and
 * player events. init must run after playURL and playerView are set. It builds a looping,
 * hardware-decoded player with autoplay off, makes this object its listener, binds the view,
 * starts the URL and only then stores the player in txVodPlayer, which every other method reads.
 * When scrolling stops, the row resumes only if it is the first visible item; every other case
 * rewinds and pauses. imgPlay is shown while paused and hidden while playing or loading.
 */
package com.zalbetix.zj.model

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.zalbetix.zj.adapter.VideosAdapter

class PlayerInfo(val holder: VideosAdapter.VideoViewHolder) : RecyclerView.OnScrollListener(),
    ITXVodPlayListener {
    lateinit var playURL: String
    lateinit var playerView: TXCloudVideoView
    lateinit var txVodPlayer: TXVodPlayer

    /**
     * Rewinds to the start before pausing, so a row scrolled away plays from the beginning when it
     * is resumed again.
     */
    fun reset() {
        txVodPlayer?.seek(0)
        txVodPlayer?.pause()
        holder.imgPlay.visibility = View.VISIBLE
    }

    fun pause() {
        //暂停
        txVodPlayer?.pause()
        //如果是暂停状态 显示播放按钮
        holder.imgPlay.visibility = View.VISIBLE

    }

    fun resume() {
        txVodPlayer?.resume()
        holder.imgPlay.visibility = View.GONE
    }

    /**
     * Because the properties are lateinit, calling this before init throws instead of doing
     * nothing.
     */
    fun destroy() {
        // 记得页面销毁的时候停止播放
        txVodPlayer.stopPlay(true)
        //销毁腾讯云播放组件
        playerView.onDestroy()
    }

    override fun toString(): String {
        return "PlayerInfo{" +
                " playURL='" + playURL + '\'' +
                ", playerView=" + playerView +
                " }"
    }

    /**
     * Only begin, loading and resolution-change events are handled; every other event is ignored.
     */
    override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
        when(event){
            TXLiveConstants.PLAY_EVT_PLAY_BEGIN->{//开始播放
                Log.d("onPlayEvent","PLAY_EVT_PLAY_BEGIN")
                holder.imgPlay.visibility = View.GONE
            }
            TXLiveConstants.PLAY_EVT_PLAY_LOADING->{//加载中
                Log.d("onPlayEvent","PLAY_EVT_PLAY_LOADING")
                holder.imgPlay.visibility = View.GONE
            }
            TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION->{//监听视频分辨率的变化
                param.run {
                    // Example: 1920x1080 is wider than tall and keeps the whole frame (adjust
                    // resolution); 720x1280, or a square frame, fills the screen.
                    val videoWidth = this.getInt(TXLiveConstants.EVT_PARAM1)
                    val videoHeight = this.getInt(TXLiveConstants.EVT_PARAM2)
                    //根据视频分辨率来设置视频的填充还是适应屏幕
                    if (videoWidth > videoHeight)
                        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
                    else
                        player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
                }
            }
        }
    }

    override fun onNetStatus(txVodPlayer: TXVodPlayer, bundle: Bundle) {

    }


    /**
     * Example: the list settles with position 3 first visible, so the holder at 3 resumes and
     * every other row's player rewinds; while dragging or settling, every player is reset.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动状态停止 查看加载第一个条目
            // The cast throws ClassCastException if the list uses any other layout manager.
            val layoutManager1 = recyclerView.layoutManager as LinearLayoutManager
            val position = layoutManager1.findFirstVisibleItemPosition()//获取第一个view的位置
            if (position == holder.adapterPosition) {
                resume()
            } else {
                reset()
            }
        } else {
            reset()
        }
    }


    fun init(context: Context){

        // The lambda reads the txVodPlayer property when a tap happens, so it sees the player
        // stored at the end of init.
        holder.rePlay.setOnClickListener {v->
            if (txVodPlayer.isPlaying) {
                holder.imgPlay.visibility = View.VISIBLE
                txVodPlayer.pause()

            } else {
                holder.imgPlay.visibility = View.GONE
                txVodPlayer.resume()

            }
        }
        // This local shadows the property, which stays uninitialized until the last line of init.
        val txVodPlayer = TXVodPlayer(context)
        //设置参数
        val txPlayConfig =
            TXVodPlayConfig() //设置自动重连
        txPlayConfig.setConnectRetryInterval(500) //设置超时事件
        txPlayConfig.setTimeout(1500)
        txVodPlayer.setConfig(txPlayConfig)
        txVodPlayer.enableHardwareDecode(true)
        txVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
        txVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
        // With autoplay off, startPlay below loads the stream, and playback waits for resume()
        // from scrolling or a tap.
        txVodPlayer.setAutoPlay(false)
        //设置循环播放
        txVodPlayer.setLoop(true)
        //设置播放监听
        txVodPlayer.setVodListener(this)
        //播放器绑定播放视图
        txVodPlayer.setPlayerView(playerView)
        // Throws if playURL or playerView has not been assigned yet.
        txVodPlayer.startPlay(playURL)

        this.txVodPlayer = txVodPlayer
    }
}
