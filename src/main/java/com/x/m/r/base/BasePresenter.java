/*
 * Holds the view between attachView and detachView and collects Rx subscriptions so that
 * detachView disposes them together.
 */
package com.x.m.r.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V extends LoadingView> {

	public V view;

	private CompositeDisposable compositeDisposable = new CompositeDisposable();

	/**
	 * 绑定 view，一般在初始化中调用该方法
	 *
	 * @param view view
	 */
	void attachView(V view) {
		this.view = view;
		onViewAttached();
	}

	/**
	 * 建议在此处初始化一些数据
	 */
	protected void onViewAttached() {
	}

	/**
	 * 解绑，防止内存泄漏
	 */
	void detachView() {
		// Once disposed, the composite disposes any later addDisposable argument at once, even
		// after a new attachView.
		this.view = null;
		if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
			compositeDisposable.dispose();
		}
	}

	/**
	 * 添加订阅
	 */
	public Disposable addDisposable(Disposable disposable) {
		compositeDisposable.add(disposable);
		return disposable;
	}
}
