// Replaces the accessors the Kotlin Android Extensions generated for layout fragment_wallet_frozen.
package kotlinx.android.synthetic.main.fragment_wallet_frozen

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalbetix.zj.R

val Fragment.refreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.refreshLayout)

val Fragment.frozenRecyclerView: RecyclerView
    get() = requireView().findViewById(R.id.frozenRecyclerView)

val Fragment.frozenAmountText: TextView
    get() = requireView().findViewById(R.id.frozenAmountText)
