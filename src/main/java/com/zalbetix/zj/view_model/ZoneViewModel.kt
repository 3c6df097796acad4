/*
 * Holds the state for a view's district filter, its category tabs and its banner ads. init builds
 * the tab pairs of title and type code, and male users get a fifth pair. titles and types are
 * parallel views of the same pairs, so index i in one matches index i in the other. showLocation
 * and requestBanner deliver their results asynchronously into LiveData for observers.
 */
package com.zalbetix.zj.view_model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.model.Ads
import com.zalbetix.zj.model.District
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.view.CityChooser
import com.zalbetix.zj.view.CityWheelPicker
import online.fenvavel.framework.CacheUtils
import online.fenvavel.framework.enums.UserSexType
import online.fenvavel.framework.network.BaseListResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.vm.ZJVM

class ZoneViewModel : ZJVM() {

    val userInfo = ZJCacheUtils.user
    val district = CacheUtils.getData(District::class.java)
    /**
     * This starts at 0 and is copied into selectCityCode during init. The picker later updates
     * selectCityCode, not this field.
     */
    var districtCode: Long? = 0
    /**
     * This starts with the same default label that showLocation passes to CityChooser.
     */
    val districtName = MutableLiveData<String>() // 市
    val selectCityCode = MutableLiveData<Long>()
    val bannerData = MutableLiveData<List<Ads>>()
    private val mTypes = mutableListOf<Pair<String, String>>()

    init {
        districtName.value = "不限地区"
        selectCityCode.value = districtCode
//        1、最新
//        2、新人
//        3、认证
//        4、视频
//        5、女神
        mTypes.add(Pair("最新", "1"))
        mTypes.add(Pair("新人", "2"))
        mTypes.add(Pair("认证", "3"))
        mTypes.add(Pair("视频", "4"))
        // A null user or any non-Male sex gets only the first four tabs.
        if (userInfo?.sexType == UserSexType.Male) {
            mTypes.add(Pair("女神", "5"))
        }

    }

    /**
     * Both lists are rebuilt from mTypes on every read.
     */
    val titles: List<String>
        get() {
            return mTypes.map { scope ->
                scope.first
            }
        }

    val types: List<String>
        get() {
            return mTypes.map { scope ->
                scope.second
            }
        }

    fun showLocation(context: Context) {
        val areaChooser = CityChooser(
            context, true, "不限地区"
        )
        areaChooser.show(object : CityWheelPicker.OnCitySelectListener {
            override fun onCitySelected(view: CityWheelPicker?, province: String, city: String, cityCode: Long) {
                // When the picker returns the same name for province and city, that name is shown.
                // Otherwise the city is shown.
                if (province == city) {
                    this@ZoneViewModel.districtName.value = province
                } else {
                    this@ZoneViewModel.districtName.value = city
                }
                // The code is stored whichever name was displayed.
                selectCityCode.value = cityCode
            }
        })
    }

    fun requestBanner(context: Context) {
        ZJRequestInterface.banner(object : BasicObserver<BaseListResponse<Ads>>(context, false) {
            override fun onNext(t: BaseListResponse<Ads>) {
                // Calls super.onNext first, then replaces the banner list with the response data.
                super.onNext(t)
                this@ZoneViewModel.bannerData.value = t.data
            }
        })
    }

}
