/*
 * Holds one page of a paged car list: page numbers and sizes sit beside a list of DataBean rows,
 * each carrying a car's license text, car number and din string. All state is private, with plain
 * getters and setters. Both the outer class and the row class are Serializable, so a whole page
 * can be passed around as one object.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;
import java.util.List;

public class CarListInfo implements Serializable{

    private int current_page;
    private int last_page;
    private String path;
    private int per_page;
    private int total;
    /**
     * Starts null unless a setter or deserializer fills it; getData hands back this same list, not
     * a copy, so edits through it change the stored page.
     */
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        private String car_lincense;
        private int car_no;
        private String din;

        public String getCar_lincense() {
            return car_lincense;
        }

        public void setCar_lincense(String car_lincense) {
            this.car_lincense = car_lincense;
        }

        public int getCar_no() {
            return car_no;
        }

        public void setCar_no(int car_no) {
            this.car_no = car_no;
        }

        public String getDin() {
            return din;
        }

        public void setDin(String din) {
            this.din = din;
        }
    }
}
