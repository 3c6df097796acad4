// Stand-in for LiteAV's com.tencent.ugc.TXUGCRecord (camera preview and short-video recorder).
package com.tencent.ugc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * One recorder per process. The preview needs the camera permission (else event 3 is reported).
 * Recording is a licensed feature of the SDK: it runs only after a LiteAV licence has been set and
 * verified, and this app sets none, so startRecord() answers -5 (licence verification failed).
 */
public class TXUGCRecord {
    private static final int EVT_CAMERA_CANNOT_USE = 3;
    private static final int START_RECORD_ERR_NOT_INIT = -4;
    private static final int START_RECORD_ERR_LICENCE_VERIFICATION_FAILED = -5;

    /** Hook for processing each camera frame; this recorder calls none. */
    public interface VideoCustomProcessListener {
    }

    private static TXUGCRecord instance;

    private Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener recordListener;
    private VideoCustomProcessListener processListener;
    private TXRecordCommon.TXUGCSimpleConfig config;
    private TXCloudVideoView previewView;
    private boolean previewing;
    private int homeOrientation;
    private int renderRotation;
    /** Set only by a verified LiteAV licence; the app configures none. */
    private boolean licenceVerified;

    /** The one recorder, working with the given context's application from now on. */
    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) instance = new TXUGCRecord();
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        recordListener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
        processListener = listener;
    }

    public void setHomeOrientation(int orientation) {
        // In this stub the value is only stored and nothing reads it, while the SDK uses it to set
        // the orientation of the recording.
        homeOrientation = orientation;
    }

    public void setRenderRotation(int rotation) {
        // In this stub the value is only stored and nothing reads it, while the SDK rotates the
        // preview picture by it.
        renderRotation = rotation;
    }

    /** Shows the camera in the view; without the camera permission reports event 3 instead. */
    public void startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            event(EVT_CAMERA_CANNOT_USE, "camera cannot be opened");
            return;
        }
        this.config = config;
        previewView = view;
        previewing = true;
        // This stub opens no camera and sends no frames to the view; it only makes the view's
        // texture visible. The SDK's preview draws the live camera picture into the view.
        if (view != null) view.showVideo(true);
    }

    /**
     * Returns 0 when recording starts, -4 when no preview is running, -5 when the licence is not
     * verified.
     */
    public int startRecord() {
        if (!previewing) return START_RECORD_ERR_NOT_INIT;
        if (!licenceVerified) return START_RECORD_ERR_LICENCE_VERIFICATION_FAILED;
        return 0;
    }

    /** Ends a running recording; startRecord never starts one without a licence, so there is none to end. */
    public void stopRecord() {
    }

    public void stopCameraPreview() {
        if (previewView != null) previewView.showVideo(false);
        previewView = null;
        previewing = false;
    }

    /** Stops the preview and drops the listeners. */
    public void release() {
        stopCameraPreview();
        recordListener = null;
        processListener = null;
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }

    private void event(int code, String message) {
        final Bundle param = new Bundle();
        param.putString("EVT_MSG", message);
        main.post(() -> {
            if (recordListener != null) recordListener.onRecordEvent(code, param);
        });
    }
}
