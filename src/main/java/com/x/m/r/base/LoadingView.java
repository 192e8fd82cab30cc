/*
 * Interface a view implements so a presenter can show and hide its loading indicator.
 */
package com.x.m.r.base;

/**
 * 加载等待框的交互
 */
public interface LoadingView {
    void showLoading();
    void hideLoading();
}
