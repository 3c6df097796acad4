// Stand-in for LiteAV's com.tencent.rtmp.TXVodPlayer (video-on-demand player), built on android.media.MediaPlayer.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;

/**
 * Plays one URL or file path at a time. Events reach the listener on the main thread:
 * PLAY_EVT_PLAY_LOADING when loading starts or playback stalls, PLAY_EVT_CHANGE_RESOLUTION
 * (EVT_PARAM1 width, EVT_PARAM2 height) once the size is known, and PLAY_EVT_PLAY_BEGIN when
 * playback first starts (at once with auto play, else on the first resume()). A load that fails
 * is tried again after the config's retry interval, up to three times.
 */
public class TXVodPlayer {
    /**
     * LiteAV's TXLiveConstants makes these codes public, with these same values. This stub keeps
     * them private here, so the app can only match them by their numbers.
     */
    private static final int PLAY_EVT_PLAY_END = 2006;
    private static final int PLAY_EVT_VOD_LOADING_END = 2014;
    private static final int PLAY_ERR_NET_DISCONNECT = -2301;
    private static final int PLAY_ERR_FILE_NOT_FOUND = -2303;
    private static final int MEDIA_INFO_BUFFERING_START = 701;
    private static final int MEDIA_INFO_BUFFERING_END = 702;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXVodPlayConfig config = new TXVodPlayConfig();
    /**
     * This stub never calls onNetStatus and never sends progress events. LiteAV's player reports
     * network status and playback progress to its listener periodically while it plays.
     */
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private int renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
    private int renderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;
    private boolean autoPlay = true;
    private boolean loop;

    private MediaPlayer mediaPlayer;
    private String url;
    /** Counts startPlay/stopPlay calls, so events of an earlier video are dropped. */
    private int generation;
    private boolean prepared;
    private boolean wantPlaying;
    private boolean begun;
    private int attempts;
    private int pendingSeekMs = -1;
    private int videoWidth;
    private int videoHeight;

    private final Runnable timeoutCheck = () -> {
        if (mediaPlayer != null && !prepared) loadFailed();
    };
    private final Runnable retry = this::open;

    public TXVodPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        if (playerView != null && playerView != view) playerView.setPlayer(null);
        playerView = view;
        if (view != null) {
            view.setPlayer(mediaPlayer);
            applyLayout();
        }
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
        applyLayout();
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
        applyLayout();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (mediaPlayer != null) mediaPlayer.setLooping(loop);
    }

    /**
     * The platform player decodes in hardware where the device has a decoder; returns whether it
     * has any hardware video decoder.
     */
    public boolean enableHardwareDecode(boolean enable) {
        if (!enable) return true;
        if (Build.VERSION.SDK_INT < 29) return false;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() || !info.isHardwareAccelerated()) continue;
            for (String type : info.getSupportedTypes()) {
                if (type.startsWith("video/")) return true;
            }
        }
        return false;
    }

    /** Starts loading the URL or file path, replacing any earlier video. Returns 0, or -1 for an empty URL. */
    public int startPlay(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) return -1;
        release();
        generation++;
        url = playUrl;
        attempts = 0;
        begun = false;
        wantPlaying = autoPlay;
        pendingSeekMs = -1;
        videoWidth = 0;
        videoHeight = 0;
        if (playerView != null) playerView.showVideo(true);
        event(TXLiveConstants.PLAY_EVT_PLAY_LOADING, "loading", null);
        open();
        return 0;
    }

    /** Stops and forgets the video; with clearLastFrame the view no longer shows its last picture. */
    public int stopPlay(boolean clearLastFrame) {
        release();
        generation++;
        url = null;
        wantPlaying = false;
        if (clearLastFrame && playerView != null) playerView.showVideo(false);
        return 0;
    }

    public void pause() {
        wantPlaying = false;
        if (prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    /** Continues playback, or starts it when the video was loaded without auto play. */
    public void resume() {
        if (url == null) return;
        wantPlaying = true;
        if (prepared && !mediaPlayer.isPlaying()) startPlayback();
    }

    /** Jumps to the given second. */
    public void seek(int seconds) {
        int ms = Math.max(0, seconds) * 1000;
        if (prepared) mediaPlayer.seekTo(ms);
        else pendingSeekMs = ms;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    // ------------------------------------------------------------------ loading and playing

    private void open() {
        if (url == null) return;
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        prepared = false;
        mp.setLooping(loop);
        if (playerView != null) playerView.setPlayer(mp);
        mp.setOnPreparedListener(this::onPrepared);
        mp.setOnVideoSizeChangedListener((p, w, h) -> {
            if (p == mediaPlayer) onSize(w, h);
        });
        mp.setOnInfoListener(this::onInfo);
        mp.setOnCompletionListener(p -> {
            if (p == mediaPlayer && !loop) event(PLAY_EVT_PLAY_END, "play end", null);
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == mediaPlayer) {
                if (prepared) failed(PLAY_ERR_NET_DISCONNECT, "playback error " + what + "/" + extra);
                else loadFailed();
            }
            return true;
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            failed(PLAY_ERR_FILE_NOT_FOUND, "cannot open " + url + ": " + e.getMessage());
            return;
        }
        main.postDelayed(timeoutCheck, config.timeout * 1000L);
    }

    private void onPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) return;
        prepared = true;
        main.removeCallbacks(timeoutCheck);
        if (mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) onSize(mp.getVideoWidth(), mp.getVideoHeight());
        else probeSize();
        if (pendingSeekMs >= 0) {
            mp.seekTo(pendingSeekMs);
            pendingSeekMs = -1;
        }
        if (wantPlaying) startPlayback();
    }

    private void startPlayback() {
        mediaPlayer.start();
        if (!begun) {
            begun = true;
            event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin", null);
        }
    }

    private boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mp != mediaPlayer) return false;
        if (what == MEDIA_INFO_BUFFERING_START) event(TXLiveConstants.PLAY_EVT_PLAY_LOADING, "loading", null);
        else if (what == MEDIA_INFO_BUFFERING_END) event(PLAY_EVT_VOD_LOADING_END, "loading end", null);
        return false;
    }

    /** When the player gives no size yet, reads it from the file's metadata off the main thread. */
    private void probeSize() {
        final String source = url;
        final int gen = generation;
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (source.startsWith("http://") || source.startsWith("https://")) retriever.setDataSource(source, new HashMap<>());
                else retriever.setDataSource(source);
                int w = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int h = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                if (rotation == 90 || rotation == 270) {
                    int t = w;
                    w = h;
                    h = t;
                }
                final int width = w, height = h;
                if (width > 0 && height > 0) {
                    main.post(() -> {
                        if (gen == generation && videoWidth == 0) onSize(width, height);
                    });
                }
            } catch (RuntimeException ignored) {
                // no metadata: the size stays unknown
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing left to free
                }
            }
        }, "TXVodPlayer-probe").start();
    }

    private static int parse(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void onSize(int width, int height) {
        if (width <= 0 || height <= 0 || (width == videoWidth && height == videoHeight)) return;
        videoWidth = width;
        videoHeight = height;
        applyLayout();
        Bundle extra = new Bundle();
        extra.putInt(TXLiveConstants.EVT_PARAM1, width);
        extra.putInt(TXLiveConstants.EVT_PARAM2, height);
        event(TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION, "resolution " + width + "x" + height, extra);
    }

    private void applyLayout() {
        if (playerView != null) playerView.setVideoLayout(videoWidth, videoHeight, renderMode, renderRotation);
    }

    /** A load that failed or timed out: tried again after the retry interval, three times at most. */
    private void loadFailed() {
        release();
        if (attempts < config.connectRetryCount) {
            attempts++;
            main.postDelayed(retry, config.connectRetryInterval * 1000L);
        } else {
            event(PLAY_ERR_NET_DISCONNECT, "cannot load " + url, null);
        }
    }

    private void failed(int code, String message) {
        release();
        event(code, message, null);
    }

    private void release() {
        main.removeCallbacks(timeoutCheck);
        main.removeCallbacks(retry);
        MediaPlayer mp = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        if (mp != null) {
            if (playerView != null) playerView.setPlayer(null);
            mp.release();
        }
    }

    /** Delivers an event on the main thread, unless another video was started or stopped since. */
    private void event(int code, String message, Bundle extra) {
        final Bundle param = extra != null ? extra : new Bundle();
        param.putString("EVT_MSG", message);
        param.putLong("EVT_TIME", System.currentTimeMillis());
        final int gen = generation;
        main.post(() -> {
            if (gen == generation && listener != null) listener.onPlayEvent(this, code, param);
        });
    }
}
