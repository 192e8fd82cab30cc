/*
 * Shows a paged list of wallet log entries in a RecyclerView inside a SwipeToLoadLayout.
 * Pull-to-refresh, load-more and reloadWallet all go through requestWalletLog, which asks the
 * user-info service for one page using the current walletType, state, page, pageSize and keyword.
 * On success, page 1 replaces the adapter's data and later pages are appended, and the adapter's
 * load-more footer is shown or hidden from the page size. The host must be a NewWalletActivity,
 * because it is cast in onViewCreated and receives a month summary for wallet types 50 and 60.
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.RVNewWalletAdapter;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.WalletLogEntity;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DensityUtil;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.views.activities.NewWalletActivity;
import com.velvilin.onlinebookedcar.widgets.DividerItemDecoration2;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtil;

import java.util.List;

public class AllWalletFragment extends BaseFragment {

    public static final String TAG = "AllWalletFragment";

    /**
     * Host activity, set in onViewCreated; its only use here is showMonthSummary.
     */
    private NewWalletActivity activity;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private UserInfoInterfaceImplServiec userInfoService;
    public int walletType = 10;
    public int state = 0;
    /**
     * Next page to request, 1-based: reset to 1 by refresh and reloadWallet, and advanced after
     * each successful response that carries a result.
     */
    public int page = 1;
    public int pageSize = 10;
    private RVNewWalletAdapter adapter;
    /**
     * Stays null until reloadWallet sets it; it is passed to the service unchanged.
     */
    private String keyword;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, null);
        // Binding happens here, before onViewCreated, which relies on recyclerView and
        // swipeToLoadLayout being set; the returned Unbinder is not kept.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws ClassCastException if the fragment is hosted by any other activity type.
        activity = (NewWalletActivity) getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new RVNewWalletAdapter(getActivity());

        recyclerView.setAdapter(adapter);
        // The divider is half a dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new DividerItemDecoration2(getContext(), DensityUtil.dpToPx(getContext(), 0.5f)));
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setOnLoadMoreListener(new com.aspsine.swipetoloadlayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestWalletLog();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new com.aspsine.swipetoloadlayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so the response replaces the list instead of appending to it.
                page = 1;
                requestWalletLog();
            }
        });

    }

    /**
     * Switches the filter and reloads from page 1. Nothing in this class loads data when the view
     * is created, so the first list comes from this call or from a swipe.
     */
    public void reloadWallet(int walletType, int state, String keyword) {
        this.walletType = walletType;
        this.state = state;
        this.keyword = keyword;
        page = 1;
        requestWalletLog();
    }

    private void requestWalletLog() {
        // The service is created on the first request and reused afterwards.
        if (userInfoService == null) {
            userInfoService = new UserInfoInterfaceImplServiec();
        }
        showLoading();
        userInfoService.getWalletLog(walletType, state, page, pageSize,keyword, new BaseSubscriber<ServerModel<WalletLogEntity>>() {
            @Override
            public void onNext(ServerModel<WalletLogEntity> walletLogEntityServerModel) {
                super.onNext(walletLogEntityServerModel);
                hideLoading();
                LogUtil.d("-----withWallet is " + JsonUtils.toJson(walletLogEntityServerModel));
                if (walletLogEntityServerModel.isSuccess()) {
                    // The adapter is given the walletType in use for this response before any rows
                    // are set.
                    adapter.setWalletType(walletType);
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    WalletLogEntity result = walletLogEntityServerModel.result;
                    // A successful response with a null result adds nothing and leaves page
                    // unchanged, although both spinners have already been stopped.
                    if (result != null) {
                        //显示汇总
                        if (walletType == 50 || walletType == 60) {
                            activity.showMonthSummary(result);
                        }
                        List<WalletLogEntity.ListBeanX> list = result.getList();
                        LogUtil.d("----withWallet page is  " + page);
                        // A page of 7 entries hides the footer because there is nothing more to
                        // load, while a full page of 10 shows it.
                        if (list.size() < 10) {
                            adapter.hideLoadMore();
                        } else {
                            adapter.showLoadMore();
                        }
                        // For example, page 1 replaces the rows through setData, while page 3
                        // appends through addData.
                        if (page == 1) {
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // The page number goes up only after a successful response with a
                        // result, so a failed page is requested again on the next load-more.
                        page++;
                    }
                } else {
                    // A server-side failure stops both spinners and shows the server's message,
                    // and page is left as it was.
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    ToastUtils.showToast(walletLogEntityServerModel.errorMsg);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                hideLoading();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
