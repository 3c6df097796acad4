/*
 * Shows a home screen with an ad banner above a two-column grid of users, filtered by sex,
 * location and the options chosen in a bottom sheet. The shared userFilter carries those filters
 * plus the page number into every userSearch request. Pull-to-refresh goes through onRefresh,
 * which reloads the banner and restarts at page 1. Scrolling to the end goes through onLoadMore,
 * which advances userFilter.pageNum. Each request gets a fresh observer that remembers the page it
 * started from, so a failed response can roll pageNum back.
 */
package com.zalbetix.zj.ui.home

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.ms.banner.Banner
import com.ms.banner.holder.BannerViewHolder
import com.ms.banner.listener.OnBannerClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zalbetix.zj.HLCacheUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.withServerUrl
import com.zalbetix.zj.adapter.UserListAdapter
import com.zalbetix.zj.model.Ads
import com.zalbetix.zj.model.District
import com.zalbetix.zj.model.UserInfo
import com.zalbetix.zj.network.RefreshLoadObserver
import com.zalbetix.zj.network.RequestInterface
import com.zalbetix.zj.network.request.HLBasicObserver
import com.zalbetix.zj.network.request.UserListRequest
import com.zalbetix.zj.ui.WebViewActivity
import com.zalbetix.zj.ui.personal.MyProfileActivityV2
import com.zalbetix.zj.ui.personal.UserProfileActivityV2
import com.zalbetix.zj.view.CityChooser
import com.zalbetix.zj.view.CityWheelPicker
import com.zalbetix.zj.view.HomeToolbar
import com.zalbetix.zj.view.UserFilterBottomSheetDialog

import java.io.Serializable

import online.fenvavel.framework.CacheUtils
import online.fenvavel.framework.enums.UserSexType
import online.fenvavel.framework.fragment.BasicFragment
import online.fenvavel.framework.network.BaseListResponse
import online.fenvavel.framework.view.BasicItemViewHolder
import online.fenvavel.framework.view.ScrollableGridLayoutManager

class HomeFragment : BasicFragment(R.layout.fragment_home), OnRefreshLoadMoreListener {

    /**
     * Read with !! when the fragment is constructed, so HLCacheUtils.user must already be set by
     * then or creation throws a NullPointerException.
     */
    private val currentUser = HLCacheUtils.user!!

    // Title Bar
    private lateinit var filterIndicator: View
    private lateinit var homeToolbar: HomeToolbar
    private lateinit var filterDialog: UserFilterBottomSheetDialog

    // Refresh
    private lateinit var refreshLayout: RefreshLayout

    // Banner
    private lateinit var banner: Banner

    // List
    private lateinit var userList: RecyclerView
    private lateinit var adapter: UserListAdapter

    // Filter
    var userFilter = UserListRequest()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The starting sex filter depends on the current user: a Female user gets 0, and every
        // other sexType gets 1. The bottom sheet can later overwrite this value.
        userFilter.sex = if (currentUser.sexType == UserSexType.Female) 0 else 1

        // Order matters: initTitleBar sets the location code and homeToolbar before
        // initRefreshLayout calls autoRefresh. That way the first search already carries the
        // location.
        initTitleBar(view)
        initRefreshLayout(view)
        initBanner(view)
        initUserList(view)
    }

    private fun initTitleBar(view: View) {
        filterIndicator = view.findViewById<ImageView>(R.id.ic_filter_indicator)
        // The dialog is built once per view. Its apply callback copies only the listed fields, so
        // the chosen location and pageNum survive a filter change.
        filterDialog = UserFilterBottomSheetDialog(this, currentUser.sexType)
            .setOnFilterApplyListener(object : UserFilterBottomSheetDialog.OnFilterApplyListener {
                override fun apply(data: UserListRequest) {
                    userFilter.sortType = data.sortType
                    userFilter.age = data.age
                    userFilter.accompanyType = data.accompanyType
                    userFilter.cost = data.cost
                    userFilter.isHasVideo = data.isHasVideo
                    userFilter.isIdentityValidation = data.isIdentityValidation
                    userFilter.sex = data.sex
                    // autoRefresh leads to onRefresh, which resets pageNum to 1 before searching
                    // with the new filter.
                    refreshLayout.autoRefresh()
                }
            })
            .setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    // Dismissing the sheet by any route turns the indicator back to 0 degrees.
                    rotationIndicator(false)
                }
            })
        // The profile's division code is the default. refreshLocation at the end of this method
        // replaces it whenever a District is cached.
        userFilter.administrativeDivisionCode = currentUser.administrativeDivisionCode.toString()

        homeToolbar = view.findViewById(R.id.toolbarLayout)
        homeToolbar.locationFilter.text = currentUser.administrativeDivisionName
        homeToolbar.setOnLocationClickListener(object : HomeToolbar.OnLocationClickListener {
            override fun onLocationClick() {
                // Syncs the toolbar and filter with any cached District before the chooser opens.
                refreshLocation()
                CityChooser(requireContext()).show(object : CityWheelPicker.OnCitySelectListener {
                    override fun onCitySelected(
                        view: CityWheelPicker?,
                        province: String,
                        city: String,
                        cityCode: Long
                    ) {
                        // When the province and city names are equal, the province name is shown.
                        // Otherwise the city name is shown. In both cases cityCode becomes the
                        // filter.
                        if (province == city)
                            homeToolbar.locationFilter.text = province
                        else
                            homeToolbar.locationFilter.text = city
                        userFilter.administrativeDivisionCode = cityCode.toString()
                        refreshLayout.autoRefresh()
                    }
                })
            }
        })
        homeToolbar.setOnFilterClickListener(object : HomeToolbar.OnFilterClickListener {
            override fun onFilterClick() {
                rotationIndicator(true)
                filterDialog.show()
            }
        })
        refreshLocation()
    }

    /**
     * A cached District takes priority over the current values, and each part falls back on its
     * own. If the cache is null, both the code and the label stay as they were. A District with a
     * code but a null name changes only the code.
     */
    fun refreshLocation() {
        val dist = CacheUtils.getData(District::class.java)
        userFilter.administrativeDivisionCode = dist?.districtCode?.toString() ?: userFilter.administrativeDivisionCode
        homeToolbar.locationFilter.text = if (dist != null && dist.districtName != null) dist.districtName else homeToolbar.locationFilter.text
    }

    /**
     * The indicator rotates to 180 degrees while the filter sheet is open and back to 0
     * afterwards.
     */
    private fun rotationIndicator(isRotation: Boolean) {
        if (isRotation) {
            filterIndicator.animate().rotation(180f)
        } else {
            filterIndicator.animate().rotation(0f)
        }
    }

    private fun initRefreshLayout(view: View) {
        refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        // Starts the first load, because autoRefresh leads to onRefresh.
        refreshLayout.autoRefresh()
    }

    private fun initBanner(view: View) {
        banner = view.findViewById(R.id.banner)
        banner.findViewById<ImageView>(R.id.bannerDefaultImage).scaleType = ImageView.ScaleType.CENTER_INSIDE
        val pages = mutableListOf<Ads>()
        // The banner starts with an empty page list. Real ads replace it only when bannerObserver
        // gets a successful response.
        banner.setPages(pages, CustomBannerViewHolder(banner)).start()
        banner.setOnBannerClickListener(object : OnBannerClickListener {
            override fun onBannerClick(data: MutableList<*>?, position: Int) {
                // The cast to Ads works only because every page list given to this banner is a
                // list of Ads.
                val ads = data!![position] as Ads
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", ads.url)
                intent.putExtra("title", ads.name)
                startActivity(intent)
            }
        })
    }

    private fun bannerObserver(): HLBasicObserver<BaseListResponse<Ads>> {
        // activity!! requires the fragment to be attached when the observer is created, which
        // happens at each refresh.
        return object : HLBasicObserver<BaseListResponse<Ads>>(activity!!, true) {
            override fun doNext(baseData: BaseListResponse<Ads>) {
                super.doNext(baseData)
                if (baseData.isStatusSuccess) {
                    // Pages are replaced only on success, so a failed request leaves the previous
                    // ads showing.
                    banner.setPages(baseData.data, CustomBannerViewHolder(banner)).start()
                }
            }
        }
    }

    /**
     * The holder keeps the view from its last createView call in a field, and onBind loads the
     * image into that same view.
     */
    class CustomBannerViewHolder(private val banner: Banner) : BannerViewHolder<Ads> {

        private lateinit var view: View

        override fun createView(context: Context): View {
            // attachToRoot is false so that the banner can add the view itself.
            view = LayoutInflater.from(context).inflate(R.layout.banner_item, banner, false)
            return view
        }

        override fun onBind(context: Context, position: Int, data: Ads) {
            // Relative cover paths are resolved with withServerUrl. If loading fails, the
            // default_banner mipmap is shown. The image is center-cropped and given corners
            // rounded by 12 dp.
            Glide.with(context)
                .load(data.cover.withServerUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.mipmap.default_banner)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(RoundedCorners(dip2px(12))))
                .into(view.findViewById<ImageView>(R.id.image))
        }
    }

    private fun initUserList(view: View) {
        userList = view.findViewById(R.id.list)
        // Two columns, using the last argument of false as given.
        userList.layoutManager = ScrollableGridLayoutManager(context!!, 2, false)
        adapter = UserListAdapter(context!!)
        adapter.setupWithRecyclerView(userList)
        adapter.setOnItemClickListener(object : BasicItemViewHolder.OnItemClickListener {
            override fun onItemClick(holder: BasicItemViewHolder, position: Int) {
                val userInfo = adapter.item[position] as UserInfo
                // Compared against the cached user at click time. Tapping your own card opens your
                // own profile screen instead of the public one.
                if (userInfo.id == HLCacheUtils.user!!.id) {
                    startActivity(Intent(activity!!, MyProfileActivityV2::class.java))
                    return
                }
                val intent = Intent(activity!!, UserProfileActivityV2::class.java)
                intent.putExtra(UserProfileActivityV2.USER_ID, userInfo.id.toString())
                startActivity(intent)
            }
        })
    }

    private fun userInfoObserver(): RefreshLoadObserver<BaseListResponse<UserInfo>> {
        // Each observer carries its own loadMore flag and its own page value. These are set by
        // onRefresh or onLoadMore before the request is sent.
        return object : RefreshLoadObserver<BaseListResponse<UserInfo>>(refreshLayout) {
            override fun doNext(baseData: BaseListResponse<UserInfo>) {
                super.doNext(baseData)
                if (baseData.isStatusSuccess) {
                    // On success, page records the page just loaded. For example, a load-more that
                    // requested page 3 leaves page at 3.
                    page = userFilter.pageNum

                    // A load-more appends the results to the list, while a refresh replaces the
                    // whole list.
                    if (loadMore) {
                        refreshLayout.finishLoadMore()
                        adapter.appendItems(baseData.data)
                    } else {
                        refreshLayout.finishRefresh()
                        adapter.setItem(baseData.data.toMutableList())
                    }
                } else {
                    if (loadMore) {
                        refreshLayout.finishLoadMore(false)
                    } else {
                        refreshLayout.finishRefresh(false)
                    }
                    // Rolls back the increment made in onLoadMore. Example: pageNum 2 gives
                    // page=2, then pageNum becomes 3 and page 3 is requested; on failure pageNum
                    // returns to 2, so the next load-more asks for page 3 again.
                    userFilter.pageNum = page
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Autoplay runs from onStart until onPause.
        banner.startAutoPlay()
    }

    override fun onPause() {
        super.onPause()
        banner.stopAutoPlay()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh also resets the indicator and reloads the banner along with the first page of
        // users.
        rotationIndicator(false)
        RequestInterface.banner(bannerObserver())
        val observer = userInfoObserver()
        observer.loadMore = false
        observer.page = 1
        // pageNum is reset to 1 so that a refresh after deep paging starts over from the first
        // page.
        userFilter.pageNum = 1
        RequestInterface.userSearch(userFilter, observer)
    }

    /**
     * Load-more fetches only the next user page and leaves the banner alone.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val observer = userInfoObserver()
        observer.loadMore = true
        observer.page = userFilter.pageNum
        userFilter.pageNum++
        RequestInterface.userSearch(userFilter, observer)
    }

}
