/*
 * Gets periodic location fixes for an activity. For a logged-in app in the foreground, it saves
 * the coordinates to settings and to the shared HTTP header "gps", then asks for the district of
 * that location. Init registers the helper as a lifecycle observer and builds the client,
 * startLocation starts it, and ON_DESTROY stops it, discards it and unregisters. Each fix must
 * pass a login check, a foreground check and a one-minute throttle before its coordinates are
 * used.
 */
package com.zalbetix.zj.utils

import android.app.ActivityManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.extensionfunc.logD
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import online.fenvavel.framework.setSettingString

class LocationHelperV2(val activity: AppCompatActivity) : LifecycleObserver {

    /**
     * This is null before init and again after onDestroy. A later startLocation then builds a new
     * client.
     */
    var locationClient: LocationClient? = null
    /**
     * Holds the time of the last accepted fix in milliseconds. Its starting value of 0 lets the
     * first callback through.
     */
    private var firstTime = 0L

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        locationClient?.stop()
        locationClient = null
        activity.lifecycle.removeObserver(this)
    }

    fun startLocation() {
        // Repeated calls reuse the existing client, because initLocationClient does nothing once
        // one exists.
        initLocationClient()
        locationClient?.start()
    }

    private fun initLocationClient() {

        if (locationClient == null) {
            locationClient = LocationClient(activity)
            //设置定位条件
            val option = LocationClientOption()
            //设置定位模式
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
            //定位间隔五分钟
            option.setScanSpan(300000)
            //注册定位监听
            locationClient?.registerLocationListener(locationListener)
            //设置定位参数
            locationClient?.setLocOption(option)
        }
    }

    /**
     * Property initializers run in declaration order, so this listener exists before the init
     * block below registers it.
     */
    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            if (!ZJCacheUtils.isLogin){
                return
            }
            if (isBackground(activity)){
                return
            }
            val currentTime = System.currentTimeMillis()
            //距上次定位的时间不小于一分钟
            if (currentTime-firstTime > 60 * 1000){
                firstTime  = currentTime
            }else{
                return
            }

            // A null location gives a null code, which falls to false below.
            val errorCode = location?.locType
            logD("LocationHelper","errorCode:${errorCode}")

            val isSuccess: Boolean = when (errorCode) {
                BDLocation.TypeGpsLocation,
                BDLocation.TypeOffLineLocation,
                BDLocation.TypeNetWorkLocation -> true
                else -> false
            }

            if (isSuccess) {
                // The value is stored as "latitude,longitude".
                val gps = "${location?.latitude},${location?.longitude}"
                logD("LocationHelper","定位成功:${gps}")
                HLApplication.getInstance().setSettingString(key = "gps", value = gps)
                // Writing into the shared header map lets later requests built from it carry this
                // value.
                HttpManager.header["gps"] = gps
                ZJRequestInterface.getDistrictByLocation()
            }
        }
    }

    /**
     * Runs after every property above is initialized, including locationListener.
     */
    init {
        activity.lifecycle.addObserver(this)
        initLocationClient()
    }


    /**
     * Returns true when this package's process is missing from the running list, or when its
     * importance is neither foreground nor visible. Because && binds tighter than ||, the check
     * reads BACKGROUND || (not FOREGROUND && not VISIBLE). If the process is not found, "empty" is
     * logged.
     */
    fun isBackground(context: Context): Boolean {
        var name = "empty"
        var isBackground = true
        val activityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcesses: List<ActivityManager.RunningAppProcessInfo> = activityManager.runningAppProcesses
        for (processInfo in runningProcesses) {
            if (processInfo.processName == context.packageName) {
                name = processInfo.processName
                isBackground = processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                        || processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
            }
        }
        if (isBackground) {
            logD("LocationHelper","后台:${name}")
        } else {
            logD("LocationHelper","前台:${name}")
        }
        return isBackground
    }
}
