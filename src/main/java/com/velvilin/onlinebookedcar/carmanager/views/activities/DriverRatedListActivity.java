/*
 * Lists the current fleet's drivers with their scores, grouped under initial letters, with a
 * letter index bar and a pinyin search. When the score list arrives, each driver's name becomes a
 * full pinyin string and an initial letter. The letters drive the section headers, the index bar
 * and the bar's highlight while scrolling, and the pinyin strings back the search. Search hits go
 * to a second RecyclerView that covers the main list and the bar while it has results. Tapping a
 * row in either list opens DriverDetectionActivity for that driver, and firstWordList is matched
 * to the main adapter's rows by position.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.constant.AppKeys;
import io.reactivex.functions.Function;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.DriverRateAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.carmanager.data.DriverScoreList_Info;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.CarManagerInterfaceImplServieProvider;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.utils.PinyinUtils;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.SurnamePinyinMap;
import com.velvilin.onlinebookedcar.widgets.InsetDividerDecoration;
import com.velvilin.onlinebookedcar.widgets.ContactsIndexBar;
import com.velvilin.onlinebookedcar.widgets.SectionDecoration;
import com.velvilin.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 司机评分
 */

public class DriverRatedListActivity extends BaseOrderActivity {

    @BindView(R.id.etSearchDriver)
    EditText etSearchDriver;
    @BindView(R.id.recycleView)
    RecyclerView swipeTarget;
    @BindView(R.id.firstNameBar)
    ContactsIndexBar firstNameBar;
    @BindView(R.id.recycleViewResult)
    RecyclerView recycleViewResult;

    /**
     * driverListAdapter holds the full sorted list and searchResultAdapter only the current search
     * hits; both are built in initViews.
     */
    private DriverRateAdapter driverListAdapter, searchResultAdapter;
    CarManagerInterfaceImplServieProvider carManagerService = new CarManagerInterfaceImplServieProvider();

    private int fleetId;
    /**
     * Current search hits in the order they were found; emptied before every edit and on cancel.
     */
    private List<DriverScoreList_Info.DataBean> searchResultList;
    /**
     * Guards searchResultList against holding the same driver twice within one search.
     */
    Set<DriverScoreList_Info.DataBean> searchMatchedSet = new HashSet<>();
    /**
     * Distinct initial letters, sorted, one per slot of the index bar, so a touch on slot i means
     * wordIndexList.get(i).
     */
    List<String> wordIndexList = new ArrayList<>();
    /**
     * Only used to tell whether a letter is new while wordIndexList is built.
     */
    Set<String> wordSet = new HashSet<>();
    /**
     * One initial letter per driver with duplicates kept, read by row position for section titles,
     * group ids and the scroll highlight.
     */
    List<String> firstWordList = new ArrayList<>();
    /**
     * Full pinyin of each driver's name, searched by substring; iteration follows the HashMap's
     * order, not the list's order.
     */
    Map<DriverScoreList_Info.DataBean, String> pinyinByDriver = new HashMap<>();

    @Override
    protected void initListeners() {
        super.initListeners();
        // The fleet id read here is also sent with every detail request built in
        // createDetailCallback.
        fleetId = PreferenceUtils.getInt(DriverRatedListActivity.this, AppKeys.KEY_CAR_MANAGER_FID);
        String driverId = "-1";
        if (app.getDriverInfo() != null) {
            driverId = app.getDriverInfo().result.driverId;
        }
        // Without a logged-in driver id, or with the placeholder -1, no request is made and both
        // lists stay empty.
        if (TextUtils.isEmpty(driverId) || driverId.equals("-1")) return;
        // driverId must parse as an integer, because parseInt throws otherwise.
        carManagerService.getDriverScoreList(Integer.parseInt(driverId), fleetId, new ResponseSubscriber<CarManagerModel<DriverScoreList_Info>>() {
            @Override
            public void onNext(CarManagerModel<DriverScoreList_Info> response) {
                super.onNext(response);
                LogUtils.logDebug("-----getServer Data is " + response);
                // Each name is processed twice over: its pinyin is stored for search and its
                // initial letter for grouping.
                List<DriverScoreList_Info.DataBean> list = response.data.getData();
                for (DriverScoreList_Info.DataBean bean : list) {
                    String group = bean.getDriver_name();
                    String firstWord = "";
                    // The first character is checked against the surname table before the general
                    // converter runs, so a listed surname takes the table's reading.
                    String groupFirstWord = group.substring(0, 1);
                    if (SurnamePinyinMap.surnamePinyinMap.containsKey(groupFirstWord)) {
                        String pinyin = SurnamePinyinMap.surnamePinyinMap.get(groupFirstWord);
                        // Here the letter is the first character of the table's pinyin as stored,
                        // with no case change, while the other branch upper-cases it; if the table
                        // gives "wang" for the first character, the letter is "w" and the pinyin
                        // is "wang" followed by the converted rest of the name.
                        firstWord = pinyin.substring(0, 1);
                        String groupLastPinyin = pinyin + PinyinUtils.toPinyin(group.substring(1, group.length()));
                        pinyinByDriver.put(bean, groupLastPinyin);
                        bean.setFirstWord(firstWord);
                    } else {
                        String groupPinyin = PinyinUtils.toPinyin(group);
                        pinyinByDriver.put(bean, groupPinyin);
                        // Without a table entry, the initial is the converter's abbreviation of
                        // the first character, upper-cased.
                        firstWord = PinyinUtils.toPinyinAbbreviation(groupFirstWord).toUpperCase();
                        bean.setFirstWord(firstWord);
                    }
                    // firstWordList grows for every driver, while wordIndexList gains only letters
                    // not seen before: initials W, L, W give [W, L, W] and [W, L].
                    firstWordList.add(firstWord);
                    boolean canAddWord = wordSet.add(firstWord);
                    if (canAddWord) {
                        wordIndexList.add(firstWord);
                    }
                }
                LogUtils.logDebug("----wordList is " + wordIndexList);
                if (wordIndexList != null) {
                    // After sorting, that example's index becomes [L, W], and firstWordList
                    // becomes [L, W, W] below.
                    Collections.sort(wordIndexList);
                    firstNameBar.setWordIndex(wordIndexList);
                }
                // firstWordList and list are sorted separately, and the section callbacks and the
                // scroll sync read firstWordList.get(i) as the letter of row i, so both sorts have
                // to put drivers in the same order.
                Collections.sort(firstWordList);
                Collections.sort(list);
                // driverListAdapter is created in initViews, so initViews has to have run before
                // this response is handled.
                driverListAdapter.setData(list);

            }
        });
    }

    @OnClick({R.id.tvCancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                // Setting empty text runs the TextWatcher, which already clears the results and
                // sets the result list to GONE; the next line then leaves it INVISIBLE instead.
                etSearchDriver.setText("");
                recycleViewResult.setVisibility(View.INVISIBLE);
                hideKeyboard();
                searchResultList.clear();
                searchMatchedSet.clear();
                searchResultAdapter.clearData();
                showViews(swipeTarget, firstNameBar);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        swipeTarget.clearOnScrollListeners();
        carManagerService.release();
    }

    @Override
    protected void initViews() {
        super.initViews();
        hideRightViews();
        setTitle("驾驶员评分");
        showBackButton();
        //搜索结果
        recycleViewResult.setLayoutManager(new LinearLayoutManager(this, 1, false));
        searchResultAdapter = new DriverRateAdapter(this);
        InsetDividerDecoration colorDividerDecoration = new InsetDividerDecoration();
        // Search result rows are separated by a 1 dp line inset 32 dp from each side, converted to
        // pixels for the screen density.
        colorDividerDecoration.setLeftMargin(DensityUtils.dpToPx(this, 32.0F));
        colorDividerDecoration.setRightMargin(DensityUtils.dpToPx(this, 32.0F));
        colorDividerDecoration.setHeight(DensityUtils.dpToPx(this, 1.0F));
        recycleViewResult.addItemDecoration(colorDividerDecoration);
        recycleViewResult.setAdapter(searchResultAdapter);
        searchResultList = new ArrayList<>();
        // Each edit empties the previous results in beforeTextChanged and rebuilds them in
        // afterTextChanged, so results never mix two queries.
        etSearchDriver.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                searchResultList.clear();
                searchMatchedSet.clear();
                searchResultAdapter.clearData();
                LogUtils.logDebug("=----beforeTextChange resultList is " + String.valueOf(searchResultList));
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = etSearchDriver.getText().toString().trim();
                // Blank or whitespace-only input closes the results and brings back the full list
                // and the index bar.
                if (TextUtils.isEmpty(input)) {
                    recycleViewResult.setVisibility(View.GONE);
                    showViews(swipeTarget, firstNameBar);
                    searchMatchedSet.clear();
                    searchResultList.clear();
                    searchResultAdapter.clearData();
                } else {
                    String nameInPinYin;
                    // Alphabetic input is converted whole. Non-alphabetic input has its
                    // first character looked up in the surname table.
                    if (PinyinUtils.isAlphabetic(input)) {
                        nameInPinYin = PinyinUtils.toPinyin(input);
                    } else {
                        // Only the first character is looked up, in the same way driver names were
                        // converted, so a query and a name that start with the same listed surname
                        // get the same reading.
                        String surnameChinese = input.substring(0, 1);
                        String surnamePinYin;
                        if (SurnamePinyinMap.surnamePinyinMap.containsKey(surnameChinese)) {
                            surnamePinYin = SurnamePinyinMap.surnamePinyinMap.get(surnameChinese);
                            nameInPinYin = surnamePinYin + PinyinUtils.toPinyin(input.substring(1, input.length()));
                        } else {
                            nameInPinYin = PinyinUtils.toPinyin(input);
                        }
                    }

                    // A driver matches when the query's pinyin appears anywhere in the name's
                    // pinyin: with "wangli" stored, queries giving "wang", "li" or "gli" all
                    // match.
                    Iterator<Map.Entry<DriverScoreList_Info.DataBean, String>> iterator = pinyinByDriver.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<DriverScoreList_Info.DataBean, String> entry = iterator.next();
                        LogUtils.logDebug("----entry getKey is " + entry.getKey() + "   nameInPinYin is " + nameInPinYin);
                        String value = entry.getValue();
                        if (value.contains(nameInPinYin)) {
                            boolean canAdd = searchMatchedSet.add(entry.getKey());
                            if (canAdd) {
                                LogUtils.logDebug("------set can add to add " + entry.getKey().getCar_lincense());
                                searchResultList.add(entry.getKey());
                            }
                        }
                    }
                    LogUtils.logDebug("----searchResultBeanList is " + String.valueOf(searchResultList));
                    // While there are hits, the result list replaces the main list and the bar;
                    // with none, the main list shows again instead of an empty result view.
                    if (!searchResultList.isEmpty()) {
                        recycleViewResult.setVisibility(View.VISIBLE);
                        searchResultAdapter.replaceData(searchResultList);
                        hideViews(swipeTarget, firstNameBar);
                    } else {
                        recycleViewResult.setVisibility(View.GONE);
                        showViews(swipeTarget, firstNameBar);
                    }
                }
            }
        });
        //列表相关
        driverListAdapter = new DriverRateAdapter(this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        swipeTarget.setLayoutManager(layoutManager);
        // The decoration receives the firstWordList object itself, so it sees the letters that the
        // server response adds later.
        swipeTarget.addItemDecoration(new SectionDecoration(firstWordList, this, new SectionDecoration.SectionCallback() {
            @Override
            public String getSectionTitle(int position) {
                String groupFirstLine = "";
                if (firstWordList != null && firstWordList.size() > 0) {
                    groupFirstLine = firstWordList.get(position);
                }
                LogUtils.logDebug("----groupFirstLine is " + groupFirstLine);
                return groupFirstLine;
            }

            @Override
            public String getGroupId(int position) {
                // Title and group id are both the row's letter, so rows with the same letter get
                // the same group id; an empty list yields "" as the title and "-1" as the group
                // id.
                String groupId = "-1";
                if (firstWordList != null && firstWordList.size() > 0) {
                    groupId = firstWordList.get(position);
                }
                LogUtils.logDebug("-----groupId is " + groupId);
                return groupId;
            }
        }));
        // Both lists get the same kind of tap handler, so a search hit opens the same detail as
        // its row in the full list.
        searchResultAdapter.setItemClickListener(createDetailCallback());
        driverListAdapter.setItemClickListener(createDetailCallback());
        swipeTarget.setAdapter(driverListAdapter);

        firstNameBar.setOnIndexTouchListener(new ContactsIndexBar.IndexTouchListener() {
            @Override
            public void onTouchReleased() {

            }

            @Override
            public void onIndexSelected(int index) {
                // The touched slot names a letter, and the list scrolls so the first driver with
                // that letter is at the top: with firstWordList [L, W, W], touching W at index 1
                // scrolls to row 1. Every index letter came from firstWordList, so indexOf finds
                // it.
                String touchedWord = wordIndexList.get(index);
                LogUtils.logDebug("----touchedWord is " + touchedWord);
                int pos = firstWordList.indexOf(touchedWord);
                layoutManager.scrollToPositionWithOffset(pos, 0);
            }
        });

        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bar highlights the letter of the topmost visible row as the list scrolls.
                final int pos = layoutManager.findFirstVisibleItemPosition();
                if (firstWordList != null && firstWordList.size() > 0) {
                    firstNameBar.selectWord(pos, firstWordList.get(pos).toUpperCase());
                }
                LogUtils.logDebug("- dx is " + dx + "  dy is " + dy + "  pos is " + pos);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.logDebug("----onScrollStateChanged is newState");
            }
        });

    }

    /**
     * Builds a new callback on each call; it returns null because its declared result type is
     * Void.
     */
    @NonNull
    private Function<DriverScoreList_Info.DataBean, Void> createDetailCallback() {
        return new Function<DriverScoreList_Info.DataBean, Void>() {
            @Override
            public Void apply(DriverScoreList_Info.DataBean result) throws Exception {
                Bundle bundle = new Bundle();
                // The detail screen receives the driver and car numbers, the fleet id and a flag
                // asking for the newest data.
                bundle.putInt("driverNo", result.getDriver_no());
                bundle.putInt("fid", fleetId);
                bundle.putInt("car_no", result.getCar_no());
                //是否是最新数据
                bundle.putBoolean("getNewest", true);
                openActivity(DriverRatedListActivity.this, DriverDetectionActivity.class, bundle);
                return null;
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_rating;
    }
}
