/*
 * Lists orders fetched through getdriverOrderOrFinish with a second argument of 1, with
 * pull-to-refresh, load-more paging and server-side deletion of single rows. Every load goes
 * through loadOrders, which shares pageNum and loadSeq with its callers. Refresh, onResume and the
 * two EventBus cancel events reset pageNum to 1 before loading, while load-more keeps it. Only the
 * reply to the newest request is applied.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.OrderTypeAdapter;
import com.velvilin.onlinebookedcar.base.BaseFragment;
import com.velvilin.onlinebookedcar.data.entity.OrderListBean;
import com.velvilin.onlinebookedcar.data.entity.OrderOrFinishInfo;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ErrorHandlingObserver;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;
import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.utils.LogUtils;
import com.app.model.TimeOrderCancelEvent;
import com.app.model.TimeOrderCancelInfo;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinishOrderFragment extends BaseFragment {

	@BindView(R.id.swipe_target)
	RecyclerView swipeTarget;
	@BindView(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;


	/**
	 * Next page to request. A value of 1 makes the reply replace the list, and higher values
	 * append to it. It only grows when a reply with a result is applied.
	 */
	private int pageNum = 1;
	// Incremented for each request; only the reply to the latest request is applied.
	private int loadSeq = 0;
	private OrderTypeAdapter adapter;
	private OrderServiceProvider orderProvider;


	DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();

	@Nullable
	@Override
	public View onCreateView ( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
		// Because the root is null, the layout's own layout_* attributes are not applied.
		return inflater.inflate( R.layout.layout_notfinishorder, null );
	}

	@Override
	public void onViewCreated ( View view, @Nullable Bundle savedInstanceState ) {
		super.onViewCreated( view, savedInstanceState );
		ButterKnife.bind( this, view );
		setupViews();
	}

	public void setupViews () {
		// The check avoids EventBus's error on duplicate registration if setupViews runs again for
		// a recreated view.
		if (!EventBus.getDefault().isRegistered( this ))
			EventBus.getDefault().register( this );

		swipeTarget.setLayoutManager( new LinearLayoutManager( getActivity(), LinearLayoutManager.VERTICAL, false ) );
		adapter = new OrderTypeAdapter( getActivity() );
		adapter.setActionListener( new BiFunction<OrderListBean, Boolean, Void>() {
			@Override
			public Void apply ( OrderListBean orderListBean, Boolean aBoolean ) throws Exception {
				// Writes one log entry tagged "24", followed by the order number. The Boolean
				// argument is not used.
				LogFileManager.writeLog( buildTrailingActionLog( "24" ).append( orderListBean.getOrder_num() ).append( "\\n" ).toString() );
				return null;
			}
		} );

		adapter.setDeleteListener( new Function<OrderListBean, Void>() {
			@Override
			public Void apply ( final OrderListBean orderListBean ) throws Exception {
				// Loading is shown here and hidden on success, on completion and on both error
				// paths, so dismissLoading can run more than once for one delete.
				showLoading();
				driverService.delOrder( orderListBean.getOrder_num() ,orderListBean.getOrder_type(),new ServerModelObserver< Object >() {
					@Override
					public void onSuccess ( Object result ) {
						dismissLoading();
						// The row is removed only after the server confirms. On any failure the
						// list is left as it was.
						adapter.removeItem( orderListBean );
					}

					@Override
					public void onComplete () {
						super.onComplete();
						dismissLoading();
					}

					@Override
					protected void onServerError ( int code, String message ) {
						super.onServerError( code, message );
						dismissLoading();
					}

					@Override
					protected void onRequestError ( Throwable e ) {
						super.onRequestError( e );
						dismissLoading();
					}
				} );
				return null;
			}
		} );

		// With a cache size of 0, rows that leave the screen are not kept bound, and they are
		// bound again when they return.
		swipeTarget.setItemViewCacheSize( 0 );

		adapter.setOrderMode( 1 );
		swipeTarget.setAdapter( adapter );

		swipeToLoadLayout.setOnLoadMoreListener( new OnLoadMoreListener() {
			@Override
			public void onLoadMore () {
				// Load-more keeps pageNum, so it asks for the page after the last one applied.
				loadOrders();
			}
		} );

		swipeToLoadLayout.setRefreshEnabled( true );
		swipeToLoadLayout.setOnRefreshListener( new OnRefreshListener() {
			@Override
			public void onRefresh () {
				pageNum = 1;
				loadOrders();
			}
		} );
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBookedOrderCancelOrder( TimeOrderCancelEvent timeOrderCancelInfo ){
		pageNum = 1;
		loadOrders();
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCancelTimelyOrder( TimeOrderCancelInfo timeOrderCancelInfo ){
		pageNum = 1;
		loadOrders();
	}

	private void loadOrders () {
		showLoading();
		if (orderProvider == null)
			orderProvider = new OrderServiceProvider();
		// Example: two quick refreshes take seq 1 and 2. If the reply for seq 1 arrives after
		// loadSeq became 2, onNext ignores it.
		final int seq = ++loadSeq;

		orderProvider.getdriverOrderOrFinish( pageNum, 1, "all", "", new ErrorHandlingObserver<ServerModel<OrderOrFinishInfo>>() {
			@Override
			public void onError ( @NonNull Throwable e ) {
				super.onError( e );
				ToastUtil.showColoredToast("获取订单失败了，请重试");
				swipeToLoadLayout.setLoadingMore( false );
				swipeToLoadLayout.setRefreshing( false );
				dismissLoading();
			}

			@Override
			public void onNext ( @NonNull ServerModel<OrderOrFinishInfo> orderOrFinishInfo ) {
				super.onNext( orderOrFinishInfo );
				// A dropped reply leaves the spinners and the loading indicator to the newer
				// request's callbacks.
				if (seq != loadSeq) {
					return;
				}
				LogUtils.logDebug( "-->orderInfo is " + orderOrFinishInfo );
				if (null != orderOrFinishInfo && null != orderOrFinishInfo.result) {
						// Page 1 goes to refreshData and later pages to addDataList. An empty later
						// page only shows a toast, but pageNum still advances past it.
						if (pageNum == 1) {
							adapter.refreshData(orderOrFinishInfo.result.getList());
						} else {
							if (orderOrFinishInfo.result.getList().size() == 0) {
								ToastUtil.showColoredToast("没有更多的数据");
							}else {
								adapter.addDataList( orderOrFinishInfo.result.getList() );
							}
						}
					pageNum++;
				}else{
					// A reply without a result shows the server's message and leaves pageNum
					// unchanged, so the same page is asked for next time.
					ToastUtil.showColoredToast(orderOrFinishInfo.errorMsg);
				}

				swipeToLoadLayout.setLoadingMore( false );
				swipeToLoadLayout.setRefreshing( false );
				dismissLoading();
			}
		} );

	}

	@Override
	public void onDestroy () {
		super.onDestroy();
		// Registration starts in setupViews and ends here, so events keep arriving after the view
		// is destroyed, until the fragment itself is destroyed.
		EventBus.getDefault().unregister( this );
	}

	@Override
	public void onResume () {
		super.onResume();
		// Every return to the foreground reloads from page 1 and replaces the whole list.
		pageNum = 1;
		loadOrders();
	}

}
