package com.altetro.zy.utils;

import android.widget.ImageView;

/**
 * Loads a picture from a file path into an ImageView; the app supplies the implementation
 * through PictureSelector.setImageLoader(...).
 */
public interface ImageLoader {

    void displayImage(ImageView imageView, String path, int width, int height);
}
