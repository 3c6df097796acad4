// Replaces the accessors the Kotlin Android Extensions generated for layout activity_notify_setting.
package kotlinx.android.synthetic.main.activity_notify_setting

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.zalbetix.zj.R
import online.fenvavel.framework.view.ToolbarLayout

val Activity.toolbarLayout: ToolbarLayout
    get() = findViewById(R.id.toolbarLayout)

val Activity.recycler_view: RecyclerView
    get() = findViewById(R.id.recycler_view)
