/*
 * Shows the driver's intercity dashboard and keeps the chosen route and start station in fields
 * that are filled from RouteSettingActivity's result and handed to the order list screens.
 * requestRouteStations fetches the queue, seat and daily figures for the driver's current
 * location. It runs on every resume and on each intercity order push, and it also caches the route
 * list that the route screen needs. lineUp switches queueing on or off based on the last fetched
 * queueState, then fetches again. Cancel reasons are fetched once when the views are set up and
 * stored in preferences.
 */
package com.velvilin.onlinebookedcar.views.activities.intercity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.app.constant.AppKeys;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.ChangeReasonModel;
import com.velvilin.onlinebookedcar.data.entity.IntercityOrder;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.NewRouteEntity;
import com.velvilin.onlinebookedcar.data.entity.OpState;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.IntercityServiceProvider;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;

import java.util.ArrayList;

/**
 * The intercity hub that BaseOrderActivity opens when an intercity order is pushed (IM 40000/40001);
 * once open, it gets later pushes through onIntercityOrderReceived. It shows the driver's queue,
 * seats and today's figures, keeps the route and start station chosen in RouteSettingActivity,
 * queues the driver at that station (lineUp) and leads to the order lists.
 */
public class IntercityActivity extends BaseOrderActivity {

    /**
     * One provider serves every request this screen makes.
     */
    private final IntercityServiceProvider provider = new IntercityServiceProvider();

    private TextView queueText, seatText, statsText, routeText;
    private Button lineUpButton;

    /**
     * Empty until the first successful fetch, so the route screen gets an empty list if opened
     * before then.
     */
    private ArrayList<NewRouteEntity.RouteStationBean> routes = new ArrayList<>();
    private ArrayList<NewRouteEntity.RouteStationBean.StationsBean.EndStationBean> endStations = new ArrayList<>();
    /**
     * -1 means nothing is chosen yet; lineUp refuses to queue while either id is negative, but the
     * order screens still receive -1.
     */
    private int routeId = -1, locationId = -1;
    /**
     * An empty route name makes showRoute display the "not set" text.
     */
    private String routeName = "", locationName = "";
    /** 1 while the driver queues at the start station. */
    private int queueState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intercity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("城际");
        showBackButton();
        queueText = findViewById(R.id.intercityQueueTv);
        seatText = findViewById(R.id.intercitySeatTv);
        statsText = findViewById(R.id.intercityStatsTv);
        routeText = findViewById(R.id.intercityRouteTv);
        lineUpButton = findViewById(R.id.intercityLineUpBtn);
        // Sends the current selection and cached routes so the route screen can show them; its
        // answer arrives in onActivityResult under REQUEST_CODE_SERVICE.
        findViewById(R.id.intercityRouteBtn).setOnClickListener(v -> {
            Intent intent = new Intent(this, RouteSettingActivity.class);
            intent.putExtra(AppKeys.RouteKeys.ROUTE_KEY, routeId);
            intent.putExtra(AppKeys.RouteKeys.LOCATION_KEY, locationId);
            intent.putExtra(AppKeys.RouteKeys.ROUTE_DATA_KEY, routeName);
            intent.putExtra(AppKeys.RouteKeys.LOCATION_DATA_KEY, locationName);
            intent.putExtra(AppKeys.RouteKeys.LINE_LIST_KEY, routes);
            startActivityForResult(intent, AppKeys.RequestCodes.REQUEST_CODE_SERVICE);
        });
        lineUpButton.setOnClickListener(v -> lineUp());
        // The pending-order list gets the end stations and the ids of the current selection.
        findViewById(R.id.intercityOrdersBtn).setOnClickListener(v -> {
            Intent intent = new Intent(this, InterOrderListActivity.class);
            intent.putExtra(AppKeys.RouteKeys.END_LIST_KEY, endStations);
            intent.putExtra(AppKeys.RouteKeys.ROUTE_KEY, routeId);
            intent.putExtra(AppKeys.RouteKeys.LOCATION_KEY, locationId);
            startActivity(intent);
        });
        findViewById(R.id.intercityFutureBtn).setOnClickListener(v -> {
            Intent intent = new Intent(this, FutureOrderActivity.class);
            intent.putExtra(AppKeys.RouteKeys.ROUTE_KEY, routeId);
            intent.putExtra(AppKeys.RouteKeys.LOCATION_KEY, locationId);
            startActivity(intent);
        });
        findViewById(R.id.intercityHistoryBtn).setOnClickListener(v -> startActivity(new Intent(this, IntercityOrderActivity.class)));
        // Before any selection this shows the "not set" text, since routeName starts empty.
        showRoute();
        // Fetched once per creation, not on resume.
        loadCancelReasons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, including after the route or order
        // screens close, so the figures are never older than the last resume.
        requestRouteStations();
    }

    @Override
    protected void onIntercityOrderReceived(IntercityOrder intercityOrder) {
        // A new or changed order takes seats: the figures are fetched again.
        requestRouteStations();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code must equal the same constant as the request code; any other result, such
        // as the cancel result from pressing back, leaves the selection unchanged.
        if (requestCode == AppKeys.RequestCodes.REQUEST_CODE_SERVICE && resultCode == AppKeys.RequestCodes.REQUEST_CODE_SERVICE && data != null) {
            routeId = data.getIntExtra(AppKeys.RouteKeys.ROUTE_KEY, -1);
            locationId = data.getIntExtra(AppKeys.RouteKeys.LOCATION_KEY, -1);
            routeName = data.getStringExtra(AppKeys.RouteKeys.ROUTE_DATA_KEY);
            locationName = data.getStringExtra(AppKeys.RouteKeys.LOCATION_DATA_KEY);
            endStations = (ArrayList<NewRouteEntity.RouteStationBean.StationsBean.EndStationBean>) data.getSerializableExtra(AppKeys.RouteKeys.END_LIST_KEY);
            showRoute();
        }
    }

    private void showRoute() {
        // TextUtils.isEmpty also covers a null name from the result intent; for route "A" and
        // station "B" the text is "A  B" with two spaces.
        routeText.setText(TextUtils.isEmpty(routeName) ? "未设置线路" : routeName + "  " + locationName);
    }

    private void requestRouteStations() {
        // Uses the app's last known driver location; longitude is passed before latitude.
        MapLocation location = app.getDriverLocation();
        provider.newRouteStationList(location.getLongitude(), location.getLatitude(), new ResponseSubscriber<ServerModel<NewRouteEntity>>() {
            @Override
            public void onNext(ServerModel<NewRouteEntity> response) {
                super.onNext(response);
                if (!response.isSuccess()) {
                    ToastUtil.showColoredToast(response.errorMsg);
                    return;
                }
                NewRouteEntity result = response.result;
                // Copied into an ArrayList so it can be put into the route screen's intent as a
                // Serializable extra.
                routes = new ArrayList<>(result.getRoute_station());
                // Kept so lineUp knows whether to start or stop; only this fetch updates it.
                queueState = result.getQueue().getQueue_state();
                // For example, a queue at station "X" with 3 cars ahead reads "X 排队中，前方3辆".
                queueText.setText(queueState == 1
                        ? result.getQueue().getStation_name() + " 排队中，前方" + result.getQueue().getQueue_length() + "辆"
                        : "未排队");
                // The button label follows the same state, so it always names the action lineUp
                // will take.
                lineUpButton.setText(queueState == 1 ? "取消排队" : "开始排队");
                seatText.setText("剩余" + result.getSeat().getRemaining_seat() + "座位/共" + result.getSeat().getTotal_seat() + "座");
                statsText.setText("今日 " + result.getStats().getOrder_count() + "单 " + result.getStats().getPassenger_count()
                        + "人 ¥" + result.getStats().getOrder_amount());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showColoredToast(e.getMessage());
            }
        });
    }

    /** Starts queueing at the chosen start station, or stops when already queueing. */
    private void lineUp() {
        // Both ids come only from the route screen's result, so queueing needs a completed
        // selection first.
        if (routeId < 0 || locationId < 0) {
            ToastUtil.showColoredToast("请先设置顺路接单线路");
            return;
        }
        MapLocation location = app.getDriverLocation();
        showLoading();
        // The fifth argument is 0 to stop when already queueing (state 1) and 1 to start
        // otherwise.
        provider.lineUp(location.getLongitude(), location.getLatitude(), locationId, routeId, queueState == 1 ? 0 : 1,
                new ResponseSubscriber<ServerModel<OpState>>() {
                    @Override
                    public void onNext(ServerModel<OpState> response) {
                        super.onNext(response);
                        // Closed before the branch, so the loading dialog goes away on both
                        // success and failure.
                        dismissLoading();
                        if (response.isSuccess()) {
                            // The new queue state, label and figures come from a fresh fetch
                            // rather than from this response.
                            requestRouteStations();
                        } else {
                            ToastUtil.showColoredToast(response.errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        ToastUtil.showColoredToast(e.getMessage());
                    }
                });
    }

    /** The reasons the order screens offer when an order is cancelled, kept as one "|"-separated text. */
    private void loadCancelReasons() {
        provider.changeReason(new ResponseSubscriber<ServerModel<ChangeReasonModel>>() {
            @Override
            public void onNext(ServerModel<ChangeReasonModel> response) {
                super.onNext(response);
                // Only a successful, non-empty list replaces the stored text; otherwise the
                // earlier value stays.
                if (response.isSuccess() && !response.result.getList().isEmpty()) {
                    // For example, the reasons ["a", "b"] are stored as "a|b".
                    PreferenceUtils.putStringSync(AppKeys.OrderCancelKeys.ORDER_CANCEL_REASON, TextUtils.join("|", response.result.getList()));
                }
            }
        });
    }
}
