/*
 * Models a car-type selection: a chosen car_type_id plus a list of entries, each with its own id,
 * name, price and title strings, all Serializable so the whole tree can be put in an Intent or
 * Bundle.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

public class CarTypeBean implements Serializable{

    /**
     * Kept as a string; matching it against an entry's car_type_id is left to callers.
     */
    private String car_type_id;
    /**
     * The list and every entry must stay Serializable for the outer object to serialize, and the
     * getter returns the list itself, so changes made through it change this bean.
     */
    private List<CarTypeListBean> car_type_list;

    public String getCar_type_id() {
        return car_type_id;
    }

    public List<CarTypeListBean> getCar_type_list() {
        return car_type_list;
    }

    public void setCar_type_id(String car_type_id) {
        this.car_type_id = car_type_id;
    }

    public void setCar_type_list(List<CarTypeListBean> car_type_list) {
        this.car_type_list = car_type_list;
    }

    public static class CarTypeListBean implements Serializable{

        private String car_type_id;
        private String car_type_name;
        /**
         * The price is text, so any arithmetic needs the caller to parse it and handle null or
         * non-numeric values.
         */
        private String charge_price;
        private String charge_title;

        public String getCar_type_id() {
            return car_type_id;
        }

        public String getCar_type_name() {
            return car_type_name;
        }

        public String getCharge_price() {
            return charge_price;
        }

        public String getCharge_title() {
            return charge_title;
        }

        public void setCar_type_id(String car_type_id) {
            this.car_type_id = car_type_id;
        }

        public void setCar_type_name(String car_type_name) {
            this.car_type_name = car_type_name;
        }

        public void setCharge_price(String charge_price) {
            this.charge_price = charge_price;
        }

        public void setCharge_title(String charge_title) {
            this.charge_title = charge_title;
        }
    }
}
