/*
 * Holds a list of title and URL pairs, each a flat bean of two strings with no checks.
 * LinkItemEntity carries the same link_url field for a single item.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * All links of one link table (for example the "law" clauses).
 */
public class LinkListEntity implements Serializable {

    private List<LinkListBean> link_list;

    public List<LinkListBean> getLink_list() {
        return link_list;
    }

    public void setLink_list(List<LinkListBean> link_list) {
        this.link_list = link_list;
    }

    /**
     * One row pairing a visible title with its URL. Neither field is checked or trimmed.
     */
    public static class LinkListBean implements Serializable {

        private String title;
        private String link_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }
    }
}
