/*
 * Holds number_plate, an int is_display and a list of ServiceTxtBean entries, each with a title,
 * sub_title, icon and a txt_list of strings. Both are Serializable beans with getters and setters
 * only.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

public class OfflineServiceHintEntity implements Serializable {

    private String number_plate;
    /**
     * is_display is an int, not a boolean, and defaults to 0 when never set; the class itself
     * never checks it.
     */
    private int is_display;
    private List<ServiceTxtBean> service_txt;

    public int getIs_display() {
        return is_display;
    }

    public String getNumber_plate() {
        return number_plate;
    }

    public List<ServiceTxtBean> getService_txt() {
        return service_txt;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }

    public void setNumber_plate(String number_plate) {
        this.number_plate = number_plate;
    }

    public void setService_txt(List<ServiceTxtBean> service_txt) {
        this.service_txt = service_txt;
    }

    public static class ServiceTxtBean implements Serializable {

        private String title;
        private String sub_title;
        private String icon;
        /**
         * txt_list, like service_txt above, stays null until set, so code that loops over it must
         * check for null first.
         */
        private List<String> txt_list;

        public String getIcon() {
            return icon;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getTxt_list() {
            return txt_list;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTxt_list(List<String> txt_list) {
            this.txt_list = txt_list;
        }
    }
}
