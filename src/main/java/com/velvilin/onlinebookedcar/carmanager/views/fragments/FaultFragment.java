/*
 * Lists fault records for the current company, following the same flow as the accident list.
 * setType, called before view creation, picks the category. onViewCreated wires a FaultAdapter and
 * loads once, and a tap opens FaultDetailActivity with the item's number and dtc_name.
 */
package com.velvilin.onlinebookedcar.carmanager.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.constant.AppKeys;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.carmanager.adapters.FaultAdapter;
import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.carmanager.data.FaultInfoEntity;
import com.velvilin.onlinebookedcar.carmanager.views.activities.FaultDetailActivity;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.CarManagerInterfaceImplServieProvider;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.views.frgments.BaseFragment;

public class FaultFragment extends BaseFragment {
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	private int                                 type;
	private CarManagerInterfaceImplServieProvider service = new CarManagerInterfaceImplServieProvider();
	private FaultAdapter                        adapter;
	
	/**
	 * On success the nested list (data.data) replaces the adapter data, and a failed envelope
	 * toasts the server message. The error path only dismisses loading and then defers to
	 * ResponseSubscriber, showing no toast of its own.
	 */
	private void loadFaults() {
		int companyId = PreferenceUtils.getInt(getContext(), AppKeys.KEY_CAR_MANAGER_FID);
		showLoading();
		service.getFaultInfo(getType(), companyId, new ResponseSubscriber<CarManagerModel<FaultInfoEntity>>() {
			@Override
			public void onNext(CarManagerModel<FaultInfoEntity> carManagerModelFaultInfoEntity) {
				super.onNext(carManagerModelFaultInfoEntity);
				dismissLoading();
				if (carManagerModelFaultInfoEntity.isSuccess()) {
					FaultInfoEntity data = carManagerModelFaultInfoEntity.data;
					adapter.refreshData(data.data);
				} else {
					ToastUtil.showColoredToast(carManagerModelFaultInfoEntity.message);
				}
			}
			
			@Override
			public void onError(Throwable e) {
				dismissLoading();
				super.onError(e);
			}
		});
	}
	
	/**
	 * Read only when loadFaults runs; the default 0 is sent if this is never called.
	 */
	public void setType(int type) {
		this.type = type;
	}
	
	public int getType() {
		return type;
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// A null parent drops the root's layout_ attributes; the bind fills mRecyclerView before
		// onViewCreated uses it.
		View view = inflater.inflate(R.layout.fragment_fault, null);
		ButterKnife.bind(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(layoutManager);
		adapter = new FaultAdapter(getContext());
		mRecyclerView.setAdapter(adapter);
		// The item's number and dtc_name travel as the "no" and "dtc_name" extras.
		adapter.setFaultItemClickListener(new FaultAdapter.FaultItemClickListener() {
			@Override
			public void onFaultItemClick(int no, String dtc_name) {
				Intent intent = new Intent(getContext(), FaultDetailActivity.class);
				intent.putExtra("no", no);
				intent.putExtra("dtc_name", dtc_name);
				startActivity(intent);
			}
		});
		// Called after the adapter exists, since the response callback writes into it. It repeats
		// whenever the view is recreated.
		loadFaults();

	}
}
