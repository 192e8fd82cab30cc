/*
 * Holds the image URL, text, title and link for one share, and every setter returns this so calls
 * can be chained, as in new ShareParams().setTitle(t).setUrl(u).
 */
package com.velvilin.onlinebookedcar.data.entity;

public class ShareParams {
    /**
     * Package-private fields that stay null until their setter is called.
     */
    String imageUrl;
    String text;
    String title;
    String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public ShareParams setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareParams setText(String text) {
        this.text = text;
        return this;
    }

    public ShareParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareParams setUrl(String url) {
        this.url = url;
        return this;
    }
}
