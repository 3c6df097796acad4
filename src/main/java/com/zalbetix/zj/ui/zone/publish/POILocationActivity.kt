/*
 * Lets the user pick a nearby location from a list and returns it to the caller. POILocationVM
 * observes this activity's lifecycle and is set up with the intent's show-not-location flag. Each
 * non-null mPoiLocations value replaces the whole list, and any change to mSearchKey calls
 * searchNearby. Tapping an item sends it back under the "data" extra with result code 2020 and
 * closes the screen.
 */
package com.zalbetix.zj.ui.zone.publish

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.zj.POILocationVB
import com.zalbetix.zj.databinding.ActivityPoiLocationBinding
import com.zalbetix.zj.extensionfunc.logD
import com.zalbetix.zj.model.zj.POILocation
import com.zalbetix.zj.view_model.POILocationVM
import java.io.Serializable
import online.fenvavel.framework.activity.BaseDataBindingActivityV2
import online.fenvavel.framework.hideInputMethod
import online.fenvavel.framework.view.ToolbarLayout

class POILocationActivity :
    BaseDataBindingActivityV2<POILocationVM, ActivityPoiLocationBinding>(R.layout.activity_poi_location) {
    companion object {
        const val IS_SHOW_NOT_LOCATION: String = "is_show_not_location"
    }

    private val mItems: MutableList<Any> = mutableListOf()
    private val multiTypeAdapter = MultiTypeAdapter(mItems)
    /**
     * Null when there is no intent. A missing extra gives true, and the use site also falls back
     * to true.
     */
    private val showNotLocation: Boolean? by lazy {
        intent?.getBooleanExtra(IS_SHOW_NOT_LOCATION, true)
    }

    override fun initData(savedInstanceState: Bundle?) {

        dataBinding.toolbarLayout.setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                finish()
            }
        })
        // Registered as a lifecycle observer so the VM receives this activity's lifecycle events.
        lifecycle.addObserver(mVm)
        dataBinding.viewModel = mVm
        mVm.initLocation(this, showNotLocation ?: true)
        //列表初始化
        findViewById<RecyclerView>(R.id.recycler_view)?.run {
            layoutManager = LinearLayoutManager(this@POILocationActivity)
            adapter = multiTypeAdapter
            // Registration only happens if the recycler view is found. Callers must read result
            // code 2020 and the "data" extra, and the cast fails at runtime if the item is not
            // Serializable.
            multiTypeAdapter.register(POILocation::class.java, POILocationVB {
                val intent = Intent().apply {
                    putExtra("data", it as Serializable)
                }
                setResult(2020, intent)
                finish()
            })
        }
        mVm.mPoiLocations.observe(this, Observer {
            // Null values are ignored and the previous list stays. Otherwise the whole list is
            // replaced and redrawn.
            if (it != null) {
                logD(msg = "初始化POI列表")
                mItems.clear()
                mItems.addAll(it)
                multiTypeAdapter.notifyDataSetChanged()
            }
        })

        // The emitted value is not used, so every change to the key, including the first delivered
        // value, starts a new nearby search.
        mVm.mSearchKey.observe(this, Observer {
            mVm.searchNearby()
        })

        // Hides the keyboard on every scroll state change, including when scrolling stops.
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                dataBinding.etContent.hideInputMethod()
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    override fun providerVM(): Class<POILocationVM> {
        return POILocationVM::class.java
    }
}
