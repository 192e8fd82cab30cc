/*
 * Loads the fleet's car list once at start, for the fleet id saved in preferences, and shows it in
 * a list that filters by the text typed in the search box. A tap opens the screen chosen by the
 * type extra read at start, passing the car's plate and number as extras. The full list stays in
 * cars, while the adapter gets its own copy.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.app.constant.AppKeys;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.BaseAdapter;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.carmanager.adapters.CarPlateNumAdapter;
import com.velvilin.onlinebookedcar.carmanager.data.CarListInfo;
import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.CarManagerInterfaceImplServieProvider;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the fleet's cars by plate (typed text filters the list) and opens, by the "type"
 * extra, 1 the car's info, 2 its track, 3 its alarms or 4 its score report.
 */
public class ChoosePlateNumActivity extends BaseToolbarActivity {

    /**
     * The unfiltered cars of the last successful load.
     */
    private final List<CarListInfo.DataBean> cars = new ArrayList<>();
    private CarPlateNumAdapter adapter;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_platenum;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("选择车辆");
        showBackButton();
        hideRightViews();
        // Without the extra, type is 1. Like any value other than 2, 3 or 4, it opens car info.
        type = getIntent().getIntExtra("type", 1);
        RecyclerView recyclerView = findViewById(R.id.recycler_plate);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarPlateNumAdapter(context, cars);
        adapter.setItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is looked up in the adapter's current, possibly filtered, data
                // rather than in cars, so the tapped row and the opened car match.
                openCar(adapter.getData().get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        ((EditText) findViewById(R.id.et_plate_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit, with surrounding spaces removed.
                adapter.getFilter().filter(s.toString().trim());
            }
        });
        loadCars();
    }

    private void loadCars() {
        showLoading();
        // Fleet id stored in preferences.
        int fid = PreferenceUtils.getInt(context, AppKeys.KEY_CAR_MANAGER_FID);
        new CarManagerInterfaceImplServieProvider().getCarList(app.getDriverId(), fid, 1, new ResponseSubscriber<CarManagerModel<CarListInfo>>() {
            @Override
            public void onNext(CarManagerModel<CarListInfo> model) {
                super.onNext(model);
                // Loading is dismissed in both onNext and onError.
                dismissLoading();
                // A failed result or a missing list keeps the previous cars and shows the server's
                // message.
                if (model.isSuccess() && model.data != null && model.data.getData() != null) {
                    cars.clear();
                    cars.addAll(model.data.getData());
                    // The adapter gets a fresh copy of cars.
                    adapter.refreshData(new ArrayList<>(cars));
                } else {
                    ToastUtil.showColoredToast(model.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
                // Network or parse errors show the exception's message and leave the list as it
                // was.
                ToastUtil.showColoredToast(e.getMessage());
            }
        });
    }

    private void openCar(CarListInfo.DataBean car) {
        Intent intent;
        if (type == 2) {
            intent = new Intent(context, CarTrackActivity.class);
        } else if (type == 3) {
            intent = new Intent(context, HistoricalAlarmActivity.class);
        } else if (type == 4) {
            // The score report screen also gets getNewest set to true.
            intent = new Intent(context, CarDetectionActivity.class).putExtra("getNewest", true);
        } else {
            intent = new Intent(context, CarInfoActivity.class);
        }
        // Every target gets the same two extras: the plate under "lincense" and the car number
        // under "car_no".
        intent.putExtra("lincense", car.getCar_lincense());
        intent.putExtra("car_no", car.getCar_no());
        startActivity(intent);
    }
}
