/*
 * Base Application that, once onCreate runs, exposes itself and shared helpers through its
 * companion: the instance, a Gson with a fixed date format and the package version. Reading these
 * lateinit members before onCreate throws. Subclasses may override the server URLs, which default
 * to empty.
 */
package online.fenvavel.framework

import android.app.Application
import android.content.pm.PackageManager

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

abstract class BaseApplication : Application() {
    open val serverUrl: String
        get() = ""
    open val serverApiUrl: String
        get() = ""

    open val applicationId: String
        get() {
            return packageName ?: ""
        }

    companion object {

        /**
         * JvmName gives the Java getter the name instance(), so it does not clash with the
         * explicit getInstance() below.
         */
        @get:JvmName("instance")
        lateinit var instance: BaseApplication

        fun getInstance(): BaseApplication = instance

        lateinit var Gson: Gson
            private set

        lateinit var version: String
            private set

        /**
         * Stays -1 until readVersionInfo succeeds.
         */
        var appVersionCode = -1
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // instance must be assigned first; the flag is reset to false on every process start.
        instance.setSettingBoolean(key = "isUpdateDialogShowing", value = false)
        Gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create()

        readVersionInfo()

        UMConfigure.setLogEnabled(false)
        UMConfigure.init(instance, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    private fun readVersionInfo() {
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            version = packageInfo.versionName
            appVersionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            // do nothing
        }
    }
}
