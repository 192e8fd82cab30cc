/*
 * Holds the list of drivers with their driver and car numbers, name and plate. Each entry sorts by
 * a key that other code sets through setFirstWord.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;
import java.util.List;

/**
 * The fleet's drivers whose driving is scored (/v1/driver-score/driver-list).
 */
public class DriverScoreList_Info implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Sorted by the first letter of the name's pinyin, which the list screen sets.
     */
    public static class DataBean implements Serializable, Comparable<DataBean> {
        private int driver_no;
        private int car_no;
        private String driver_name;
        private String car_lincense;
        /**
         * The sort key; it has only a setter and is not among the getters.
         */
        private String firstWord;

        public int getDriver_no() {
            return driver_no;
        }

        public int getCar_no() {
            return car_no;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public String getCar_lincense() {
            return car_lincense;
        }

        public void setFirstWord(String firstWord) {
            this.firstWord = firstWord;
        }

        @Override
        public int compareTo(DataBean other) {
            // Plain String order by char value, so "#" sorts before "A" and "A" before "a". Each
            // bean in a sort needs setFirstWord first, because a null key here throws a
            // NullPointerException.
            return firstWord.compareTo(other.firstWord);
        }
    }
}
