package com.altetro.zy.widget.loadingview;

/**
 * Settings of the loading view, handed out by Frame.getLoadingView(). No caller reads a setting yet.
 */
public class LoadingViewConfig {
}
