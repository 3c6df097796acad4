/*
 * Provides a refresh header for the same library. It only inflates layout_refresh_footer_v2 and
 * gives its progress bar the frame_loading_22 indeterminate drawable. It overrides no state
 * callbacks, so SimpleComponent's defaults handle them.
 */
package online.fenvavel.framework.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

import online.fenvavel.framework.R

class ZJRefreshHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    private lateinit var progressBar: ProgressBar

    init {
        View.inflate(context, R.layout.layout_refresh_footer_v2, this)
        progressBar = findViewById(R.id.pb_loading)
        progressBar.indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.frame_loading_22)
    }

}
