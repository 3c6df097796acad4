// Stand-in for AppUpdate (com.azhon.appupdate): the library is not served by the Maven registry.
package com.azhon.appupdate.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the apk URL on a background thread with HttpURLConnection into the app's external
 * cache dir (the internal cache dir when there is none), optionally with a progress notification,
 * a toast, and the install screen at the end. One download runs at a time.
 */
public final class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 0x5A11;
    private static DownloadManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName = "update.apk";
    private String apkUrl;
    private int smallIcon;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private boolean downloading;

    private DownloadManager(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public synchronized void download() {
        if (downloading || apkUrl == null || apkUrl.isEmpty()) {
            log("download skipped: " + (downloading ? "already running" : "no apk url"));
            return;
        }
        downloading = true;
        final UpdateConfiguration config = configuration;
        final String url = apkUrl;
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File target = new File(dir, apkName);
        if (config.isShowBgdToast()) {
            main.post(() -> Toast.makeText(context, "正在后台下载新版本", Toast.LENGTH_SHORT).show());
        }
        // A plain thread here; the library runs the download in its own DownloadService, which
        // this stub neither declares nor starts.
        new Thread(() -> {
            boolean ok = false;
            try {
                fetch(url, target, config);
                ok = true;
                log("downloaded " + url + " to " + target);
            } catch (IOException e) {
                Log.e(TAG, "download failed: " + url, e);
            } finally {
                synchronized (DownloadManager.this) {
                    downloading = false;
                }
            }
            if (config.isShowNotification()) {
                notifyProgress(ok ? "下载完成" : "下载失败", -1);
            }
            if (ok && config.isJumpInstallPage()) {
                main.post(() -> install(target));
            }
        }, "AppUpdate-download").start();
    }

    private void fetch(String url, File target, UpdateConfiguration config) throws IOException {
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15_000);
        connection.setReadTimeout(30_000);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[16 * 1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (config.isShowNotification() && percent != lastPercent) {
                        lastPercent = percent;
                        notifyProgress("正在下载 " + percent + "%", percent);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot move " + part + " to " + target);
        }
    }

    /** Shows the download state; progress -1 means finished. */
    private void notifyProgress(String text, int progress) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "App update", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(smallIcon != 0 ? smallIcon : android.R.drawable.stat_sys_download)
                .setContentTitle(apkName)
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setOngoing(progress >= 0);
        if (progress >= 0) {
            builder.setProgress(100, progress, false);
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Opens the system installer with a file:// URI. From Android 7 such a URI is refused unless
     * the app sets up a FileProvider, which this stand-in does not; the error is logged.
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot open the installer for " + apk, e);
        }
    }

    private void log(String message) {
        if (configuration.isEnableLog()) {
            Log.d(TAG, message);
        }
    }
}
