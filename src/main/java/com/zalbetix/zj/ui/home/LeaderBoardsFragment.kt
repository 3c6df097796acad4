/*
 * Shows one leaderboard, charm or strength depending on the type argument, as a single unpaged
 * list. loadData fetches the whole board for the current division code and keeps only the list
 * that matches the type. It then splits that list so the first three users form one Top3Data
 * header item and the rest become ordinary rows. The division code starts from the arguments and
 * is replaced whenever the activity-scoped view model's code changes, which also triggers a new
 * request.
 */
package com.zalbetix.zj.ui.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.MultiTypeAdapter
import com.zalbetix.zj.adapter.zj.LeaderBoardsItemVB
import com.zalbetix.zj.adapter.zj.LeaderBoardsTop3VB
import com.zalbetix.zj.base.RecyclerViewFragment
import com.zalbetix.zj.model.PageData
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.response.LeaderBoardsData
import com.zalbetix.zj.utils.rxlifecycle.checkResponse
import com.zalbetix.zj.view_model.LeaderBoardsViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import online.fenvavel.framework.network.BaseDataResponse

class LeaderBoardsFragment : RecyclerViewFragment() {

    private lateinit var viewModel: LeaderBoardsViewModel

    /**
     * A missing argument gives an empty type, which splitList treats as unknown and turns into an
     * empty result.
     */
    private val type: String by lazy {
        arguments?.getString(TYPE) ?: ""
    }

    private var administrativeDivisionCode: String = ""
        get() {
            if (TextUtils.isEmpty(field)) {
                field = arguments?.getString(CITY_CODE) ?: ""
            }
            return field
        }

    companion object {
        const val TYPE = "type"
        const val CITY_CODE = "city_code"
    }

    override fun initAdapter(multiTypeAdapter: MultiTypeAdapter) {
        // Registering by class lets the adapter draw the header item with LeaderBoardsTop3VB and
        // each remaining user with LeaderBoardsItemVB.
        multiTypeAdapter.register(Top3Data::class.java, LeaderBoardsTop3VB())
        multiTypeAdapter.register(ZJUserInfo::class.java, LeaderBoardsItemVB())
    }

    override fun provideLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun isMultiPage(): Boolean {
        return false
    }

    override fun providerTitle(): String {
        return ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        providerToolbar().visibility = View.GONE

        // Scoping the view model to the host activity gives both pages the same instance.
        viewModel = ViewModelProviders.of(activity as AppCompatActivity).get(LeaderBoardsViewModel::class.java)
        // LiveData hands its latest code to each new observer, so a recreated view requests data
        // again.
        viewModel.administrativeDivisionCode.observe(viewLifecycleOwner, Observer<Long> {
            administrativeDivisionCode = it.toString()
            requestData()
        })
    }

    /**
     * The page number is unused because the whole board comes back in one request. The call runs
     * on the io scheduler, and results are delivered on the main thread.
     */
    override fun loadData(page: Int): Observable<PageData> {
        return ZJRequestInterface.getLeaderBoardsTotal(administrativeDivisionCode)
                .compose(checkResponse())
                .map(object : Function<BaseDataResponse<LeaderBoardsData>, PageData> {
                    override fun apply(t: BaseDataResponse<LeaderBoardsData>): PageData {
                        val pageData = PageData()

                        if (t.data != null) {
                            // Throws ClassCastException if data holds any other type.
                            val pair = splitList(t.data)
                            // The header is added only when at least one user exists. Example: 5
                            // users give a header with 3 users plus 2 rows, and 2 users give a
                            // header with 2 users and no rows.
                            if (pair.first.top3List.isNotEmpty())
                                pageData.dataList.add(pair.first)
                            pageData.dataList.addAll(pair.second)
                        } else
                            pageData.totalPageCount = mCurrentPage
                        return pageData
                    }

                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun splitList(leaderBoardsData: LeaderBoardsData?): Pair<Top3Data, List<ZJUserInfo>> {

        return if (leaderBoardsData == null)
            Top3Data() to listOf()
        else when (type) {
            LeaderBoardsActivity.CHARM_LIST -> splitListAndSetView(leaderBoardsData.charmList)
            LeaderBoardsActivity.STRENGTH_LIST -> splitListAndSetView(leaderBoardsData.strengthList)
            else -> Top3Data() to listOf()
        }
    }

    private fun splitListAndSetView(userList: List<ZJUserInfo>?): Pair<Top3Data, List<ZJUserInfo>> {
        val top3List = ArrayList<ZJUserInfo>()
        val otherList = ArrayList<ZJUserInfo>()
        if (userList != null) {
            for (i: Int in userList.indices) {
                // Indices 0, 1 and 2 form the top three.
                if (i <= 2) {
                    top3List.add(userList[i])
                } else
                    otherList.add(userList[i])
            }
        }
        return Top3Data(top3List) to otherList
    }

    data class Top3Data(val top3List: List<ZJUserInfo> = listOf())

}
