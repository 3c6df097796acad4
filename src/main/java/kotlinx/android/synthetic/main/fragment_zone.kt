// Replaces the accessors the Kotlin Android Extensions generated for layout fragment_zone.
package kotlinx.android.synthetic.main.fragment_zone

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.ms.banner.Banner
import com.zalbetix.zj.R

val Fragment.civ_user: RoundedImageView
    get() = requireView().findViewById(R.id.civ_user)

val Fragment.tv_location: TextView
    get() = requireView().findViewById(R.id.tv_location)

val Fragment.banner: Banner
    get() = requireView().findViewById(R.id.banner)

val Fragment.tabLayout: SlidingTabLayout
    get() = requireView().findViewById(R.id.tabLayout)

val Fragment.viewPager: ViewPager
    get() = requireView().findViewById(R.id.viewPager)
