package com.zalbetix.zj.view_model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.model.District
import com.zalbetix.zj.model.zj.HomeTabData
import com.zalbetix.zj.view.CityChooser
import com.zalbetix.zj.view.CityWheelPicker
import online.fenvavel.framework.CacheUtils
import online.fenvavel.framework.vm.ZJVM

/**
 * 首页：分类标签和所选地区。由 activity 持有，各个 HomeChildFragment 共用所选地区
 */
class HomeVM : ZJVM() {

    val userInfo = ZJCacheUtils.user

    /**
     * 首页分类，type 为 Home/UserList 的 type
     */
    val tabs = listOf(
        HomeTabData("推荐", "1"),
        HomeTabData("新人", "2"),
        HomeTabData("认证", "3"),
        HomeTabData("视频", "4")
    )

    val districtName = MutableLiveData<String>()

    /**
     * 所选区县编码，变化时各个分类重新加载
     */
    val selectCityCode = MutableLiveData<String>()

    /**
     * True once a city was picked by hand; a later location fix then leaves it as it is.
     */
    var isCityPicked = false
        private set

    init {
        refreshLocation()
    }

    /**
     * 定位得到的区县优先，没有时用用户资料里的区县
     */
    fun refreshLocation() {
        if (isCityPicked) return
        val district = CacheUtils.getData(District::class.java)
        if (district != null) {
            districtName.value = district.districtName
            selectCityCode.value = district.districtCode.toString()
        } else {
            districtName.value = userInfo?.administrativeDivisionName ?: ""
            selectCityCode.value = (userInfo?.administrativeDivisionCode ?: 0L).toString()
        }
    }

    fun showLocation(context: Context) {
        CityChooser(context).show(object : CityWheelPicker.OnCitySelectListener {
            override fun onCitySelected(view: CityWheelPicker?, province: String, city: String, cityCode: Long) {
                // Equal province and city names show once.
                districtName.value = if (province == city) province else city
                isCityPicked = true
                selectCityCode.value = cityCode.toString()
            }
        })
    }
}
