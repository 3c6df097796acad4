/*
 * Opens WebViewActivity for the poster's target URL when the poster image is tapped. It then
 * records the setup's dataTime in ZJCacheUtils.posterShowDateTime and dismisses the dialog, as the
 * close button does. The title and url pairs reach the intent through runtime type checks.
 */
package com.zalbetix.zj.ui.home

import android.content.Context
import android.content.Intent
import android.view.View
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.ui.WebViewActivity
import com.zalbetix.zj.view.commondialog.CommonDialog
import java.io.Serializable

internal class PosterImageClickListener(
    private val setup: PosterDialogSetup,
    private val dialog: CommonDialog,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the tap arrives.
        val context: Context = setup.fragment.requireContext()
        val pairs = arrayOf<Pair<String, Any?>>(
            "title" to "",
            "url" to (setup.posterBean.targetUrl ?: ""),
        )
        val intent = Intent(context, WebViewActivity::class.java)
        // Each extra is put by every type it matches
        for (pair in pairs) {
            val second = pair.second
            if (second is Int) {
                intent.putExtra(pair.first, second)
            }
            if (second is Double) {
                intent.putExtra(pair.first, second)
            }
            if (second is Float) {
                intent.putExtra(pair.first, second)
            }
            if (second is CharSequence) {
                intent.putExtra(pair.first, second)
            }
            if (second is Boolean) {
                intent.putExtra(pair.first, second)
            }
            // A String passes both the CharSequence and Serializable checks, so it is put twice
            // under one key and the later put holds.
            if (second is Serializable) {
                intent.putExtra(pair.first, second)
            }
        }
        context.startActivity(intent)
        ZJCacheUtils.posterShowDateTime = setup.dataTime
        dialog.dismiss()
    }
}
