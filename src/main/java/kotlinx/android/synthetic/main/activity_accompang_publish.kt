// Replaces the accessors the Kotlin Android Extensions generated for layout activity_accompang_publish.
package kotlinx.android.synthetic.main.activity_accompang_publish

import android.app.Activity
import android.widget.TextView
import com.allen.library.SuperButton
import com.zalbetix.zj.R
import online.fenvavel.framework.view.ToolbarLayout

val Activity.toolbarLayout: ToolbarLayout
    get() = findViewById(R.id.toolbarLayout)

val Activity.type_pay: TextView
    get() = findViewById(R.id.type_pay)

val Activity.type_income: TextView
    get() = findViewById(R.id.type_income)

val Activity.btn_publish: SuperButton
    get() = findViewById(R.id.btn_publish)
