/*
 * Lists accident records for the current company in a vertical RecyclerView and opens a detail
 * screen when one is tapped. The owner must call setType before the view is created; otherwise the
 * request uses the default type 0. onViewCreated builds the adapter and immediately calls
 * loadAccidents, whose response replaces the adapter's data. The company id is read from
 * preferences again on each load.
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
import com.velvilin.onlinebookedcar.carmanager.adapters.AccidentAdapter;
import com.velvilin.onlinebookedcar.carmanager.data.AccidentInfoEntity;
import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.carmanager.views.activities.AccidentDetailActivity;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.CarManagerInterfaceImplServieProvider;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.views.frgments.BaseFragment;

import java.util.ArrayList;

public class AccidentFragment extends BaseFragment {
	
	@BindView(R.id.recyclerView)
	RecyclerView                               mRecycleView;
	private CarManagerInterfaceImplServieProvider service          = new CarManagerInterfaceImplServieProvider();
	private ArrayList<AccidentInfoEntity.DataEntity> accidents        = new ArrayList<>();
	private int                                type;
	private AccidentAdapter                    adapter;
	
	/**
	 * Sends the type and company id. A successful envelope's nested list (data.data) replaces the
	 * adapter contents. A failed envelope toasts the server message, and a transport error toasts
	 * the exception message. This requires adapter to be set, which onViewCreated does before
	 * calling it.
	 */
	private void loadAccidents() {
		int companyId = PreferenceUtils.getInt(getContext(), AppKeys.KEY_CAR_MANAGER_FID);
		showLoading();
		service.getAccidentInfo(getType(), companyId, new ResponseSubscriber<CarManagerModel<AccidentInfoEntity>>() {
			@Override
			public void onNext(CarManagerModel<AccidentInfoEntity> carManagerModelAccidentInfoEntity) {
				super.onNext(carManagerModelAccidentInfoEntity);
				dismissLoading();
				if (carManagerModelAccidentInfoEntity.isSuccess()) {
					AccidentInfoEntity data = carManagerModelAccidentInfoEntity.data;
					adapter.refreshData(data.data);
				} else {
					ToastUtil.showColoredToast(carManagerModelAccidentInfoEntity.message);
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
	
	
	/**
	 * Read only when loadAccidents runs, so changing it after the view exists has no effect until
	 * the next load.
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
		// Inflating with a null parent means the root's layout_ attributes from fragment_accident
		// are not applied. ButterKnife.bind then fills mRecycleView from this view.
		View view = inflater.inflate(R.layout.fragment_accident, null);
		ButterKnife.bind(this, view);
		return view;
	}
	
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		mRecycleView.setLayoutManager(layoutManager);
		adapter = new AccidentAdapter(getContext());
		mRecycleView.setAdapter(adapter);
		// A tapped item passes its number and alarm note, which are forwarded under the "no" and
		// "alarm_note" extras to AccidentDetailActivity.
		adapter.setOnAccidentClickListener(new AccidentAdapter.OnAccidentClickListener() {
			@Override
			public void onAccidentClick(int no, String alarm_note) {
				Intent intent = new Intent(getContext(), AccidentDetailActivity.class);
				intent.putExtra("no", no);
				intent.putExtra("alarm_note", alarm_note);
				startActivity(intent);
			}
		});
		// Runs on every view creation, so the list is fetched again whenever the fragment's view
		// is recreated.
		loadAccidents();
	}
}
