/*
 * Lets the user pick a city during registration and returns it to the calling activity as a
 * "cityName"/"addressId" result. onCreate requests the top-level city list, and buildCityIndex
 * turns it into a letter-grouped list with a side letter index bar. Tapping a top-level city or a
 * search hit calls loadSubCities, which fetches that city's sub-cities into the drawer. Tapping a
 * sub-city, or the located-city text filled in by the one-shot location callback, finishes through
 * returnSelectedCity. firstCity and secondCity are written along that path and joined into the
 * returned name.
 */
package com.velvilin.onlinebookedcar.views.activities.user.register

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.CityListAdapter
import com.velvilin.onlinebookedcar.adapters.LetterNumAdapter
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity
import com.velvilin.onlinebookedcar.data.entity.CityList
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.DensityUtils
import com.velvilin.onlinebookedcar.utils.PinyinUtils
import com.velvilin.onlinebookedcar.widgets.InsetDividerDecoration
import com.velvilin.onlinebookedcar.widgets.LetterIndexBar
import com.velvilin.onlinebookedcar.widgets.SectionDecoration
import com.velvilin.utils.LogUtils
import kotlinx.android.synthetic.main.activity_selectcity.*
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * @描述: 选择城市页面
 */

class SelectCityActivity : BaseToolbarActivity(), AMapLocationListener, View.OnClickListener {

    /**
     * First part of the returned name; set by loadSubCities or from the located city.
     */
    private var firstCity: String? = null
    private var secondCity: String? = null
    /**
     * Filled only by a successful location callback; copied into firstCity/secondCity when the
     * located-city text is tapped.
     */
    private var locatedCity: String? = null
    private var locatedDistrict: String? = null
    /**
     * Top-level list kept for searches by Chinese name; null until the first request succeeds, and
     * the search treats null as "nothing to search".
     */
    private var addressListBeanList: List<CityList.AddressListBean>? = null
    /**
     * Pinyin spelling to city entry, used for letter searches. Two cities with the same spelling
     * share one key, so the later entry replaces the earlier one.
     */
    private var cityMap: MutableMap<String, CityList.AddressListBean>? = null
    private var cityList: MutableList<String>? = null
    private var cityLayoutManager: LinearLayoutManager? = null
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    private var rvSecCity: RecyclerView? = null
    private var secCityAdapter: LetterNumAdapter? = null
    private var progressBar: ProgressBar? = null
    /**
     * Area code from the location result, returned as the addressId when the located city is
     * chosen.
     */
    private var adCode: String? = null

    private val userInfoInterfaceImplServiec: UserInfoInterfaceImplServiec = UserInfoInterfaceImplServiec()
    /**
     * Fixed spellings for a few city names, filled in onCreate; buildCityIndex uses them instead
     * of PinyinUtils for both the map key and the section letter.
     */
    private val specialMap = HashMap<String, String>()



    /**
     * Builds a divider inset 32 dp on each side and 1 dp high. Each call returns a new instance,
     * so every list gets its own decoration.
     */
    private fun getLineDivider(): InsetDividerDecoration {
        val divider = InsetDividerDecoration()
        divider.setLeftMargin(DensityUtils.dpToPixels(this, 32f))
        divider.setRightMargin(DensityUtils.dpToPixels(this, 32f))
        divider.setHeight(DensityUtils.dpToPixels(this, 1f))
        return divider
    }

    /**
     * One high-accuracy fix. The listener is set before startLocation, so the single result
     * arrives in onLocationChanged.
     */
    private fun initLocation() {
        //初始化client
        mLocationClient = AMapLocationClient(this)
        mLocationOption = AMapLocationClientOption()
        //设置定位监听
        mLocationClient!!.setLocationListener(this)
        mLocationOption!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        mLocationOption!!.setOnceLocation(true)
        mLocationClient!!.setLocationOption(mLocationOption)
        mLocationClient!!.startLocation()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_selectcity
    }

    /**
     * Stops and releases the location client before the activity is torn down; the safe calls
     * cover a client that was never created.
     */
    override fun onDestroy() {
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        super.onDestroy()
    }

    /**
     * Wires three lists (search results, top-level cities, sub-cities in the drawer) and then
     * starts the top-level request and the location request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("注册")
        hideRightViews()
        showBackButton()
        // Each spelling here starts with an upper-case letter, which buildCityIndex uses directly
        // as the section letter.
        specialMap["重庆市"] = "Chongqingshi"
        specialMap["长沙市"] = "Changshashi"
        specialMap["长春市"] = "Changchunshi"
        specialMap["长治市"] = "Changzhishi"
        specialMap["长葛市"] = "Changgeshi"
        specialMap["朝阳市"] = "Chaoyangshi"
        specialMap["佛山市"] = "Foshanshi"
        specialMap["厦门市"] = "Xiamenshi"

        // Locked closed, so the drawer cannot be swiped open; only loadSubCities opens it in code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        recycleViewCity.setLetterIndexBar(letterIndexBar)
        // A tapped search result is handled like a tapped top-level city: its sub-cities are
        // loaded into secCityAdapter.
        val cityListAdapter = CityListAdapter(this).apply {
            setClickListener { selectedCityFirst: String, selectedAddressId: String ->
                loadSubCities(selectedCityFirst, selectedAddressId, secCityAdapter)
                null!!
            }
        }

        rvSearchResult.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvSearchResult.addItemDecoration(getLineDivider())
        rvSearchResult.adapter = cityListAdapter

        // The drawer header holds the sub-city list and its progress bar. Both are looked up here,
        // before loadSubCities can be reached.
        navView.inflateHeaderView(R.layout.layout_select_city_sec).apply {
            rvSecCity = findViewById(R.id.recycleviewCitySec)
            progressBar = findViewById(R.id.progressBar)
        }
        rvSecCity!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvSecCity!!.addItemDecoration(getLineDivider())

        // A tapped sub-city completes the choice, with firstCity already set by loadSubCities.
        secCityAdapter = LetterNumAdapter(this).apply {
            setClickListener { selectedCityFirst: String, selectedAddressId: String ->
                //-----其二级城市被点击
                secondCity = selectedCityFirst
                returnSelectedCity(selectedAddressId)
                null!!
            }
        }
        rvSecCity!!.adapter = secCityAdapter
        //------加载二级城市，end--------

        val cityAdapter = LetterNumAdapter(this)
        cityLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycleViewCity.layoutManager = cityLayoutManager
        // The adapter is attached to recycleViewCity only inside buildCityIndex, once data has
        // arrived.
        cityAdapter.setClickListener { cityName: String, addressId: String ->
            loadSubCities(cityName, addressId, secCityAdapter)
            null!!
        }

        showLoading()
        // The same request loadSubCities makes with a chosen city's id, here with "0". Both error
        // callbacks only dismiss the loading indicator, so the list stays empty.
        userInfoInterfaceImplServiec.getCiltyList("0", object : ServerModelObserver<CityList>() {

            override fun onSuccess(t: CityList) {
                LogUtils.logDebug("-11--cityList is $t")

                addressListBeanList = t.address_list
                buildCityIndex(t, cityAdapter)

                dismissLoading()
            }

            override fun onRequestError(t: Throwable) {
                super.onRequestError(t)
                dismissLoading()
            }

            override fun onServerError(code: Int, errorMsg: String) {
                super.onServerError(code, errorMsg)
                dismissLoading()
            }
        })
        // A single list instance, cleared before every edit and refilled after it. The search
        // adapter is handed this same object.
        val searchCityList = mutableListOf<CityList.AddressListBean>()
        etSearchCity.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                searchCityList.clear()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            @SuppressLint("DefaultLocale")
            override fun afterTextChanged(s: Editable) {
                // Reads the field rather than s, trimmed. For example, "  xia " is searched as
                // "xia".
                val inputString = etSearchCity?.text.toString().trim()
                LogUtils.logDebug("----inputString is $inputString")

                if (TextUtils.isEmpty(inputString)) {
                    //------当搜索框内容为空时，隐藏搜索结果框
                    rvSearchResult.visibility = View.GONE
                    showViews(recycleViewCity, letterIndexBar)
                    return
                }

                // 拼音输入按拼音索引匹配，其余按城市名匹配
                if (PinyinUtils.isAlphabetic(inputString)) {
                    if (cityMap != null) {
                        // Case-insensitive substring match on the spelling. For example, "MEN"
                        // matches the key "Xiamenshi".
                        for ((key, value) in cityMap!!) {
                            if (key.toLowerCase().contains(inputString.toLowerCase())) {
                                searchCityList.add(value)
                            }
                        }
                    } else {
                        rvSearchResult.visibility = View.GONE
                        showViews(recycleViewCity, letterIndexBar)
                        return
                    }
                } else {
                    if (addressListBeanList != null) {
                        for (addressListBean: CityList.AddressListBean in addressListBeanList!!) {
                            val cityName = addressListBean.address_name
                            if (cityName.contains(inputString)) {
                                searchCityList.add(addressListBean)
                            }
                        }
                    } else {
                        rvSearchResult.visibility = View.GONE
                        showViews(recycleViewCity, letterIndexBar)
                        return
                    }
                }
                LogUtils.logDebug("-----searchCityList is $searchCityList")
                // Reversed to follow the same reversed order used by the main city list.
                searchCityList.reverse()
                cityListAdapter.setAddressList(searchCityList)
                cityListAdapter.notifyDataSetChanged()
                rvSearchResult.visibility = View.VISIBLE
                hideViews(recycleViewCity, letterIndexBar)
            }
        })
        // Started after all views are set up, because the callback writes to tvCurrentCity.
        initLocation()
        etSearchCity.setOnClickListener(this@SelectCityActivity)
        btnSearch.setOnClickListener(this@SelectCityActivity)
        tvCurrentCity.setOnClickListener(this@SelectCityActivity)
    }

    @SuppressLint("SetTextI18n")
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null) {
            // Only error code 0 updates the fields. Other codes are logged, and the located-city
            // text stays as it was.
            if (amapLocation.errorCode == 0) {
                val locationType = amapLocation.locationType
                val latitude = amapLocation.latitude
                val longitude = amapLocation.longitude
                val accuracy = amapLocation.accuracy
                locatedCity = amapLocation.city
                locatedDistrict = amapLocation.district
                tvCurrentCity.text = "$locatedCity $locatedDistrict"
                adCode = amapLocation.adCode
                LogUtils.logDebug("------amapLocation is $amapLocation")
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.errorCode + ", errInfo:"
                        + amapLocation.errorInfo)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.etSearchCity -> {
            }
            // Clearing the text runs the watcher's empty branch. The results list is then set
            // INVISIBLE and the full list and index bar are shown again.
            R.id.btnSearch -> {
                etSearchCity.setText("")
                rvSearchResult.visibility = View.INVISIBLE
                hideKeyboard()
                showViews(recycleViewCity, letterIndexBar)
            }
            R.id.tvCurrentCity -> {
                // Empty text means no location has arrived yet, so the tap does nothing.
                if (!TextUtils.isEmpty(tvCurrentCity.text)) {
                    firstCity = locatedCity
                    secondCity = locatedDistrict
                    returnSelectedCity(adCode)
                }
            }
        }
    }


    /**
     * @description: 返回选中的城市
     **/
    private fun returnSelectedCity(addressId: String?) {
        val intent = Intent()
        // Joined with a space. For example, firstCity "A" and secondCity "B" give "A B".
        intent.putExtra("cityName", "$firstCity $secondCity")
        intent.putExtra("addressId", addressId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    /**
     * Records the chosen top-level city, shows the drawer's progress bar, and fills adapter with
     * the children of selectedAddressId when the reply arrives.
     */
    private fun loadSubCities(selectedCity: String, selectedAddressId: String, adapter: LetterNumAdapter?) {
        //加载城市
        firstCity = selectedCity
        // The list is hidden while loading so entries from an earlier city are not shown under the
        // new one.
        progressBar!!.visibility = View.VISIBLE
        rvSecCity!!.visibility = View.INVISIBLE
        userInfoInterfaceImplServiec.getCiltyList(selectedAddressId, object : ServerModelObserver<CityList>() {
            override fun onSuccess(t: CityList) {
                progressBar!!.visibility = View.GONE
                rvSecCity!!.visibility = View.VISIBLE
                // Replaces the whole sub-city list. The drawer stays open, and the choice
                // completes only when a row is tapped.
                adapter!!.setAddressList(t.address_list)
                adapter.notifyDataSetChanged()
            }

            override fun onRequestError(e: Throwable) {
                super.onRequestError(e)
                progressBar!!.visibility = View.GONE
                drawerLayout.closeDrawer(navView)
            }

            override fun onServerError(statusCode: Int, erroMsg: String) {
                super.onServerError(statusCode, erroMsg)
                progressBar!!.visibility = View.GONE
                drawerLayout.closeDrawer(navView)
            }
        })
        // Opens right away, without waiting for the request to return; a failed request closes it
        // again.
        drawerLayout.openDrawer(navView)
    }


    @SuppressLint("DefaultLocale")
    private fun buildCityIndex(list: CityList, adapter: LetterNumAdapter) {
        // Rebuilt from scratch on each call. Names that are empty are skipped, so they get no
        // letter and no map entry.
        cityMap = HashMap()
        cityList = arrayListOf()
        val firstWordList = arrayListOf<String>()
        val wordList = arrayListOf<String>()
        val wordSet: MutableSet<String> = HashSet()
        if (list.address_list != null) {
            for (cityList: CityList.AddressListBean in list.address_list) {
                val cityName = cityList.address_name
                if (!TextUtils.isEmpty(cityName)) {
                    this.cityList!!.add(cityName)
                    val firstWord: String
                    // Special names use their fixed spelling as the key and its first character as
                    // the letter. Other names key by the full pinyin and take the upper-cased
                    // first letter of the abbreviation.
                    if (specialMap.containsKey(cityName)) {
                        val spellName = specialMap[cityName]
                        firstWord = spellName!!.substring(0, 1)
                        this.cityMap!!.put(specialMap[cityName]!!, cityList)
                        LogUtils.logDebug("----containSpecial Key put ${specialMap[cityName]!!}")
                    } else {
                        this.cityMap!!.put(PinyinUtils.toPinyin(cityList.address_name), cityList)
                        val spellName = PinyinUtils.toPinyinAbbreviation(cityName)
                        firstWord = spellName.substring(0, 1).toUpperCase()
                    }
                    // firstWordList gets one letter per row, in order. wordList gets each letter
                    // once, at its first appearance, via the set.
                    cityList.firstWord = firstWord
                    firstWordList.add(firstWord)
                    LogUtils.logDebug("-122---1111-firstWord is $firstWord")
                    //为list中添加去重的字母数据源
                    if (wordSet.add(firstWord)) wordList.add(firstWord)
                }
            }
            //---为recycleview分组
            firstWordList.reverse()
            // firstWordList is reversed like address_list below, so the letter at a position
            // belongs to the row shown at that position. This is what SectionDecoration groups on.
            recycleViewCity.addItemDecoration(SectionDecoration(firstWordList, this, FirstWordProvider(firstWordList)))
            LogUtils.logDebug("----allFirstWordList is $firstWordList")
            //----为letterindexbar添加数据
            wordList.reverse()
            // The bar shows the unique letters. Touching one scrolls to its first row in the list.
            letterIndexBar.setWordIndex(wordList)
            letterIndexBar.setOnIndexTouchListener(object : LetterIndexBar.IndexTouchListener {
                override fun onIndexSelected(index: Int) {
                    val touchedWord = wordList[index]
                    LogUtils.logDebug("----touchedWord is $touchedWord")
                    tvSelectedWord.visibility = View.VISIBLE
                    tvSelectedWord.text = touchedWord
                    // indexOf gives the first row with that letter. For example, with [C, C, B,
                    // A], touching B scrolls to position 2.
                    cityLayoutManager!!.scrollToPositionWithOffset(firstWordList.indexOf(touchedWord), 0)
                }

                override fun onTouchReleased() {
                    tvSelectedWord.visibility = View.GONE
                }
            })
            LogUtils.logDebug("----server word list is ${list.address_list}")
            // Reverses the server list in place, so addressListBeanList, which refers to the same
            // list, is reversed too.
            list.address_list.reverse()
            adapter.setAddressList(list.address_list)
            recycleViewCity.adapter = adapter
            LogUtils.logDebug("----index is ${cityList!!}")
        }
        LogUtils.logDebug("----server word list is ${list.address_list}")
    }



    /**
     * Gives the same letter as both title and group id, so consecutive rows with the same letter
     * form one section.
     */
    class FirstWordProvider(private val firstWordList: ArrayList<String>) : SectionDecoration.SectionCallback{
        override fun getSectionTitle(position: Int): String {
            return firstWordList[position]
        }

        override fun getGroupId(position: Int): String {
            return firstWordList[position]
        }
    }
}
