// Replaces the accessors the Kotlin Android Extensions generated for layout activity_login_register_guide.
package kotlinx.android.synthetic.main.activity_login_register_guide

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.SuperButton
import com.zalbetix.zj.R

val Activity.gif_view: ImageView
    get() = findViewById(R.id.gif_view)

val Activity.sbt_login_register: SuperButton
    get() = findViewById(R.id.sbt_login_register)

val Activity.iv_protocol_agree: ImageView
    get() = findViewById(R.id.iv_protocol_agree)

val Activity.tv_desc: TextView
    get() = findViewById(R.id.tv_desc)
