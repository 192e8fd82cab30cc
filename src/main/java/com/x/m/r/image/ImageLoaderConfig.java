package com.x.m.r.image;

import android.widget.ImageView;

import com.altetro.zy.utils.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's picture loader for the picker: Glide loads the file at the path, cropped to the cell.
 */
public class ImageLoaderConfig implements ImageLoader {

    @Override
    public void displayImage(ImageView imageView, String path, int width, int height) {
        RequestOptions options = new RequestOptions().centerCrop();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(imageView.getContext()).load(path).apply(options).into(imageView);
    }
}
