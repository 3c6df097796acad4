/*
 * Runs the greeting step after registration: it shows the recommended users in a two-column grid,
 * tracks which of them are ticked, and sends a greeting to those users before opening
 * MainActivityV2. The recommended list comes from the launching Intent, fills the adapter, and
 * fills greetingUserId, which starts with every user ticked. Each tap on a grid item flips that
 * item's check mark and adds its id to greetingUserId or removes it, then refreshes the button
 * label. The next button sends the ids in greetingUserId, and both leaving paths clear the back
 * stack.
 */
package com.zalbetix.zj.ui.register

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allen.library.SuperButton
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.GreetingUserListAdapter
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.view.decoration.GreetingItemDecoration

import online.fenvavel.framework.activity.AppManager
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.view.BasicItemViewHolder
import online.fenvavel.framework.view.ToolbarLayout

class GreetingActivity : BaseActivity(R.layout.activity_greeting) {
    /**
     * Holds each selected user's id as both key and value, so a repeated id is stored only once;
     * its values are the list sent with the greeting.
     */
    val greetingUserId = HashMap<Long, Long>()
    private lateinit var adapter: GreetingUserListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZJRequestInterface.getDistrictByLocation()
        AppManager.getAppManager().killAll(GreetingActivity::class.java)
        val toolbar = findViewById<ToolbarLayout>(R.id.toolbarLayout)
        toolbar.setOnCommandClickListener {
            // Disables the toolbar command after the first tap, so a quick second tap cannot start
            // MainActivityV2 again while this screen is leaving.
            findViewById<ToolbarLayout>(R.id.toolbarLayout)?.commandText?.isEnabled = false
            AppManager.getAppManager().finishAllActivity()
            val i = Intent(this@GreetingActivity, MainActivityV2::class.java)
            // CLEAR_TOP together with NEW_TASK makes MainActivityV2 the root of the navigation, so
            // Back cannot return to the registration screens.
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(i)
        }
        findViewById<SuperButton>(R.id.sbt_next)?.let {
            it.setOnAvoidMultipleClickListener {
                ZJRequestInterface.imSayHello(greetingUserId.values.toList(), object : BasicObserver<BaseResponse>(this, true) {
                    // Runs only when the greeting request emits a response, so the user stays on
                    // this screen and can retry until the server answers.
                    override fun onNext(t: BaseResponse) {
                        super.onNext(t)
                        AppManager.getAppManager().finishAllActivity()
                        val i = Intent(this@GreetingActivity, MainActivityV2::class.java)
                        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(i)

                    }
                })
            }

        }
        // Falls back to an empty list when the extra is missing, which leaves the grid empty and
        // the label count at zero.
        val recommend = this.intent?.getSerializableExtra("Recommend") as ArrayList<ZJUserInfo>? ?: ArrayList()
        this.findViewById<RecyclerView>(R.id.user_grid)?.layoutManager = GridLayoutManager(this, 2)
        this.findViewById<RecyclerView>(R.id.user_grid)?.addItemDecoration(GreetingItemDecoration(this))
        adapter = GreetingUserListAdapter(this)
        adapter.setupWithRecyclerView(this.findViewById(R.id.user_grid))
        adapter.setOnItemClickListener { itemViewHolder: BasicItemViewHolder, i: Int ->
            itemViewHolder.itemView.findViewById<ImageView>(R.id.greeting_check).isSelected = !itemViewHolder.itemView.findViewById<ImageView>(R.id.greeting_check).isSelected
            val u = adapter.item[i] as ZJUserInfo
            if (itemViewHolder.itemView.findViewById<ImageView>(R.id.greeting_check).isSelected) {
                greetingUserId[u.id] = u.id
            } else {
                greetingUserId.remove(u.id)
            }
            this@GreetingActivity.findViewById<SuperButton>(R.id.sbt_next)?.run {
                // For example, if three users are ticked and one is tapped, its id is removed and
                // the label shows a count of 2.
                text = "打个招呼（已选${greetingUserId.size}）"
            }

        }
        adapter.setItem(recommend.toMutableList())
        // All recommended users start out selected
        recommend.forEach {
            greetingUserId[it.id] = it.id
        }
        this.findViewById<SuperButton>(R.id.sbt_next)?.run {
            text = "打个招呼（已选${recommend.size}）"
        }
    }
}
