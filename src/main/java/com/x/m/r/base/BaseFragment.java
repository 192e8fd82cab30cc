/*
 * Fragment base that inflates getLayoutId(), gets its presenter from h.a(this, 0), attaches itself
 * as that presenter's view and then calls initView; onDestroyView detaches the presenter. It also
 * implements LoadingView with one lazily created loading dialog, which is shown on the main
 * thread.
 */
package com.x.m.r.base;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altetro.zy.utils.h;
import com.altetro.zy.widget.a;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements LoadingView {

	public P presenter;

	@Override
	public void showLoading() {
		// The flag is set before posting so that the task reads the latest request.
		loadingWanted = true;
		// The main thread is recognised by its name; calls from any other thread post the task to
		// the main looper.
		if(!Thread.currentThread().getName().equals("main")){
			new Handler(Looper.getMainLooper()).post(new ShowLoadingTask());
		}else{
			new ShowLoadingTask().run();
		}
	}

	private class ShowLoadingTask implements Runnable {
		@Override
		public void run() {
			//显示加载动画
			if(!loadingWanted){
				// The flag is read when the task runs, so a hideLoading call made before a posted
				// task runs keeps the dialog hidden.
				return;
			}
			// The dialog is created once, on first show, and reused for every later show.
			if(loadingDialog == null){
				loadingDialog = new a(getActivity());
				loadingDialog.a("正在加载...");
			}
			loadingDialog.show();
		}
	}

	@Override
	public void hideLoading() {
		//隐藏加载动画
		loadingWanted = false;
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}

	protected a loadingDialog;

	/**
	 * Written by whichever thread calls show or hide and read by the task on the main thread.
	 */
	private volatile boolean loadingWanted;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(),container,false);
		// The presenter is attached before initView runs, so initView can already use it.
		presenter = (P) h.a(this,0);
		presenter.attachView(this);
		this.initView(view);
		return view;
	}

	// 初始化

	protected abstract void initView(View view);

	/**
	 * 销毁时解绑 presenter
	 */
	@Override
	public void onDestroyView() {
		// presenter is null when the view was never created.
		super.onDestroyView();
		if (presenter != null)
			presenter.detachView();
	}


	/**
	 * 	获取到layout的文件
	 */
	protected abstract int getLayoutId();

}
