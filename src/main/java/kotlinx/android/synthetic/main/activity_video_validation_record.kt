// Replaces the accessors the Kotlin Android Extensions generated for layout activity_video_validation_record.
package kotlinx.android.synthetic.main.activity_video_validation_record

import android.app.Activity
import android.widget.TextView
import com.qfxl.view.RoundProgressBar
import com.zalbetix.zj.R
import online.fenvavel.framework.view.ToolbarLayout

val Activity.toolbarLayout: ToolbarLayout
    get() = findViewById(R.id.toolbarLayout)

val Activity.codeView: TextView
    get() = findViewById(R.id.codeView)

val Activity.btnRecord: RoundProgressBar
    get() = findViewById(R.id.btnRecord)

val Activity.done: TextView
    get() = findViewById(R.id.done)
