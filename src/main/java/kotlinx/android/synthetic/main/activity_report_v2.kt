// Replaces the accessors the Kotlin Android Extensions generated for layout activity_report_v2.
package kotlinx.android.synthetic.main.activity_report_v2

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalbetix.zj.R
import online.fenvavel.framework.view.ToolbarLayout

val Activity.toolbarLayout: ToolbarLayout
    get() = findViewById(R.id.toolbarLayout)

val Activity.report_type_1: TextView
    get() = findViewById(R.id.report_type_1)

val Activity.report_type_2: TextView
    get() = findViewById(R.id.report_type_2)

val Activity.report_type_3: TextView
    get() = findViewById(R.id.report_type_3)

val Activity.report_type_4: TextView
    get() = findViewById(R.id.report_type_4)

val Activity.report_type_5: TextView
    get() = findViewById(R.id.report_type_5)

val Activity.report_type_6: TextView
    get() = findViewById(R.id.report_type_6)

val Activity.report_desc: EditText
    get() = findViewById(R.id.report_desc)

val Activity.report_nick_name: TextView
    get() = findViewById(R.id.report_nick_name)

val Activity.rv_gallery: RecyclerView
    get() = findViewById(R.id.rv_gallery)

val Activity.label_report_photos: TextView
    get() = findViewById(R.id.label_report_photos)
