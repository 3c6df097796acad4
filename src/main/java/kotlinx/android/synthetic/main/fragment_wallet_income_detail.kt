// Replaces the accessors the Kotlin Android Extensions generated for layout fragment_wallet_income_detail.
package kotlinx.android.synthetic.main.fragment_wallet_income_detail

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.zalbetix.zj.R

val Fragment.tabLayout: SlidingTabLayout
    get() = requireView().findViewById(R.id.tabLayout)

val Fragment.viewPager: ViewPager
    get() = requireView().findViewById(R.id.viewPager)
