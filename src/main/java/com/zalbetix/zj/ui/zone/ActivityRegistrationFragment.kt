/*
 * Shows a paged list of registrations for one activity, with its own toolbar hidden. The base
 * fragment calls loadData with a page number. The page is fetched on the IO scheduler, checked
 * with checkResponse, wrapped in PageData and handed back on the main thread. The activity id and
 * isMySelf are read lazily from the arguments, and isMySelf is passed to the item binder. A view
 * model taken from the host activity reloads the list from the first page when its refresh value
 * matches refreshPages[1].
 */
package com.zalbetix.zj.ui.zone

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.drakeet.multitype.MultiTypeAdapter
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.adapter.zj.ZoneActivityRegistrationItemVB
import com.zalbetix.zj.base.RecyclerViewFragment
import com.zalbetix.zj.model.PageData
import com.zalbetix.zj.model.zj.ActivityRegistration
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.request.RegistrationListRequest
import com.zalbetix.zj.utils.rxlifecycle.checkResponse
import com.zalbetix.zj.view.decoration.SpaceItemDecoration
import com.zalbetix.zj.view_model.ActivityDetailVM

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ActivityRegistrationFragment : RecyclerViewFragment() {

    companion object {
        const val ACTIVITY_ID = "activityId"
        const val IS_MYSELF = "isMySelf"
    }

    /**
     * A missing arguments bundle or key yields 0L, which is passed straight into the
     * RegistrationListRequest constructor.
     */
    private val activityId by lazy {
        arguments?.getLong(ACTIVITY_ID) ?: 0L
    }

    private val isMySelf by lazy {
        arguments?.getBoolean(IS_MYSELF) ?: false
    }

    /**
     * A non-empty response fills dataList. An empty one leaves dataList empty and sets
     * totalPageCount to mCurrentPage, marking the current page as the last; for example, an empty
     * reply while mCurrentPage is 2 sets the total to 2.
     */
    override fun loadData(page: Int): Observable<PageData> {
        return ZJRequestInterface.getPlazaRegistrationList(RegistrationListRequest(activityId).apply {
            this.pageNumber = page
        })
            .compose(checkResponse())
            .map { list ->
                PageData().apply {
                    if (list.data.isNotEmpty()) {
                        dataList.addAll(list.data)
                    } else {
                        // An empty page means the current page is the last one
                        this.totalPageCount = mCurrentPage
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun initAdapter(multiTypeAdapter: MultiTypeAdapter) {
        // Every ActivityRegistration item is bound by this binder, which receives isMySelf.
        multiTypeAdapter.register(ActivityRegistration::class.java, ZoneActivityRegistrationItemVB(isMySelf))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        providerToolbar().visibility = View.GONE
        // Adds a SpaceItemDecoration sized at 16dp, converted to pixels by dip2px.
        providerRecyclerView().addItemDecoration(SpaceItemDecoration(dip2px(16)))
        // The view model is scoped to the host activity, not this fragment. The cast throws if the
        // host is not an AppCompatActivity.
        val activityVM =
            ViewModelProvider(activity as AppCompatActivity).get(ActivityDetailVM::class.java)
        // Other refresh values are ignored. Resetting mCurrentPage to 1 before requestData makes
        // the reload start from the first page.
        activityVM.refreshPage.observe(viewLifecycleOwner, {
            if (it == activityVM.refreshPages[1]) {
                mCurrentPage = 1
                requestData()
            }
        })
    }

    /**
     * The title is empty because the toolbar is hidden in onViewCreated.
     */
    override fun providerTitle()= ""

}
