package com.ext.lib.repack.imageoptions;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options for the app's remote images.
 */
public class ImageLoadOptions {

    public static RequestOptions defaults() {
        return new RequestOptions();
    }

    /** Message-type icons are cropped to fill their view. */
    public static RequestOptions messageIconOptions() {
        return new RequestOptions().centerCrop();
    }

    /** Offline-mode hint icons are shown whole. */
    public static RequestOptions offlineHintIconOptions() {
        return new RequestOptions().fitCenter();
    }

    /** Passenger avatars are cut to a circle. */
    public static RequestOptions avatarOptions() {
        return new RequestOptions().circleCrop();
    }
}
