// Replaces the accessors the Kotlin Android Extensions generated for layout activity_publish_foot_print.
package kotlinx.android.synthetic.main.activity_publish_foot_print

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalbetix.zj.R
import online.fenvavel.framework.view.ToolbarLayout

val Activity.toolbarLayout: ToolbarLayout
    get() = findViewById(R.id.toolbarLayout)

val Activity.et_content: EditText
    get() = findViewById(R.id.et_content)

val Activity.tv_location: TextView
    get() = findViewById(R.id.tv_location)

val Activity.tv_square_visible: TextView
    get() = findViewById(R.id.tv_square_visible)

val Activity.tv_myself_visible: TextView
    get() = findViewById(R.id.tv_myself_visible)

val Activity.rv_gallery: RecyclerView
    get() = findViewById(R.id.rv_gallery)
