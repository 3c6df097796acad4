/*
 * Shows a screen of notification switches and, when the system blocks this app's notifications,
 * offers to open the settings page. The view-model loads the switches with init() and publishes
 * them through notifyList, which fills the list behind the adapter. A change to any row sends
 * every NoticeItem back to the view-model through submit. The notification check runs once on each
 * initData call and is independent of the list.
 */
package com.zalbetix.zj.ui.chat

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.allen.library.SuperButton
import com.drakeet.multitype.MultiTypeAdapter
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.zj.NotifySettingVB
import com.zalbetix.zj.databinding.ActivityNotifySettingBinding
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.zj.NoticeItem
import com.zalbetix.zj.view.commondialog.CommonDialog
import com.zalbetix.zj.view.decoration.InsetDivider
import com.zalbetix.zj.view_model.NotifySettingVM
import kotlinx.android.synthetic.main.activity_notify_setting.*
import online.fenvavel.framework.activity.BaseDataBindingActivityV2

class NotifySettingActivity : BaseDataBindingActivityV2<NotifySettingVM,ActivityNotifySettingBinding>(R.layout.activity_notify_setting) {


    /**
     * Rows shown by the adapter; it is filled only by the notifyList observer.
     */
    private val mItems = mutableListOf<Any>()

    private val multiTypeAdapter = MultiTypeAdapter(mItems)

    override fun providerVM () = NotifySettingVM::class.java

    override fun initData(savedInstanceState: Bundle?) {
        toolbarLayout?.setOnBackClickListener {
            finish()
        }
        recycler_view?.adapter = multiTypeAdapter
        recycler_view?.layoutManager = LinearLayoutManager(this)
        // 添加线
        recycler_view?.addItemDecoration(InsetDivider(dip2px(0.0), dip2px(0.5), getColorV2(R.color.white,0.2f)))

        multiTypeAdapter.register(NoticeItem::class.java,NotifySettingVB{

            // Only NoticeItem entries are kept, copied into a new list, and the whole set is
            // submitted on each row change.
            mVm.submit(multiTypeAdapter.items.filterIsInstance<NoticeItem>().toMutableList())

        })

        // Calling init before observing loses nothing, because LiveData hands its latest value to
        // an observer when it starts observing.
        mVm.init()

        mVm.notifyList.observe(this, Observer{
            // Each emission is appended without clearing, so repeated emissions stack up rows.
            mItems.addAll(it)
            multiTypeAdapter.notifyDataSetChanged()
        })


        checkNotificationsEnabled()


    }


    /**
     * 提示用户打开手机设置手动开启消息通知
     */
    private  fun checkNotificationsEnabled() {
        val isNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()


        // The dialog appears only when notifications are blocked for the whole app.
        if (!isNotificationsEnabled) {
                    CommonDialog(R.layout.dialog_get_contact_charge, { view, dialog ->

                        val tv = view.findViewById<TextView>(R.id.tv_content)
                        tv.setText("系统中的消息通知设置已关闭，前往打开？")
                        val btnLeft = view.findViewById<SuperButton>(R.id.sbt_left)
                        btnLeft.text = "取消"
                        val btnRight = view.findViewById<SuperButton>(R.id.sbt_right)
                        btnRight.text = "确定"

                        view.findViewById<SuperButton>(R.id.sbt_left).setOnAvoidMultipleClickListener {

                            dialog.dismiss()

                        }

                        // Dismisses before leaving, so the dialog is gone when the user returns.
                        view.findViewById<SuperButton>(R.id.sbt_right).setOnAvoidMultipleClickListener {

                            dialog.dismiss()

                            openNotificationsSettingPage()

                        }

                    }).show(supportFragmentManager)

        }
    }

    // 打开手机的通知设置页面，失败时打开应用详情页
     fun openNotificationsSettingPage() {
        try {
            val intent = Intent()
            // API 26 and above use the platform constants. Older versions use the same action
            // string with the "app_package" and "app_uid" extras.
            if (Build.VERSION.SDK_INT >= 26) {

                // android 8.0或更高版本
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.uid)
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val floatIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            floatIntent.data = Uri.fromParts("package", packageName, null)
            startActivity(floatIntent)
        }
    }

}
