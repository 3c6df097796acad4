// Replaces the accessors the Kotlin Android Extensions generated for layout activity_video_validation.
package kotlinx.android.synthetic.main.activity_video_validation

import android.app.Activity
import com.zalbetix.zj.R
import online.fenvavel.framework.view.ToolbarLayout

val Activity.toolbarLayout: ToolbarLayout
    get() = findViewById(R.id.toolbarLayout)
