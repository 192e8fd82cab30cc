package com.altetro.zy.widget.loadingview;

/**
 * Holds the one LoadingViewConfig shared by the process.
 */
public class ZYLoadingView {

    private static LoadingViewConfig config;

    public static synchronized LoadingViewConfig getConfig() {
        if (config == null) {
            config = new LoadingViewConfig();
        }
        return config;
    }
}
