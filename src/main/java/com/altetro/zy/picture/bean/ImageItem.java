package com.altetro.zy.picture.bean;

import java.io.Serializable;

/**
 * One picture chosen in the picker: the path of its file. Serializable, so a list of them
 * travels back as the "media_result" extra.
 */
public class ImageItem implements Serializable {

    private String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
