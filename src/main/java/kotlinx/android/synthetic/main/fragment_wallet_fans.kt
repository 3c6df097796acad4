// Replaces the accessors the Kotlin Android Extensions generated for layout fragment_wallet_fans.
package kotlinx.android.synthetic.main.fragment_wallet_fans

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalbetix.zj.R

val Fragment.refreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.refreshLayout)

val Fragment.listView: RecyclerView
    get() = requireView().findViewById(R.id.listView)
