/*
 * Extension helpers that start activities and turn key/value pairs into intent extras, plus a
 * dialog that sends the user to the VIP screen. startForResult hands off to RxActivityStarter and
 * returns its Observable of the result. The two openActivity variants build an explicit intent for
 * the reified type T and differ only in whether they start it plainly or for a result.
 */
package com.zalbetix.zj.extensionfunc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.allen.library.SuperButton
import com.zalbetix.zj.R
import com.zalbetix.zj.ui.personal.VipActivityV2
import com.zalbetix.zj.utils.activitystarter.ActivityResult
import com.zalbetix.zj.utils.activitystarter.RxActivityStarter
import com.zalbetix.zj.view.commondialog.CommonDialog
import io.reactivex.Observable
import java.io.Serializable

/**
 * 带有回调状态的Activity跳转
 */
fun AppCompatActivity.startForResult(
    intent: Intent,
    requestCode: Int = RxActivityStarter.DEFAULT_REQUEST_CODE
): Observable<ActivityResult> {
    return RxActivityStarter.start(
        this,
        intent,
        requestCode
    )
}

/**
 * Activity跳转
 */
inline fun <reified T : Activity> Context.openActivity(vararg params: Pair<String, Any>) {
    val intent =
        Intent(this, T::class.java)

    for ((first, second) in params) {

        // The checks are independent, so a value matching several types is put more than once
        // under the same key, and the later put replaces the earlier one. For example, a String is
        // both CharSequence and Serializable, so the Serializable put wins. Values of any other
        // type are dropped.
        if (second is Int) intent.putExtra(first, second)

        if (second is Double) intent.putExtra(first, second)

        if (second is Float) intent.putExtra(first, second)

        if (second is CharSequence) intent.putExtra(first, second)

        if (second is Boolean) intent.putExtra(first, second)

        if (second is Serializable) intent.putExtra(first, second)

    }
    startActivity(intent)
}

/**
 * Activity跳转带回调参数
 */
inline fun <reified T : Activity> Activity.openActivityForResult(
    requestCode: Int,
    vararg params: Pair<String, Any>
) {
    val intent =
        Intent(this, T::class.java)

    for ((first, second) in params) {

        if (second is Int) intent.putExtra(first, second)

        if (second is Double) intent.putExtra(first, second)

        if (second is Float) intent.putExtra(first, second)

        if (second is CharSequence) intent.putExtra(first, second)

        if (second is Boolean) intent.putExtra(first, second)

        if (second is Serializable) intent.putExtra(first, second)

    }
    startActivityForResult(intent, requestCode)
}
/**
 * vip提示开通弹窗
 */
fun Activity.vipDialog(title: String, btStr: String, btDesc: String = "") {
    // Only AppCompatActivity has the supportFragmentManager that the dialog needs, so any other
    // Activity shows nothing.
    if (this is AppCompatActivity) {
        CommonDialog(R.layout.dialog_message_chat_vip_tip) { v, dialog ->
            v.findViewById<TextView>(R.id.tv_title)?.text = title
            v.findViewById<TextView>(R.id.tv_bt).text = btStr
            val view3 = v.findViewById<TextView>(R.id.tv_bt_desc)
            // The description row is hidden when btDesc is empty, which is its default, leaving
            // only the title and the button.
            view3.visibility = if (!TextUtils.isEmpty(btDesc)) View.VISIBLE else View.GONE
            val view4 = v.findViewById<TextView>(R.id.tv_bt_desc)
            view4.text = btDesc
            // Tapping the button opens VipActivityV2 and then dismisses the dialog.
            v.findViewById<SuperButton>(R.id.sbt_call)?.setOnAvoidMultipleClickListener {
                openActivity<VipActivityV2>()
                dialog.dismiss()
            }
        }.show(this.supportFragmentManager)
    }
}
