/*
 * Turns a province/city JSON asset into a two-level linked wheel picker and passes the chosen
 * province name, city name and city code to a listener. initPickerData must run before the picker
 * shows anything. It parses the asset into a tree of PickerNode objects, where each province
 * node's next level is its list of city nodes. It then installs an adapter whose second column is
 * read through the currently selected province, and a selection listener that looks the reported
 * positions up in the same tree. If loading fails, no adapter, options or listener are set.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.zalbetix.zj.R
import io.itimetraveler.widget.adapter.PickerAdapter
import io.itimetraveler.widget.model.IPickerItemView
import io.itimetraveler.widget.model.PickerNode
import io.itimetraveler.widget.picker.PicketOptions
import io.itimetraveler.widget.picker.WheelPicker
import java.io.IOException
import java.nio.charset.Charset
import org.json.JSONArray
import org.json.JSONException

class CityWheelPicker @JvmOverloads constructor(context:Context, attrs:AttributeSet?= null, defStyleAttr:Int= 0): WheelPicker(context, attrs, defStyleAttr) {
    /**
     * Parsed province tree. It is null until initPickerData runs, and stays null when the asset
     * cannot be read or parsed.
     */
    private var provinces: List<PickerNode<IPickerItemView>>?= null
    private var mOnCitySelectListener: OnCitySelectListener?=null

    fun setOnCitySelectListener(onCitySelectListener:OnCitySelectListener){
        mOnCitySelectListener=onCitySelectListener
    }
    // 从assets中的省市json数据初始化选择器
    fun initPickerData(isNearby:Boolean,defaultText:String)
    {
        // Loading is repeated on every call, so calling again with a different isNearby rebuilds
        // the adapter from the other asset.
        provinces=getProvincesData(isNearby,defaultText)
        // The non-null list is captured by the adapter and listener below, so they keep using this
        // tree even if the field changes later.
        provinces?.let { provinces ->
            val itemPicker = object : PickerAdapter() {
                // 我们重写numberOfComponentsInWheelPicker以提供2个级别的数据
                override fun numberOfComponentsInWheelPicker(wheelPicker: WheelPicker): Int {
                    return 2 // level1 =省；level2 =城市
                }

                // 我们在按下级别的数量之后重写numberOfRowsInComponent以提供每个级别的行数
                override fun numberOfRowsInComponent(component: Int): Int {
                    return when (component) {
                        0 -> provinces.size
                        else -> {
                            // The row count of column 1 is the city count of the province
                            // currently selected in column 0, which is how the linkage shows only
                            // that province's cities; a province without a "city" array gives 0
                            // rows.
                            val selectedProvince = selectedPositions[0]
                            provinces[selectedProvince].getNextLevel()!!.size
                        }
                    }
                }

                // 调用onCreateView时，我们期望您返回一个视图，该视图将在WheelPicker滚动时滑动
                override fun onCreateView(parent: ViewGroup, row: Int, component: Int): View {
                    return when (component) {
                        0 -> provinces.get(row).getData().onCreateView(parent)
                        else -> {
                            // The city view is taken from the selected province's next level, so
                            // the row index only has meaning within that province.
                            val selectedProvince = selectedPositions[0]
                            provinces[selectedProvince].getNextLevel()!!
                                    .get(row).data.onCreateView(parent)
                        }
                    }
                }

                // 我们重写onBindView以绑定数据并设置布局
                override fun onBindView(parent: ViewGroup, convertView: View, row: Int, component: Int) {
                    when (component) {
                        0 -> provinces.get(row).getData()
                                .onBindView(parent, convertView, row)
                        1 -> {
                            val selectedProvince = selectedPositions[0]
                            provinces[selectedProvince].getNextLevel()!!
                                    .get(row)!!.getData()
                                    .onBindView(parent, convertView, row)
                        }
                        2 -> {
                            val selectedProvince = selectedPositions[0]
                            val selectedCity = selectedPositions[1]
                            provinces[selectedProvince].getNextLevel()!!
                                    .get(selectedCity)!!.getNextLevel()!!
                                    .get(row)!!.getData()
                                    .onBindView(parent, convertView, row)
                        }
                    }
                }
            }
            val builder = PicketOptions.Builder()
                    .linkage(true) // 启用联动
                    .backgroundColor(resources.getColor(R.color.colorPrimary,context.getTheme())) // Background color of WheelPicker
                    .dividerColor(resources.getColor(android.R.color.white,context.getTheme())) // Background color of divider
                    .dividedEqually(true) // 之间的分隔线宽度和位置相等
            setOptions(builder.build())
            setAdapter(itemPicker)

            setOnItemSelectedListener(object :OnItemSelectedListener{
                override fun onItemSelected(picker:  WheelPicker,  positions: IntArray) {
                    // Reported positions can point past the current tree, for example [2, 4] when
                    // province 2 has only 3 cities, so the selection is dropped instead of
                    // indexing out of range.
                    if(positions[0] >= provinces.size || positions[1] >= provinces[positions[0]].getNextLevel()!!.size ){
                        return
                    }

                    //获取城市选中的值
                    val provinceItem= (provinces[positions[0]].getData() as CityItemView)
                    val cityItem= (provinces[positions[0]].getNextLevel()!![positions[1]].getData() as CityItemView)

                    val mProvince = provinceItem.data
                    val mCity = cityItem.data
                    val mCityCode = cityItem.code
                    // The listener is optional; without one, the selection is computed and then
                    // discarded.
                    mOnCitySelectListener?.onCitySelected(this@CityWheelPicker, mProvince, mCity, mCityCode)
                }
            })
        }
    }

    //获取城市数据
    private fun getProvincesData(isNearby:Boolean,defaultText: String): List<PickerNode<IPickerItemView>>? {
        try {
            val file = if(isNearby){
                mContext.assets.open("provinces_nearby_data.json") //获取附近的省市列表
            }else{
                mContext.assets.open("provinces_data.json")
            }

            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8 and parsed as a top-level JSON array.
            val length = file.available()
            val buffer = ByteArray(length)
            file.read(buffer)
            val json = String(buffer, Charset.forName("utf8"))
            val provinces = mutableListOf<PickerNode<IPickerItemView>>()
            val provincesArray = JSONArray(json)

            for (i in  0 until provincesArray.length()) {
                val provinceObject = provincesArray.optJSONObject(i)

                // A province shows defaultText in place of its name only when defaultText is
                // non-empty and its code is 0 or missing, since optLong gives 0 then; with
                // defaultText "Any", {"name":"X","code":0} shows "Any", while code 110000 shows
                // "X".
                val data =if(TextUtils.isEmpty(defaultText) || (provinceObject.optLong("code")!= 0L)){
                    provinceObject.optString("name")
                }else{
                    defaultText
                }
                val province = PickerNode<IPickerItemView>(CityItemView(data, provinceObject.optLong("code")))
                val cities = mutableListOf<PickerNode<IPickerItemView>>()
                // A missing "city" array still gives the province an empty city list below, so
                // getNextLevel() is non-null for every parsed province.
                val cityArray = provinceObject.optJSONArray("city")
                if(cityArray!= null)
                {
                    var j = 0
                    while (j < cityArray.length()  ) {
                        val cityObject = cityArray.optJSONObject(j)
                        // City names follow the same defaultText rule as provinces: code 0 or
                        // missing, with non-empty defaultText, shows defaultText.
                        val cityData =if(TextUtils.isEmpty(defaultText) || (cityObject.optLong("code")!= 0L)){
                            cityObject.optString("name")
                        }else{
                            defaultText
                        }
                        val city = PickerNode<IPickerItemView>(CityItemView(cityData, cityObject.optLong("code")))
                        cities.add(city)
                        j++
                    }
                }
                province.setNextLevel(cities)
                provinces.add(province)
            }
            return provinces

        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Receives the names and the city code taken from the CityItemView of the selected province
     * and city.
     */
    interface OnCitySelectListener{
        fun onCitySelected(view: CityWheelPicker?, province: String, city:String, cityCode: Long)
    }
}
