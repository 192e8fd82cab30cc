package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to a photo upload: the stored file's URLs.
 */
public class UploadResult implements Serializable {

    private List<String> url_list;

    public List<String> getUrl_list() {
        return url_list;
    }

    public void setUrl_list(List<String> url_list) {
        this.url_list = url_list;
    }
}
