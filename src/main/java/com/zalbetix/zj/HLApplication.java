/*
 * Keeps the process-wide instance and the wechatApi client in static fields, filled in onCreate,
 * so code without a Context can reach them. onCreate registers activity tracking, the IM callback
 * and a login observer, then creates and registers wechatApi. Every server address is derived from
 * the one server_url string resource.
 */
package com.zalbetix.zj;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalbetix.zj.im.IMManager;
import com.zalbetix.zj.push.im.huawei.ThirdPartPushManager;
import com.zalbetix.zj.push.im.vivo.ViVoPush;
import com.zalbetix.zj.utils.AppStatusListener;
import com.zalbetix.zj.utils.ThirdPartyKeyManager;

import online.fenvavel.framework.BaseApplication;

/**
 * The app's Application: its server addresses, and what has to be set up once per process.
 * Callers use both {@code HLApplication.instance} and {@code HLApplication.getInstance()}.
 */
public class HLApplication extends BaseApplication {
    public static HLApplication instance;
    public static IWXAPI wechatApi;
    /** Set when the home list should follow a new location on its next load. */
    public static Boolean isRefreshHomeLocation = false;

    private String androidID;

    public static HLApplication getInstance() {
        return instance;
    }

    public static IWXAPI getWechatApi() {
        return wechatApi;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate, before anything registered below can run; until then
        // getInstance() returns null.
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
        registerActivityLifecycleCallbacks(IMManager.INSTANCE.getCallback());
        AppStatusListener.INSTANCE.register(this, new LoginObserver(this));
        wechatApi = WXAPIFactory.createWXAPI(this, ThirdPartyKeyManager.weChat_AppID, true);
        wechatApi.registerApp(ThirdPartyKeyManager.weChat_AppID);
    }

    /** The server from the server_url setting; every address below is under it. */
    @Override
    public String getServerUrl() {
        return getString(R.string.server_url);
    }

    /** The older API ({@code network.ApiService}). */
    @Override
    public String getServerApiUrl() {
        // The v1 API sits one segment below the base, while both V2 getters return the base
        // unchanged.
        return getServerUrl() + "v1/";
    }

    /** The API of {@code network.ZJApiService} and the app's web pages. */
    public String getServerApiUrlV2() {
        return getServerUrl();
    }

    /** Where stored files are read from. */
    public String getServerUrlV2() {
        return getServerUrl();
    }

    @SuppressLint("HardwareIds")
    public String getAndroidID() {
        // Read once and cached on this instance; a null answer is asked for again on the next
        // call.
        if (androidID == null) {
            androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidID;
    }

    /** Hands the phone maker's push token to IM, once IM has logged in. */
    public void initTIMPush() {
        // The token is requested only when Build.MANUFACTURER matches the checked name, ignoring
        // case; the other push is opened on every device.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            ThirdPartPushManager.INSTANCE.requestPushToken(this);
        }
        ViVoPush.INSTANCE.openPush();
    }
}
