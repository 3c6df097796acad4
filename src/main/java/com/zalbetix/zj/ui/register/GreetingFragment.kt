/*
 * Handles the greeting step of the registration flow as a fragment: it shows the recommended users
 * from its arguments in a three-column grid and greets the users who are ticked. greetingUserId
 * starts with every recommended user, and item taps add or remove ids in step with each check
 * mark. The button shows a loading dialog and sends the selected ids. After the server responds,
 * it navigates to the main activity and finishes the host activity, and the toolbar command
 * follows the same route without sending anything.
 */
package com.zalbetix.zj.ui.register

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.GreetingUserListAdapter
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.network.RequestInterface

import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.view.BasicItemViewHolder
import online.fenvavel.framework.view.ScrollableGridLayoutManager
import online.fenvavel.framework.view.ToolbarLayout

class GreetingFragment : RegistrationFragment(R.layout.fragment_greeting) {

    private lateinit var userGrid: RecyclerView
    private lateinit var greetingButton: Button
    /**
     * Maps each selected user id to itself, so a duplicate id collapses into one entry; its values
     * are sent with the greeting.
     */
    val greetingUserId = HashMap<Long, Long>()
    private lateinit var adapter: GreetingUserListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RequestInterface.getDistrictByLocation()
        view.findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnCommandClickListener {
            navigation.navigate(R.id.action_greeting_to_mainActivity)
            activity?.finish()
        }
        view.findViewById<Button>(R.id.button).setOnClickListener {
            // The dialog is hidden only in onNext, after the greeting request returns a response.
            LoadingDialog.show(activity!!)
            // The id list is read when the button is clicked, so it reflects every toggle made up
            // to that moment.
            RequestInterface.imSayHello(greetingUserId.values.toList(), object : BasicObserver<BaseResponse>(activity!!) {
                override fun onNext(t: BaseResponse) {
                    super.onNext(t)
                    LoadingDialog.hide()
                    navigation.navigate(R.id.action_greeting_to_mainActivity)
                    activity?.finish()
                }
            })
        }
        // Must be assigned before the item-click listener or the initial label code uses it.
        greetingButton = view.findViewById(R.id.button)
        // A missing argument gives an empty list, so the grid is empty and the label shows 0.
        val recommend = arguments?.getSerializable("Recommend") as ArrayList<ZJUserInfo>? ?: ArrayList()
        this.userGrid = view.findViewById(R.id.user_grid)
        this.userGrid.layoutManager = ScrollableGridLayoutManager(context!!, 3, true)
        adapter = GreetingUserListAdapter(context!!)
        adapter.setupWithRecyclerView(this.userGrid)
        adapter.setOnItemClickListener { itemViewHolder: BasicItemViewHolder, i: Int ->
            itemViewHolder.itemView.findViewById<ImageView>(R.id.greeting_check).isSelected = !itemViewHolder.itemView.findViewById<ImageView>(R.id.greeting_check).isSelected
            val u = adapter.item[i] as ZJUserInfo
            if (itemViewHolder.itemView.findViewById<ImageView>(R.id.greeting_check).isSelected) {
                greetingUserId[u.id] = u.id
            } else {
                greetingUserId.remove(u.id)
            }
            // Shows the live number of selected ids, for example 2 after one of three pre-selected
            // users is unticked.
            greetingButton.text = "打个招呼（已选${greetingUserId.size}）"
        }
        adapter.setItem(recommend.toMutableList())
        // All recommended users start out selected
        recommend.forEach {
            greetingUserId[it.id] = it.id
        }
        greetingButton.text = "打个招呼（已选${recommend.size}）"
    }
}
