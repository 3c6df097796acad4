// Replaces the accessors the Kotlin Android Extensions generated for layout activity_user_profile_v2.
package kotlinx.android.synthetic.main.activity_user_profile_v2

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.zalbetix.zj.R

val Activity.sliding_tab_layout: SlidingTabLayout
    get() = findViewById(R.id.sliding_tab_layout)

val Activity.view_pager: ViewPager
    get() = findViewById(R.id.view_pager)
