/*
 * Holds the address_list of opened areas. Each entry carries an id, a display name, and an index
 * letter that is set locally.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The opened cities below one address id ("0" gives the top level).
 */
public class CityList implements Serializable {

    /**
     * The list stays null until set; no empty list is created.
     */
    private List<AddressListBean> address_list;

    public List<AddressListBean> getAddress_list() {
        return address_list;
    }

    public void setAddress_list(List<AddressListBean> address_list) {
        this.address_list = address_list;
    }

    public static class AddressListBean implements Serializable {
        /**
         * address_id is a string, so ids such as "0" must be compared with equals rather than ==.
         */
        private String address_id;
        private String address_name;
        /**
         * Index letter set by the city screen, not sent by the server.
         */
        private String firstWord;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        /**
         * Returns null until the city screen sets the letter, so grouping entries by it only works
         * after that step.
         */
        public String getFirstWord() {
            return firstWord;
        }

        public void setFirstWord(String firstWord) {
            this.firstWord = firstWord;
        }
    }
}
