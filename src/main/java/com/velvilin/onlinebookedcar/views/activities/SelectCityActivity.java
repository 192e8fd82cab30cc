/*
 * Lets the user pick a city and then one of its districts, and hands the choice back to the caller
 * as a result intent. onCreate sets up three lists: the lettered city list, a search result list,
 * and a district list inside a locked drawer. It then requests the top-level cities and starts a
 * one-shot AMap location. When the cities arrive, showCityIndex builds the letter groups, the side
 * index bar and a pinyin map that the search box uses for Latin input. Tapping a city fills the
 * drawer through loadSubCities, and tapping a district or the located city finishes the activity
 * through returnCityResult.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.LetterNumAdapter;
import com.velvilin.onlinebookedcar.adapters.CityNameAdapter;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.data.entity.CityList;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DensityUtil;
import com.velvilin.onlinebookedcar.utils.PinyinUtil;
import com.velvilin.onlinebookedcar.widgets.CityRecycleView;
import com.velvilin.onlinebookedcar.widgets.LetterIndexBar;
import com.velvilin.onlinebookedcar.widgets.LetterItemDecoration;
import com.velvilin.onlinebookedcar.widgets.SpaceItemDecoration;
import com.velvilin.utils.LogUtil;
import com.x.m.r.ds.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements AMapLocationListener so that the location started at the end of onCreate reports back
 * through onLocationChanged.
 */
public class SelectCityActivity extends BaseToolbarActivity implements AMapLocationListener {

    @BindView(R.id.recycleViewCity)
    CityRecycleView recycleViewCity;
    @BindView(R.id.letterIndexBar)
    LetterIndexBar letterIndexBar;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tvCurrentCity)
    TextView tvCurrentCity;
    @BindView(R.id.etSearchCity)
    EditText etSearchCity;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.linearInput)
    LinearLayout linearInput;
    @BindView(R.id.tvSelectedWord)
    TextView tvSelectedWord;
    @BindView(R.id.rvSearchResult)
    RecyclerView rvSearchResult;
    /**
     * Serves both the top-level city request and each district request made by loadSubCities.
     */
    UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();
    /**
     * Null until the first city reply arrives; while it is null, Chinese input in the search box
     * falls back to showing the full list.
     */
    private List<CityList.AddressListBean> cityList;
    private List<String> allNames;
    private LinearLayoutManager cityLayoutManager;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private RecyclerView subCityRecycleView;
    private ProgressBar subProgressBar;
    /**
     * The three located values are set only by a successful fix in onLocationChanged. selectedCity
     * and selectedDistrict are joined into the cityName extra by returnCityResult.
     */
    private String currentAdCode;
    private String locatedCity;
    private String locatedDistrict;
    private String selectedCity;
    private String selectedDistrict;
    /**
     * One district adapter shared by every loadSubCities call; each reply replaces its data.
     */
    private LetterNumAdapter subCityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        setTitle("注册");
        initToolbar();
        showBackButton();
        // Fixed spellings for these names. showCityIndex uses them instead of PinyinUtil for both
        // the first letter and the search key, so they must be in the map before the city reply
        // can arrive.
        cityNameMap.put("重庆市", "Chongqingshi");
        cityNameMap.put("长沙市", "Changshashi");
        cityNameMap.put("长春市", "Changchunshi");
        cityNameMap.put("长治市", "Changzhishi");
        cityNameMap.put("长葛市", "Changgeshi");
        cityNameMap.put("朝阳市", "Chaoyangshi");
        cityNameMap.put("佛山市", "Foshanshi");
        cityNameMap.put("厦门市", "Xiamenshi");

        // Locking the drawer closed stops swipe gestures from opening it, so it opens only through
        // the openDrawer call in loadSubCities.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        recycleViewCity.setLetterIndexBar(letterIndexBar);

        // Adapter for search results; tapping a result loads that city's districts, just as a tap
        // in the main list does.
        LetterNumAdapter mAdapter = new CityNameAdapter(this);

        rvSearchResult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter.setOnItemClickListener(new c() {
            @Override
            public Object apply(@NonNull Object o, @NonNull Object o2) throws Exception {
                // The callback's two arguments are cast to String, a city name and the code used
                // to request its districts.
                String s1 = (String) o;
                String s2 = (String) o2;
                loadSubCities(s1, s2, subCityAdapter);

                return null;
            }
        });
        SpaceItemDecoration decoration = createItemDecoration();
        rvSearchResult.addItemDecoration(decoration);
        rvSearchResult.setAdapter(mAdapter);

        View headerView = navView.inflateHeaderView(R.layout.layout_select_city_sec);
        subCityRecycleView = (RecyclerView) headerView.findViewById(R.id.recycleviewCitySec);

        subProgressBar = (ProgressBar) headerView.findViewById(R.id.progressBar);
        subCityRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SpaceItemDecoration decoration1 = createItemDecoration();
        subCityRecycleView.addItemDecoration(decoration1);
        subCityAdapter = new LetterNumAdapter(this);

        subCityAdapter.setOnItemClickListener(new c() {
            @Override
            public Object apply(@NonNull Object o, @NonNull Object o2) throws Exception {
                // A district tap supplies its name and address id, which completes the selection
                // and ends the activity.
                String districtName = (String) o;
                selectedDistrict = districtName;
                String addressId = (String) o2;
                returnCityResult(addressId);
                return null;
            }
        });

        subCityRecycleView.setAdapter(subCityAdapter);

        // Adapter for the main city list; it gets its data only in showCityIndex, once the reply
        // arrives.
        LetterNumAdapter adapter = new LetterNumAdapter(this);
        cityLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleViewCity.setLayoutManager(cityLayoutManager);
        adapter.setOnItemClickListener(new c() {
            @Override
            public Object apply(@NonNull Object o, @NonNull Object o2) throws Exception {
                String cityName = (String) o;
                String adCode = (String) o2;
                loadSubCities(cityName, adCode, subCityAdapter);
                return null;
            }
        });
        // Each of the three outcomes below hides the loading view again, so a failed request does
        // not leave it showing.
        showLoading();

        // Code "0" requests the top-level list, while loadSubCities passes a tapped city's code
        // instead.
        userInfoService.getCiltyList("0", new ResultCallback2<CityList>() {
            @Override
            public void onSuccess(CityList list) {
                LogUtil.log("-11--cityList is " + list);
                // Kept for substring search on Chinese input; showCityIndex builds the pinyin map
                // used for Latin input.
                cityList = list.getAddress_list();
                showCityIndex(list, adapter);
                hideLoading();
            }

            @Override
            protected void onError(Throwable throwable) {
                super.onError(throwable);
                hideLoading();
            }

            @Override
            protected void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                hideLoading();
            }
        });

        // Cleared before every edit and refilled after it, so the results reflect only the current
        // text and not earlier keystrokes.
        List<CityList.AddressListBean> searchCityList = new ArrayList<>();
        etSearchCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                searchCityList.clear();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed, so input made only of spaces takes the empty branch and
                // restores the full list.
                String input = etSearchCity.getText().toString().trim();
                LogUtil.log("----inputString is " + input);
                if (TextUtils.isEmpty(input)) {
                    rvSearchResult.setVisibility(View.GONE);
                    showViews(recycleViewCity, letterIndexBar);
                    return;
                }
                // Non-Latin input is matched as a substring of the Chinese address name; for
                // example, input 长 matches 长沙市 and 长春市.
                if (!PinyinUtil.isAlphabetic(input)) {
                    if (cityList != null) {
                        for (CityList.AddressListBean cityBean : cityList) {
                            if (cityBean.getAddress_name().contains(input)) {
                                searchCityList.add(cityBean);
                            }
                        }
                    } else {
                        rvSearchResult.setVisibility(View.GONE);
                        showViews(recycleViewCity, letterIndexBar);
                        return;
                    }


                } else {
                    // Latin input is matched case-insensitively against the pinyin keys. For
                    // example, "chang" matches Changshashi, Changchunshi, Changzhishi and
                    // Changgeshi.
                    if (specialNameMap != null) {
                        Iterator<Map.Entry<String, CityList.AddressListBean>> iterator = specialNameMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, CityList.AddressListBean> next = iterator.next();
                            if (next.getKey().toLowerCase().contains(input.toLowerCase())) {
                                searchCityList.add(next.getValue());
                            }
                        }
                    } else {
                        rvSearchResult.setVisibility(View.GONE);
                        showViews(recycleViewCity, letterIndexBar);
                        return;
                    }
                }

                LogUtil.log("-----searchCityList is " + String.valueOf(searchCityList));

                // Sorted by the beans' own ordering, the same ordering applied to the main list in
                // showCityIndex.
                Collections.sort(searchCityList);

                mAdapter.setData(searchCityList);
                mAdapter.notifyDataSetChanged();
                rvSearchResult.setVisibility(View.VISIBLE);
                // The result list replaces the lettered list and index bar until the input is
                // cleared.
                hideViews(recycleViewCity, letterIndexBar);

            }
        });

        // Started after the UI is wired; the reply fills tvCurrentCity.
        startLocation();
    }

    /**
     * Sends both extras and closes. For example, city 长沙市 with district D gives a cityName of "长沙市
     * D". The id is the district's address id, or the location's ad code when the located city is
     * tapped.
     */
    private void returnCityResult(String addressId) {
        Intent intent = new Intent();
        intent.putExtra("cityName", selectedCity + " " + selectedDistrict);
        intent.putExtra("addressId", addressId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @NonNull
    private SpaceItemDecoration createItemDecoration() {
        SpaceItemDecoration decoration1 = new SpaceItemDecoration();
        decoration1.setLeftMargin(DensityUtil.dp2px(this, 32.0F));
        decoration1.setRightMargin(DensityUtil.dp2px(this, 32.0F));
        decoration1.setDividerHeight(DensityUtil.dp2px(this, 1.0F));
        return decoration1;
    }

    /**
     * Records the tapped city and keeps the district list hidden behind the spinner until the
     * reply arrives. The drawer opens right away, before the reply, and closes again if the
     * request fails.
     */
    private void loadSubCities(String cityName, String adCode, LetterNumAdapter subCityAdapter) {
        // Stored before the request so that a later district tap can pair it with the district
        // name.
        selectedCity = cityName;
        subProgressBar.setVisibility(View.VISIBLE);
        subCityRecycleView.setVisibility(View.INVISIBLE);
        userInfoService.getCiltyList(adCode, new ResultCallback2<CityList>() {
            @Override
            public void onSuccess(CityList cityList) {
                subProgressBar.setVisibility(View.GONE);
                subCityRecycleView.setVisibility(View.VISIBLE);
                // The adapter argument is the shared subCityAdapter field, since both callers pass
                // it.
                subCityAdapter.setData(cityList.getAddress_list());
                subCityAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(Throwable throwable) {
                super.onError(throwable);
                subProgressBar.setVisibility(View.GONE);
                drawerLayout.closeDrawer(navView);
            }

            @Override
            protected void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                subProgressBar.setVisibility(View.GONE);
                drawerLayout.closeDrawer(navView);
            }
        });
        drawerLayout.openDrawer(navView);
    }

    /**
     * Filled in onCreate and read only in showCityIndex.
     */
    HashMap<String, String> cityNameMap = new HashMap<>();
    /**
     * Null until showCityIndex runs. Keys are pinyin spellings, so two cities with the same
     * spelling keep only the bean put last.
     */
    private Map<String, CityList.AddressListBean> specialNameMap;

    /**
     * One high-accuracy fix is requested with setOnceLocation(true), so onLocationChanged is
     * expected to fire once per screen.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(this);
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(this);
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置只定位一次
        locationOption.setOnceLocation(true);

        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // The client exists only after startLocation, so it is stopped and destroyed only if it
        // was created.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selectcity;
    }

    @OnClick({R.id.tvCurrentCity, R.id.etSearchCity, R.id.btnSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCurrentCity:
                // The label is empty until a successful fix, so a tap before then returns nothing.
                if (!TextUtils.isEmpty(tvCurrentCity.getText())) {
                    selectedCity = locatedCity;
                    selectedDistrict = locatedDistrict;
                    returnCityResult(currentAdCode);
                }
                break;
            case R.id.etSearchCity:


                break;
            case R.id.btnSearch:
                //删除按钮

                etSearchCity.setText("");
                rvSearchResult.setVisibility(View.INVISIBLE);
                hideSoftKeyboard();
                showViews(recycleViewCity, letterIndexBar);
                break;
        }
    }


    /**
     * Builds the letter grouping and the pinyin search map from the top-level reply, then binds
     * the main list. A null address list leaves the index and the list unset.
     */
    private void showCityIndex(CityList list, LetterNumAdapter adapter) {

        specialNameMap = new HashMap<String, CityList.AddressListBean>();
        allNames = new ArrayList<>();
        final List<String> firstWordList = new ArrayList<>();
        final List<String> allFirstWordList = new ArrayList<>();
        Set<String> firstWordSet = new HashSet<>();
        if (list.getAddress_list() != null) {
            for (CityList.AddressListBean bean : list.getAddress_list()) {
                String addressName = bean.getAddress_name();

                if (!TextUtils.isEmpty(addressName)) {
                    allNames.add(addressName);
                    String s = null;
                    // For a mapped name, the first letter comes from the fixed spelling; for
                    // example, 重庆市 becomes Chongqingshi, which gives C.
                    if (cityNameMap.containsKey(addressName)) {
                        s = cityNameMap.get(addressName).substring(0, 1);
                        specialNameMap.put(cityNameMap.get(addressName), bean);
                        LogUtil.log("----containSpecial Key put " + cityNameMap.get(addressName));
                    } else {
                        // Otherwise the key is PinyinUtil's spelling, and the letter is the first
                        // initial in upper case.
                        specialNameMap.put(PinyinUtil.getPinyin(bean.getAddress_name()), bean);
                        s = PinyinUtil.getInitials(addressName).substring(0, 1).toUpperCase();
                    }


                    // Each non-empty bean gets its letter, and allFirstWordList collects one
                    // letter per bean, duplicates included.
                    bean.setFirstWord(s);
                    allFirstWordList.add(s);

                    LogUtil.log("-122---1111-firstWord is " + s);
                    // The set rejects repeats, so firstWordList holds each letter once for the
                    // index bar.
                    if (firstWordSet.add(s)) {
                        firstWordList.add(s);
                    }
                }
            }

            // Sorted separately from the address list sorted below. The decoration and the index
            // scroll treat position i here as the letter of list row i, so the two orderings must
            // agree.
            Collections.sort(allFirstWordList);
            recycleViewCity.addItemDecoration(new LetterItemDecoration(allFirstWordList, this, new LetterItemDecoration.LetterTextProvider() {
                @Override
                public String getGroupId(int position) {
                    String res;
                    // A null letter falls into a group with id "-1".
                    if (allFirstWordList.get(position) != null)
                        res = allFirstWordList.get(position);
                    else
                        res = "-1";//没有分类的，给一个-1的类型
                    return res;
                }

                @Override
                public String getGroupName(int position) {
                    return allFirstWordList.get(position) != null ? allFirstWordList.get(position) : "";
                }
            }));
            LogUtil.log("----allFirstWordList is " + allFirstWordList);
            Collections.sort(firstWordList);
            letterIndexBar.setWordIndex(firstWordList);
            letterIndexBar.setOnIndexTouchListener(new LetterIndexBar.IndexTouchListener() {
                @Override
                public void onIndexTouch(int position) {
                    String word = firstWordList.get(position);
                    LogUtil.log("----touchedWord is " + word);
                    tvSelectedWord.setVisibility(View.VISIBLE);
                    tvSelectedWord.setText(word);
                    // indexOf gives the first row with that letter. For example, with letters [A,
                    // B, B, C], touching C scrolls row 3 to the top.
                    cityLayoutManager.scrollToPositionWithOffset(allFirstWordList.indexOf(word), 0);
                }

                @Override
                public void onTouchEnd() {
                    tvSelectedWord.setVisibility(View.GONE);
                }
            });
            LogUtil.log("----server word list is " + list.getAddress_list());
            // Sorting here puts the rows in the same order as the sorted letter list above.
            Collections.sort(list.getAddress_list());
            adapter.setData(list.getAddress_list());
            recycleViewCity.setAdapter(adapter);
            LogUtil.log("----index is " + allNames);
        }

        LogUtil.log("----server word list is " + list.getAddress_list());

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 means a successful fix; any other code is only logged, so the label
        // stays empty.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                int loctionType = amapLocation.getLocationType();
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                float accuracy = amapLocation.getAccuracy();
                locatedCity = amapLocation.getCity();
                locatedDistrict = amapLocation.getDistrict();
                // Showing the text is what enables the located-city tap in onClick.
                tvCurrentCity.setText(locatedCity + " " + locatedDistrict);
                currentAdCode = amapLocation.getAdCode();
                LogUtil.log("------amapLocation is " + amapLocation);

            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }
}
