// Stand-in for LiteAV's com.tencent.rtmp.ui.TXCloudVideoView (the view a player or camera preview renders into).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout holding a TextureView. The player of this stand-in hands it its MediaPlayer,
 * which then draws into the texture; the picture is placed by the render mode and rotation.
 */
public class TXCloudVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private static final int RENDER_MODE_FULL_FILL_SCREEN = 0;

    private final TextureView textureView;
    private Surface surface;
    private MediaPlayer player;
    private int videoWidth;
    private int videoHeight;
    private int renderMode = 1;
    private int rotation;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Releases the drawing surface; the view shows nothing afterwards. */
    public void onDestroy() {
        setPlayer(null);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        textureView.setVisibility(View.INVISIBLE);
    }

    /** Used by the stand-in's player: the MediaPlayer to draw here, or null to detach it. */
    public void setPlayer(MediaPlayer mediaPlayer) {
        player = mediaPlayer;
        if (player != null && surface != null) {
            player.setSurface(surface);
        }
    }

    /** Used by the stand-in's player: shows or hides the last picture. */
    public void showVideo(boolean show) {
        textureView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /** Used by the stand-in's player: the video size and how to place it (mode, rotation in degrees). */
    public void setVideoLayout(int width, int height, int mode, int degrees) {
        videoWidth = width;
        videoHeight = height;
        renderMode = mode;
        rotation = ((degrees % 360) + 360) % 360;
        applyTransform();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyTransform();
    }

    /**
     * The texture stretches the picture over the whole view; this undoes the stretch, rotates,
     * then scales to fit inside (adjust resolution) or to cover (full fill) the view.
     */
    private void applyTransform() {
        float viewW = getWidth(), viewH = getHeight();
        if (viewW <= 0 || viewH <= 0 || videoWidth <= 0 || videoHeight <= 0) return;
        boolean sideways = rotation == 90 || rotation == 270;
        float shownW = sideways ? videoHeight : videoWidth;
        float shownH = sideways ? videoWidth : videoHeight;
        float scale = renderMode == RENDER_MODE_FULL_FILL_SCREEN
                ? Math.max(viewW / shownW, viewH / shownH)
                : Math.min(viewW / shownW, viewH / shownH);
        float cx = viewW / 2f, cy = viewH / 2f;
        Matrix m = new Matrix();
        m.setScale(videoWidth / viewW, videoHeight / viewH, cx, cy);
        m.postRotate(rotation, cx, cy);
        m.postScale(scale, scale, cx, cy);
        textureView.setTransform(m);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        applyTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            try {
                player.setSurface(null);
            } catch (IllegalStateException ignored) {
                // the player was released meanwhile
            }
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
