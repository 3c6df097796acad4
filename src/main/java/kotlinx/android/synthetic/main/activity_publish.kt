// Replaces the accessors the Kotlin Android Extensions generated for layout activity_publish.
package kotlinx.android.synthetic.main.activity_publish

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.CommonTextView
import com.zalbetix.zj.R
import online.fenvavel.framework.view.ToolbarLayout

val Activity.toolbarLayout: ToolbarLayout
    get() = findViewById(R.id.toolbarLayout)

val Activity.ctx_select_address: CommonTextView
    get() = findViewById(R.id.ctx_select_address)

val Activity.ctx_select_type: CommonTextView
    get() = findViewById(R.id.ctx_select_type)

val Activity.ctx_select_date: CommonTextView
    get() = findViewById(R.id.ctx_select_date)

val Activity.ctx_select_date_stage: CommonTextView
    get() = findViewById(R.id.ctx_select_date_stage)

val Activity.recycler_view: RecyclerView
    get() = findViewById(R.id.recycler_view)

val Activity.rv_gallery: RecyclerView
    get() = findViewById(R.id.rv_gallery)
