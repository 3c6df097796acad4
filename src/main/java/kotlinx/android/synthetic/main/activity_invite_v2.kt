// Replaces the accessors the Kotlin Android Extensions generated for layout activity_invite_v2.
package kotlinx.android.synthetic.main.activity_invite_v2

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalbetix.zj.R
import online.fenvavel.framework.view.ToolbarLayout

val Activity.toolbarLayout: ToolbarLayout
    get() = findViewById(R.id.toolbarLayout)

val Activity.inviteCard: View
    get() = findViewById(R.id.inviteCard)

val Activity.coverLarge: ImageView
    get() = findViewById(R.id.coverLarge)

val Activity.avatarView: ImageView
    get() = findViewById(R.id.avatarView)

val Activity.registerDaysView: TextView
    get() = findViewById(R.id.registerDaysView)

val Activity.inviterNumber: TextView
    get() = findViewById(R.id.inviterNumber)

val Activity.btnShareToWechat: View
    get() = findViewById(R.id.btnShareToWechat)

val Activity.btnShareToMoments: View
    get() = findViewById(R.id.btnShareToMoments)

val Activity.btnShareToQQ: View
    get() = findViewById(R.id.btnShareToQQ)

val Activity.btnShareToQzone: View
    get() = findViewById(R.id.btnShareToQzone)

val Activity.sbt_copy: View
    get() = findViewById(R.id.sbt_copy)

val Activity.barCode: ImageView
    get() = findViewById(R.id.barCode)
