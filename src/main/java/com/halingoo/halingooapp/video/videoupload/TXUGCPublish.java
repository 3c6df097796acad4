/*
 * Validates the request on the calling thread, then runs the work on one new background thread:
 * hash the video, PUT the video, PUT the cover, build the result. Every outcome except a busy
 * refusal goes through complete(), which posts to the main thread, clears publishing and then
 * calls the listener, so a new publish may start from inside onPublishComplete. publishing is set
 * before the worker starts and cleared only in that posted task. While it is set, a second call
 * returns ERR_CLIENT_BUSY.
 */
package com.halingoo.halingooapp.video.videoupload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalbetix.zj.HLApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Uploads a video and its cover to the app's file server (files/vod/&lt;videoId&gt;/&lt;file name&gt;),
 * sending the upload signature with each file. The video id is the MD5 of the video's bytes.
 * Progress and the result reach the listener on the main thread; every publishVideo call that
 * returns 0 or a parameter error ends with onPublishComplete.
 */
public class TXUGCPublish {
    private static final int PUBLISH_RESULT_OK = 0;
    private static final int ERR_UPLOAD_VIDEO_FAILED = 1003;
    private static final int ERR_UPLOAD_COVER_FAILED = 1004;
    private static final int ERR_CLIENT_BUSY = 1007;
    private static final int ERR_FILE_NOEXIT = 1008;
    private static final int ERR_UGC_INVALID_SIGNATURE = 1012;
    private static final int ERR_UGC_INVALID_COVER_PATH = 1016;

    private final Handler mainHandler;
    /**
     * Read when each posted task runs, not when it is posted, so a listener replaced or cleared in
     * between gets the later events or none.
     */
    private volatile TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    /**
     * Volatile so a change made on the main thread is seen by whichever thread calls publishVideo
     * next.
     */
    private volatile boolean publishing;

    /** customKey names the uploader so an interrupted upload can be resumed; uploads here always start anew. */
    public TXUGCPublish(Context context, String customKey) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the upload and returns 0. A missing signature, video file or cover file ends at once
     * with that error (returned and reported); while an upload runs, another call returns
     * ERR_CLIENT_BUSY and reports nothing.
     */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        // A busy call returns at once and posts nothing, so the running upload's listener gets no
        // extra completion.
        if (publishing) return ERR_CLIENT_BUSY;
        final File video = TextUtils.isEmpty(param.videoPath) ? null : new File(param.videoPath);
        final File cover = TextUtils.isEmpty(param.coverPath) ? null : new File(param.coverPath);
        int error = PUBLISH_RESULT_OK;
        String message = null;
        // Checks run in the order signature, video, cover, and only the first failure is reported;
        // an empty cover path means no cover rather than an error.
        if (TextUtils.isEmpty(param.signature)) {
            error = ERR_UGC_INVALID_SIGNATURE;
            message = "no upload signature";
        } else if (video == null || !video.isFile()) {
            error = ERR_FILE_NOEXIT;
            message = "video file does not exist: " + param.videoPath;
        } else if (cover != null && !cover.isFile()) {
            error = ERR_UGC_INVALID_COVER_PATH;
            message = "cover file does not exist: " + param.coverPath;
        }
        if (error != PUBLISH_RESULT_OK) {
            complete(failure(error, message));
            return error;
        }
        // Set on this thread before the worker starts, so a call made right after this one already
        // sees it.
        publishing = true;
        final String signature = param.signature;
        final String server = HLApplication.getInstance().getServerUrlV2();
        new Thread(() -> complete(upload(server, signature, video, cover)), "TXUGCPublish").start();
        return PUBLISH_RESULT_OK;
    }

    private TXUGCPublishTypeDef.TXPublishResult upload(String server, String signature, File video, File cover) {
        // The total covers both files so the cover continues the same bar: a 9,000,000-byte video
        // and a 100,000-byte cover give 9,100,000, with the cover counting up from 9,000,000.
        long total = video.length() + (cover == null ? 0 : cover.length());
        String videoId;
        try {
            // The whole video is read once for the hash before any upload, so identical bytes
            // always land in the same folder.
            videoId = md5(video);
        } catch (IOException e) {
            return failure(ERR_UPLOAD_VIDEO_FAILED, "cannot read video: " + e.getMessage());
        }
        String folder = "files/vod/" + videoId + "/";
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        try {
            // File names are Uri-encoded so spaces and other reserved characters stay inside one
            // path segment.
            result.videoURL = put(server + folder + Uri.encode(video.getName()), signature, video, 0, total);
        } catch (IOException e) {
            return failure(ERR_UPLOAD_VIDEO_FAILED, "video upload failed: " + e.getMessage());
        }
        try {
            // Without a cover the URL is an empty string and no request is made; a cover failure
            // returns a fresh result from failure, so the video URL is not reported.
            result.coverURL = cover == null ? "" : put(server + folder + Uri.encode(cover.getName()), signature, cover, video.length(), total);
        } catch (IOException e) {
            return failure(ERR_UPLOAD_COVER_FAILED, "cover upload failed: " + e.getMessage());
        }
        result.retCode = PUBLISH_RESULT_OK;
        result.descMsg = "publish success";
        result.videoId = videoId;
        return result;
    }

    /**
     * PUTs the file and returns the address the server gives for it; progress counts from done of
     * total. A kept-alive connection the server has closed meanwhile fails while sending, so a
     * failed send is tried once more on a new connection.
     */
    private String put(String address, String signature, File file, long done, long total) throws IOException {
        try {
            // Only SendException is retried; an HTTP error or a bad reply after sending is a plain
            // IOException and fails at once.
            return putOnce(address, signature, file, done, total);
        } catch (SendException e) {
            try {
                return putOnce(address, signature, file, done, total);
            } catch (SendException again) {
                // The cast holds because SendException is only ever built from an IOException.
                throw (IOException) again.getCause();
            }
        }
    }

    /** Thrown when the request could not be sent. */
    private static final class SendException extends Exception {
        private static final long serialVersionUID = 1L;

        SendException(IOException cause) {
            super(cause);
        }
    }

    private String putOnce(String address, String signature, File file, long done, long total) throws IOException, SendException {
        HttpURLConnection conn = (HttpURLConnection) new URL(address + "?signature=" + URLEncoder.encode(signature, "UTF-8")).openConnection();
        try {
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
            // Fixed-length streaming sends the file length as Content-Length and streams the body
            // instead of buffering it, so the bytes written must match that length exactly.
            conn.setFixedLengthStreamingMode(file.length());
            conn.setRequestProperty("Content-Type", contentType(file.getName()));
            byte[] buffer = new byte[64 * 1024];
            long sent = done;
            // Opening the file and getOutputStream, which connects, are inside this try, so a
            // failure to connect or to open the file also counts as a send failure and is retried.
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    sent += n;
                    // One progress post per chunk of up to 64 KB, counted from done; a retry
                    // starts again from done, so the bar can step back.
                    progress(sent, total);
                }
            } catch (IOException e) {
                throw new SendException(e);
            }
            int code = conn.getResponseCode();
            // Codes of 400 and above are read from the error stream so the server's body can go
            // into the exception message.
            String body = read(code >= 400 ? conn.getErrorStream() : conn.getInputStream());
            if (code / 100 != 2) throw new IOException("HTTP " + code + " " + body);
            JSONObject reply = new JSONObject(body);
            // The server must answer with status 1 and a data.url; anything else becomes an
            // IOException carrying its message, or refused when there is none.
            if (reply.optInt("status") != 1) throw new IOException(reply.optString("message", "refused"));
            JSONObject data = reply.optJSONObject("data");
            if (data == null || !data.has("url")) throw new IOException("no file address in the reply");
            return data.getString("url");
        } catch (JSONException e) {
            throw new IOException("bad reply: " + e.getMessage(), e);
        } finally {
            conn.disconnect();
        }
    }

    private static String md5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) digest.update(buffer, 0, n);
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff keeps negative bytes as two hex digits, giving 32 lowercase
            // characters.
            for (byte b : digest.digest()) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = s.read(b)) > 0) out.write(b, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static String contentType(String name) {
        // Locale.ROOT keeps the lower-casing the same on every device, so COVER.JPEG maps to
        // image/jpeg.
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    private static TXUGCPublishTypeDef.TXPublishResult failure(int code, String message) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = code;
        result.descMsg = message;
        return result;
    }

    private void progress(long uploaded, long total) {
        mainHandler.post(() -> {
            TXUGCPublishTypeDef.ITXVideoPublishListener l = listener;
            if (l != null) l.onPublishProgress(uploaded, total);
        });
    }

    private void complete(TXUGCPublishTypeDef.TXPublishResult result) {
        mainHandler.post(() -> {
            publishing = false;
            TXUGCPublishTypeDef.ITXVideoPublishListener l = listener;
            if (l != null) l.onPublishComplete(result);
        });
    }
}
