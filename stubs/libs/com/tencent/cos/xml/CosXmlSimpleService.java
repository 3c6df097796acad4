// Stand-in for Tencent COS's com.tencent.cos.xml.CosXmlSimpleService: the storage service is the app's own server (its server_url setting), objects live under files/<bucket>/<key>.
package com.tencent.cos.xml;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The service address is the app's server_url string setting, whatever region and protocol the
 * config names; the account's buckets are the cos_bucket string setting. Results reach listeners
 * on the main thread.
 */
public class CosXmlSimpleService {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cos-stand-in");
        t.setDaemon(true);
        return t;
    });

    protected final Context context;
    protected final CosXmlServiceConfig config;
    private final ShortTimeCredentialProvider credentialProvider;
    private final Handler main = new Handler(Looper.getMainLooper());

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentialProvider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** The app's string setting with this name, or null when it has none. */
    protected String setting(String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : res.getString(id);
    }

    /** Used by the transfer stand-in: the address of an object, or null when no server is set. */
    public String objectUrl(String bucket, String key) {
        String server = setting("server_url");
        if (server == null || server.isEmpty()) return null;
        String path = Uri.encode(bucket) + "/" + Uri.encode(key.startsWith("/") ? key.substring(1) : key, "/");
        return (server.endsWith("/") ? server : server + "/") + "files/" + path;
    }

    /** Used by the transfer stand-in: the Authorization header for a request to the address, signing its host. */
    public String authorization(String method, String address) throws MalformedURLException {
        URL url = new URL(address);
        String host = url.getPort() < 0 ? url.getHost() : url.getHost() + ":" + url.getPort();
        return credentialProvider.authorization(method, url.getPath(), Collections.singletonMap("Host", host));
    }

    /** Used by the stand-in: runs work on a background thread. */
    public void execute(Runnable work) {
        WORKERS.execute(work);
    }

    /** Used by the stand-in: runs work on the main thread. */
    public void onMain(Runnable work) {
        // Listeners get their results on the main thread here; the SDK calls them on its own
        // worker threads, so UI code written against the SDK has to switch threads itself.
        main.post(work);
    }
}
