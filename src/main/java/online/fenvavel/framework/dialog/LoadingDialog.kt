/*
 * Tracks a single loading dialog in a shared field. Each show overload inflates a new
 * loading_dialog view, optionally fills or hides its tip text, and creates and shows a Dialog with
 * the LoadingDialog style only when no dialog is stored or the stored one is no longer showing. A
 * show while a dialog is visible changes nothing, and the freshly inflated view is dropped. hide
 * dismisses the stored dialog and clears the field, so the next show starts again from the null
 * branch.
 */
package online.fenvavel.framework.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import online.fenvavel.framework.R

@SuppressLint("InflateParams")
object LoadingDialog {
    /**
     * The one dialog shared by every overload; null before the first show and after a completed
     * hide.
     */
    private var loadingDialog: Dialog? = null

    /**
     * False when nothing is stored, so hide can return before dereferencing the nullable field.
     */
    private val isShowing: Boolean
        get() = loadingDialog != null && loadingDialog!!.isShowing

    /**
     * 加载框
     */
    fun show(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Every call inflates a new view tree, even when the existing dialog is kept and this tree
        // is thrown away.
        val v = inflater.inflate(R.layout.loading_dialog, null)//加载布局
        val layout = v.findViewById<View>(R.id.dialog_view) as LinearLayout// 加载布局
        val tipTextView = v.findViewById<View>(R.id.tipTextView) as TextView
        tipTextView.visibility = View.VISIBLE
        // First call or after hide: build and show here; once shown, the isShowing check below is
        // false and the second block is skipped.
        if (loadingDialog == null) {
            // 创建自定义样式dialog
            loadingDialog = Dialog(context, R.style.LoadingDialog)
            loadingDialog!!.setCancelable(true) // 可以用“返回键”取消
            // MATCH_PARENT in both directions makes the content fill the dialog window.
            loadingDialog!!.setContentView(layout, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT))
            loadingDialog!!.show()
        }
        // Covers a stored dialog that was closed without hide, for example by the back key since
        // it is cancelable; the old instance is replaced rather than shown again.
        if (!loadingDialog!!.isShowing) {
            // 创建自定义样式dialog
            loadingDialog = Dialog(context, R.style.LoadingDialog)
            loadingDialog!!.setCancelable(true) // 可以用“返回键”取消
            loadingDialog!!.setContentView(layout, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT))
            loadingDialog!!.show()
        }
    }

    fun show(context: Context, msg: String) {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.loading_dialog, null)//加载布局
        val layout = v.findViewById<View>(R.id.dialog_view) as LinearLayout
        val tipTextView = v.findViewById<View>(R.id.tipTextView) as TextView
        tipTextView.visibility = View.VISIBLE
        tipTextView.text = msg
        // White tip text resolved against the caller's theme; the getColor overload taking a theme
        // needs API 23.
        tipTextView.setTextColor(context.resources.getColor(android.R.color.white,context.theme))
        if (loadingDialog == null) {
            // 创建自定义样式dialog
            loadingDialog = Dialog(context, R.style.LoadingDialog)
            loadingDialog!!.setCancelable(true) // 可以用“返回键”取消
            // Outside taps cannot close a dialog made in this first-creation path; the recreate
            // block below does not set this.
            loadingDialog!!.setCanceledOnTouchOutside(false)
            loadingDialog!!.setContentView(layout, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT))
            loadingDialog!!.show()
        }
        if (!loadingDialog!!.isShowing) {
            // 创建自定义样式dialog
            loadingDialog = Dialog(context, R.style.LoadingDialog)
            loadingDialog!!.setCancelable(true) // 可以用“返回键”取消
            loadingDialog!!.setContentView(layout, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT))
            loadingDialog!!.show()
        }
    }

    fun show(context: Context, msg: String, isCancel: Boolean) {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.loading_dialog, null)// 得到加载view
        val layout = v.findViewById<View>(R.id.dialog_view) as LinearLayout
        val tipTextView = v.findViewById<View>(R.id.tipTextView) as TextView
        tipTextView.visibility = View.VISIBLE
        tipTextView.text = msg
        tipTextView.setTextColor(context.resources.getColor(android.R.color.white,context.theme))
        if (loadingDialog == null) {
            // 创建自定义样式dialog
            loadingDialog = Dialog(context, R.style.LoadingDialog)
            // isCancel governs only the back key here; outside taps stay blocked.
            loadingDialog!!.setCancelable(isCancel) // 可以用“返回键”取消
            loadingDialog!!.setCanceledOnTouchOutside(false)
            loadingDialog!!.setContentView(layout, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT))
            loadingDialog!!.show()
        }
        if (!loadingDialog!!.isShowing) {
            // 创建自定义样式dialog
            loadingDialog = Dialog(context, R.style.LoadingDialog)
            loadingDialog!!.setCancelable(isCancel) // 可以用“返回键”取消
            loadingDialog!!.setContentView(layout, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT))
            loadingDialog!!.show()
        }
    }

    fun show(context: Context, isCancel: Boolean) {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.loading_dialog, null)// 得到加载view
        val layout = v.findViewById<View>(R.id.dialog_view) as LinearLayout
        val tipTextView = v.findViewById<View>(R.id.tipTextView) as TextView
        tipTextView.visibility = View.VISIBLE
        // The net result is GONE, so this overload shows the layout with no tip text.
        tipTextView.visibility = View.GONE
        if (loadingDialog == null) {
            // 创建自定义样式dialog
            loadingDialog = Dialog(context, R.style.LoadingDialog)
            // On first creation isCancel applies to outside taps, while the recreate block below
            // applies it to the back key; the other setting is left at the Dialog default in each
            // path.
            loadingDialog!!.setCanceledOnTouchOutside(isCancel)
            loadingDialog!!.setContentView(layout, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT))
            loadingDialog!!.show()
        }
        if (!loadingDialog!!.isShowing) {
            // 创建自定义样式dialog
            loadingDialog = Dialog(context, R.style.LoadingDialog)
            loadingDialog!!.setCancelable(isCancel) // 可以用“返回键”取消
            loadingDialog!!.setContentView(layout, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT))
            loadingDialog!!.show()
        }
    }

    fun hide() {
        // Nothing stored or not visible: return without clearing the field, so a dialog closed by
        // the back key stays referenced until a later show replaces it.
        if (!isShowing)
            return

        // If the dialog's context is an Activity, it is dismissed only when that activity is not
        // finishing and is its task's root; otherwise hide returns and the field keeps the dialog.
        if (loadingDialog!!.context is Activity) {
            val activity = loadingDialog!!.context as Activity
            if (activity.isFinishing) {
                return
            } else if (!activity.isTaskRoot) {
                return
            }
        }

        loadingDialog!!.dismiss()
        // Clearing the field sends the next show through its null branch.
        loadingDialog = null
    }

}
