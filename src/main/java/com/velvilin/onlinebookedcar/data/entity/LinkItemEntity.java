/*
 * Nests one link inside link_item, so reading the URL takes two steps,
 * getLink_item().getLink_url(). Either step returns null when its field was never set.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * One link of the "law" link table, looked up by its title.
 */
public class LinkItemEntity implements Serializable {

    private LinkItemBean link_item;

    public LinkItemBean getLink_item() {
        return link_item;
    }

    public void setLink_item(LinkItemBean link_item) {
        this.link_item = link_item;
    }

    public static class LinkItemBean implements Serializable {

        private String link_url;

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }
    }
}
