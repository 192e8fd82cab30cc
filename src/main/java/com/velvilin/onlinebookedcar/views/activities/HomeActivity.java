package com.velvilin.onlinebookedcar.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.widgets.BadgeView;

/**
 * The driver's home screen: today's figures, the online/offline buttons and the message feed.
 * HomeActivity_ViewBinding binds its views and sends every click to onClick.
 */
public class HomeActivity extends BaseOrderActivity {

    RatingBar layoutEvaluateRbBig;
    TextView tvInCome;
    TextView tvOrderNum;
    ImageView ivArrow;
    TextView idDrivername;
    TextView idDriveplate;
    TextView tvRefresh;
    RecyclerView recycleview;
    ProgressBar progressbar;
    ImageView ivSuccess;
    TextView tvLoadMore;
    SwipeToLoadLayout swipeToLoadLayout;
    Button btnOnline;
    TextView tvHour;
    TextView tvShowHour;
    TextView idListenOrder;
    TextView tvMinute;
    TextView tvShowMinute;
    BadgeView id_OrderNum;
    RelativeLayout layBtnAfterOnlineLeft;
    Button idToOrderlist;
    Button idOffline;
    Button idstreetCallCar;
    LinearLayout layBtnOnline;
    ImageView idAppointmentrightRed;
    Button intercityBtn;
    TextView tvGpsTip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    public void onClick(View view) {
    }
}
