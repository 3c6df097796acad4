/*
 * Provides a load-more footer for SmartRefreshLayout whose only moving part is a progress bar from
 * an inflated layout. The mNoMoreData flag, kept by setNoMoreData, hides the bar once no more data
 * is available and makes onStateChanged return at once while it is set.
 */
package online.fenvavel.framework.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

import online.fenvavel.framework.R

class ZJRefreshFooter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshFooter {

    private lateinit var progressBar: ProgressBar

    protected var mNoMoreData = false

    init {
        View.inflate(context, R.layout.layout_refresh_footer_v2, this)
        progressBar = findViewById(R.id.pb_loading)
        progressBar.indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.frame_loading_22)
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        if (mNoMoreData) return
        when (newState) {
            else -> {}
        }
    }



    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // The bar changes only when the flag flips, and INVISIBLE keeps its space so the footer
        // height stays the same. The base class still receives every call.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData
            if (noMoreData) {
                progressBar.visibility = INVISIBLE
            } else {
                progressBar.visibility = VISIBLE
            }
        }
        return super.setNoMoreData(noMoreData)
    }

}
