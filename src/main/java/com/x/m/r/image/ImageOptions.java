package com.x.m.r.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options shared by the app's image views.
 */
public final class ImageOptions {

    private ImageOptions() {
    }

    /** Centre-cropped. */
    public static RequestOptions defaultOptions() {
        return new RequestOptions().centerCrop();
    }

    /** A round head picture. */
    public static RequestOptions headOptions() {
        return new RequestOptions().circleCrop();
    }
}
