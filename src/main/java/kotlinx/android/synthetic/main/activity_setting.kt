// Replaces the accessors the Kotlin Android Extensions generated for layout activity_setting.
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.widget.TextView
import com.allen.library.SuperButton
import com.zalbetix.zj.R
import online.fenvavel.framework.view.ToolbarLayout

val Activity.toolbarLayout: ToolbarLayout
    get() = findViewById(R.id.toolbarLayout)

val Activity.need_help: TextView
    get() = findViewById(R.id.need_help)

val Activity.btn_logout: SuperButton
    get() = findViewById(R.id.btn_logout)

val Activity.version: TextView
    get() = findViewById(R.id.version)

val Activity.btn_clean_cache: TextView
    get() = findViewById(R.id.btn_clean_cache)

val Activity.account_cancellation: TextView
    get() = findViewById(R.id.account_cancellation)
