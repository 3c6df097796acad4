/*
 * Fetches a video-viewing limit record from the server and keeps it in CacheUtils under
 * VIDEO_LIMIT_COUNT. Other code can then read or adjust the record's num field, or show a tip
 * dialog chosen by its code. updateConfig is the only method that stores a fresh record; count and
 * showDialog only use what is already cached. So until one successful updateConfig has stored
 * something, count reads 0, assignments to count are dropped and showDialog shows nothing. All
 * three share that single cache entry, and no in-memory copy is held here.
 */
package com.zalbetix.zj.utils.video

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.allen.library.SuperButton
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import com.zalbetix.zj.ui.personal.VipActivityV2
import com.zalbetix.zj.ui.videovalidation.VideoValidationActivity
import com.zalbetix.zj.view.commondialog.CommonDialog
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import online.fenvavel.framework.CacheUtils
import online.fenvavel.framework.network.ZJException
import retrofit2.HttpException

object VideoConfig {

    /**
     * Cache key for the record; the model shares this object's simple name, so it is always
     * written fully qualified below.
     */
    const val VIDEO_LIMIT_COUNT = "video_limit_count";

    /**
     * limittype defaults to "0" and is sent as the only field of the request body; the coroutine
     * belongs to lifecycleOwner's scope, so destroying the owner before the reply cancels the
     * request and nothing is cached.
     */
    fun updateConfig(lifecycleOwner: LifecycleOwner, limittype: String = "0") {
        val tempMap = HashMap<String, Any>()
        tempMap["limittype"] = limittype
        val body: RequestBody = ZJRequestInterface.toRequestBody(tempMap)
        lifecycleOwner.lifecycleScope.launch {
            try {
                // A null reply from videoLimitNum makes the whole chain null, so the cache is left
                // untouched.
                val videoLimitNum = HttpManager.zjApiService.videoLimitNum(body)?.run {
                    handleZJResponse()
                    // On a non-success status the server message is toasted and null is returned,
                    // so any previously cached record stays as it was rather than being cleared.
                    if (isStatusSuccess()) {
                        data
                    } else {
                        showToast(HLApplication.getInstance(), message);
                        null
                    }
                }
                videoLimitNum?.let {
                    CacheUtils.setData(
                        VIDEO_LIMIT_COUNT,
                        com.zalbetix.zj.model.zj.VideoConfig::class.java,
                        it
                    );
                }
            } catch (e: Exception) {
                // Only ZJException (showing its msg) and HttpException (showing a fixed message)
                // produce a toast, and only on the main thread; any other exception is just
                // printed.
                e.printStackTrace()
                // 判断线程类型
                val isUIThread: Boolean = Looper.getMainLooper() === Looper.myLooper()
                // 接口请求错误
                if (isUIThread) {
                    if (e is ZJException) {
                        Toast.makeText(HLApplication.getInstance(), e.msg, Toast.LENGTH_SHORT)
                            .show()
                    } else if (e is HttpException) {
                        Toast.makeText(HLApplication.getInstance(), "服务器开小差了，请重试", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Reads num from the cached record, giving 0 when nothing is cached or num is null.
     */
    var count: Int
        get() = CacheUtils.getData(
            VIDEO_LIMIT_COUNT,
            com.zalbetix.zj.model.zj.VideoConfig::class.java
        )?.num?:0

        set(count) {
        // The setter reloads the cached record, changes only num and stores the whole record back
        // under the same key.
        val data = CacheUtils.getData(
            VIDEO_LIMIT_COUNT,
            com.zalbetix.zj.model.zj.VideoConfig::class.java
        )
        // If nothing is cached both steps are skipped, so count = 5 is lost and count still reads
        // 0; with a cached num of 3, count = 2 rewrites the record with num 2.
        data?.num = count;
        data?.let {
            CacheUtils.setData(
                VIDEO_LIMIT_COUNT,
                com.zalbetix.zj.model.zj.VideoConfig::class.java,
                it
            );
        }
    }

    /**
     * Shows nothing if activity is null, no record is cached, or its code matches none of the four
     * branches; the else branch yields null only to close the when.
     */
    fun showDialog(activity: AppCompatActivity?) {
        activity?.let { nactivity ->
            CacheUtils.getData(VIDEO_LIMIT_COUNT, com.zalbetix.zj.model.zj.VideoConfig::class.java)?.let {
                // Every branch inflates the same layout and shows the record's message; they
                // differ only in which buttons are visible and what they do.
                when (it.code) {
                    "1000" -> {
                        val commonDialog = CommonDialog(
                            R.layout.dialog_video_play_tip, bindView = { v, dialog ->
                                v.findViewById<TextView>(R.id.tv_content).text = it.message
                                v.findViewById<SuperButton>(R.id.sbt_video_cert).visibility =
                                    View.GONE
                                v.findViewById<SuperButton>(R.id.sbt_buy_vip).let {
                                    // Only this branch relabels the buy button; the 1001 branch
                                    // keeps the layout's own label.
                                    it.text = "升级金卡或黑卡可无限观看哦"
                                    it.setOnAvoidMultipleClickListener {
                                        // The dialog is dismissed first, then the VIP screen is
                                        // started from the activity passed in.
                                        dialog.dismiss();
                                        nactivity.startActivity(Intent(nactivity, VipActivityV2::class.java))

                                    }
                                }

                            }
                        )
                        commonDialog.show(nactivity.supportFragmentManager)
                    }
                    "1001" -> {
                        val commonDialog = CommonDialog(
                            R.layout.dialog_video_play_tip, bindView = { v, dialog ->
                                v.findViewById<TextView>(R.id.tv_content).text = it.message
                                v.findViewById<SuperButton>(R.id.sbt_video_cert).visibility =
                                    View.GONE
                                v.findViewById<SuperButton>(R.id.sbt_buy_vip).let {
                                    it.setOnAvoidMultipleClickListener {
                                        dialog.dismiss();
                                        nactivity.startActivity(Intent(nactivity, VipActivityV2::class.java))
                                    }
                                }

                            }
                        )
                        commonDialog.show(nactivity.supportFragmentManager)
                    }
                    "1002" -> {
                        // 1002 and 1003 are handled identically: both buttons stay visible, one
                        // leading to video validation and the other to the VIP screen.
                        val commonDialog = CommonDialog(
                            R.layout.dialog_video_play_tip, bindView = { v, dialog ->
                                v.findViewById<TextView>(R.id.tv_content).text = it.message
                                v.findViewById<SuperButton>(R.id.sbt_video_cert).let {
                                    it.setOnAvoidMultipleClickListener {
                                        // or is Kotlin's non-short-circuit Boolean infix, so both
                                        // comparisons run; a null user makes both false, the
                                        // validation screen is not opened, yet the dialog is still
                                        // dismissed.
                                        if ((ZJCacheUtils.user?.videoValidation == -1)
                                            or (ZJCacheUtils.user?.videoValidation == 2)
                                        )
                                            nactivity.startActivity(Intent(nactivity, VideoValidationActivity::class.java));
                                        dialog.dismiss();
                                    }
                                }
                                v.findViewById<SuperButton>(R.id.sbt_buy_vip).let {
                                    it.setOnAvoidMultipleClickListener {
                                        dialog.dismiss();
                                        nactivity.startActivity(Intent(nactivity, VipActivityV2::class.java))
                                    }
                                }

                            }
                        )
                        commonDialog.show(nactivity.supportFragmentManager)
                    }
                    "1003" -> {
                        val commonDialog = CommonDialog(
                            R.layout.dialog_video_play_tip, bindView = { v, dialog ->
                                v.findViewById<TextView>(R.id.tv_content).text = it.message
                                v.findViewById<SuperButton>(R.id.sbt_video_cert).let {
                                    it.setOnAvoidMultipleClickListener {
                                        if ((ZJCacheUtils.user?.videoValidation == -1)
                                            or (ZJCacheUtils.user?.videoValidation == 2)
                                        )
                                            nactivity.startActivity(Intent(nactivity, VideoValidationActivity::class.java));

                                        dialog.dismiss();
                                    }
                                }
                                v.findViewById<SuperButton>(R.id.sbt_buy_vip).let {
                                    // Same VIP button behaviour as the other branches: dismiss,
                                    // then open VipActivityV2.
                                    it.setOnAvoidMultipleClickListener {
                                        dialog.dismiss();
                                        nactivity.startActivity(Intent(nactivity, VipActivityV2::class.java))
                                    }
                                }

                            }
                        )
                        commonDialog.show(nactivity.supportFragmentManager)
                    }
                    else -> null
                }
            }
        }
    }

}
