/*
 * Lists the driver's orders for one month in a RecyclerView, with pull-to-refresh and load-more
 * from a SwipeToLoadLayout. init fills in the current month and loads its first page. The refresh
 * and load-more listeners and the month picker all go through loadOrders, which keeps track of the
 * page number in pageIndex. The text of mTvMonthCheck holds the month that is shown and is what
 * every later request reads.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.OrdersDetailAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.OrderDetailListEntity;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.widgets.BottomSelectDate;

import java.util.Calendar;

/**
 * 我的月单量
 */

public class OrdersDetailActivity extends BaseOrderActivity {

    /**
     * Its text, in the form "yyyy-MM", is the month that the refresh and load-more listeners send,
     * and the date picker overwrites it.
     */
    @BindView(R.id.tv_month_check)
    TextView mTvMonthCheck;

  @BindView(R.id.swipe_target)
  RecyclerView recycleView;
  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout swipeToLoadLayout;
  private OrdersDetailAdapter adapter;
  private BottomSelectDate dateDialog;
  /**
   * Only set and used in init; later month changes update mTvMonthCheck instead.
   */
  private String currentMonth;
  DriverInterfaceImplServiec driverService =
      new DriverInterfaceImplServiec();

  @Override
  protected void initView() {
    super.initView();
    setTitle("月单量");

      showBackButton();

      recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      adapter = new OrdersDetailAdapter(OrdersDetailActivity.this);
      recycleView.setAdapter(adapter);
      // Both gestures are enabled here, and each listener reads the month back from mTvMonthCheck
      // at the time it fires.
      swipeToLoadLayout.setLoadMoreEnabled(true);
      swipeToLoadLayout.setRefreshEnabled(true);
      swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
          @Override
          public void onLoadMore() {
              loadOrders(false, mTvMonthCheck.getText().toString());
          }
      });
      swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
          @Override
          public void onRefresh() {
              loadOrders(true, mTvMonthCheck.getText().toString());
          }
      });
  }

  /**
   * One-based page number, sent to the service as a string.
   */
  public int pageIndex = 1;

  @Override
  protected void init() {
    super.init();
      Calendar calendar = Calendar.getInstance();
      // Calendar.MONTH counts from 0, so March gives 2, plus 1 is 3, which formatMonth turns into
      // "03" for a text such as "Y-03".
      currentMonth = calendar.get(Calendar.YEAR) + "-" + formatMonth(calendar.get(Calendar.MONTH) + 1);
      mTvMonthCheck.setText(currentMonth);
      loadOrders(true, currentMonth);
  }

    private String formatMonth(int month) {
        // Pads single-digit months: 3 becomes "03", while 12 stays "12".
        return month < 10 ? "0" + month : month + "";
    }

    private void loadOrders(final boolean refresh, String date) {
      if (refresh) {
          // Page state example: after pages 1 and 2, a load-more asks for 3; if it fails,
          // pageIndex goes back to 2, so the next load-more asks for 3 again, while a refresh
          // always restarts at 1.
          pageIndex = 1;
      } else {
          // The increment happens before the request is sent and is undone if the request fails.
          pageIndex++;
      }
      Log.d("-->OrdersDetailActivity",date);
      // Sends the fixed type "order_list", the month text and the page number; refresh decides
      // below whether the result replaces or extends the list.
      driverService.getOrderDetailList("order_list", date, pageIndex + "", new ResponseSubscriber() {
          @Override
          public void onNext(Object o) {
              // The subscriber hands over a plain Object, which is cast unchecked to the expected
              // server model.
              handleModel((ServerModel<OrderDetailListEntity>) o);
          }

          public void handleModel(ServerModel<OrderDetailListEntity> model) {
              super.onNext(model);
              if (model.isSuccess()) {
                  if (refresh) {
                      // A refresh replaces the adapter contents with setData, while a load-more
                      // appends with addDataList.
                      adapter.setData(model.result.order_list);
                      swipeToLoadLayout.setRefreshing(false);
                  } else {
                      adapter.addDataList(model.result.order_list);
                      swipeToLoadLayout.setLoadingMore(false);
                  }

              } else {
                  // On a server-side failure the error message is shown and the running indicator
                  // is stopped; the list already shown is left as it is.
                  ToastUtils.show(model.errorMsg);
                  if (refresh) {
                      swipeToLoadLayout.setRefreshing(false);
                  } else {
                      pageIndex--;
                      swipeToLoadLayout.setLoadingMore(false);
                  }
              }
          }

          @Override
          public void onError(Throwable t) {
              // A transport error is handled like a server failure: the message is shown, the
              // indicator is stopped, and a load-more's page is rolled back.
              super.onError(t);
              ToastUtils.show(t.getMessage());
              if (refresh) {
                  swipeToLoadLayout.setRefreshing(false);
              } else {
                  pageIndex--;
                  swipeToLoadLayout.setLoadingMore(false);
              }
          }
      });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_orders_detail;
  }

    @OnClick(R.id.tv_month_check)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_month_check:
                // The dialog is built on the first click and reused afterwards, so its title and
                // listener are set up only once.
                if (dateDialog == null) {
                    dateDialog = new BottomSelectDate(getApplicationContext()) {
                        @Override
                        protected String getTitleText() {
                            return "日期选择";
                        }
                    };
                    dateDialog.setOnDateSelectedListener(new BottomSelectDate.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(String s) {
                            // The picked month is written to mTvMonthCheck before the refresh, so
                            // later load-more requests keep using it.
                            mTvMonthCheck.setText(s);
                            loadOrders(true,s);
                        }
                    });
                }
                // Shown at the bottom of the window, with the inherited tvRight as the anchor
                // view.
                dateDialog.showAtLocation(tvRight, Gravity.BOTTOM, 0, 0);

                break;
        }
    }
}
