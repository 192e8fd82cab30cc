/*
 * Process-wide singleton holding the current picker config and image loader. PictureSelector
 * installs a config here and forwards its setters to it. displayImage delegates to the registered
 * loader, and getResult reads the chosen items back out of a result intent. The package-private
 * setters dereference config, so setConfig must have run before them.
 */
package com.altetro.zy.picture;

import android.content.Intent;
import android.widget.ImageView;

import com.altetro.zy.picture.bean.ImageItem;
import com.altetro.zy.utils.ImageLoader;

import java.util.List;

/**
 * 图片选择/加载Manager
 */

public class PickerManager {
    private static PickerManager instance;
    private PickerConfig config;
    private ImageLoader imageLoader;

    /**
     * Creates the single instance lazily, checking again inside the class lock so two threads that
     * both pass the first check still create only one.
     */
    public static PickerManager getInstance() {
        if (instance == null) {
            synchronized (PickerManager.class) {
                if (instance == null) {
                    instance = new PickerManager();
                }
            }
        }
        return instance;
    }

    PickerManager setConfig(PickerConfig config) {
        this.config = config;
        return this;
    }

    public PickerConfig getConfig() {
        return config;
    }

    void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Throws NullPointerException if no config has been set yet, as do the two setters below.
     */
    void setMode(PickerConfig.Mode mode) {
        this.config.setMode(mode);
    }

    void setShowCamera(boolean isShowCamera) {
        this.config.setShowCamera(isShowCamera);
    }

    void setMaxCount(int maxCount) {
        this.config.setMaxCount(maxCount);
    }

    public void displayImage(ImageView imageView, String path, int width, int height) {
        ImageLoader loader = imageLoader;
        // Without a registered loader nothing can draw the image, so this fails loudly instead of
        // leaving the view blank.
        if (loader == null) {
            throw new NullPointerException("You must fist of all call 'ZYPicturePickerManager.getInstance().init()' to initialize");
        }
        loader.displayImage(imageView, path, width, height);
    }

    @SuppressWarnings("unchecked")
    public List<ImageItem> getResult(Intent data) {
        // Returns null when the intent has no "media_result" extra. The cast is unchecked, so a
        // wrong element type only surfaces where the items are used.
        return (List<ImageItem>) data.getSerializableExtra("media_result");
    }
}
