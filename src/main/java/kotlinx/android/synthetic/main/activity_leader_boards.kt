// Replaces the accessors the Kotlin Android Extensions generated for layout activity_leader_boards.
package kotlinx.android.synthetic.main.activity_leader_boards

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.zalbetix.zj.R
import com.zalbetix.zj.view.LeaderBoardsToolbar

val Activity.toolbarLayout: LeaderBoardsToolbar
    get() = findViewById(R.id.toolbarLayout)

val Activity.viewPager: ViewPager
    get() = findViewById(R.id.viewPager)
