// Replaces the accessors the Kotlin Android Extensions generated for layout activity_modify_password.
package kotlinx.android.synthetic.main.activity_modify_password

import android.app.Activity
import android.widget.EditText
import com.allen.library.SuperButton
import com.zalbetix.zj.R
import online.fenvavel.framework.view.ToolbarLayout

val Activity.toolbarLayout: ToolbarLayout
    get() = findViewById(R.id.toolbarLayout)

val Activity.et_password: EditText
    get() = findViewById(R.id.et_password)

val Activity.et_password_again: EditText
    get() = findViewById(R.id.et_password_again)

val Activity.sbt_submit: SuperButton
    get() = findViewById(R.id.sbt_submit)
