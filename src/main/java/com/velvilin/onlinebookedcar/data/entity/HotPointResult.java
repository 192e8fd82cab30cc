/*
 * Holds a parsed answer that lists hot points. An outer holder has one list, and each entry is a
 * flat bean of four strings. Every class is Serializable, so the whole tree can be serialized in
 * one go. Values pass through the getters and setters with no checks, trimming or parsing.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The hot points of one city, shown as extra markers beside the stations.
 */
public class HotPointResult implements Serializable {

    /**
     * Null until setStation_list is called, so code that iterates it should allow for a null list.
     */
    private List<StationListBean> station_list;

    public List<StationListBean> getStation_list() {
        return station_list;
    }

    public void setStation_list(List<StationListBean> station_list) {
        this.station_list = station_list;
    }

    /**
     * One hot point. Every field keeps the server's text as is.
     */
    public static class StationListBean implements Serializable {
        /**
         * "longitude,latitude".
         */
        private String station_point;
        private String station_name;
        private String station_address;
        private String remark;

        /**
         * Returns the raw pair. The caller splits it at the comma, longitude first, so
         * "120.15,30.28" gives longitude 120.15 and latitude 30.28.
         */
        public String getStation_point() {
            return station_point;
        }

        public void setStation_point(String station_point) {
            this.station_point = station_point;
        }

        public String getStation_name() {
            return station_name;
        }

        public void setStation_name(String station_name) {
            this.station_name = station_name;
        }

        public String getStation_address() {
            return station_address;
        }

        public void setStation_address(String station_address) {
            this.station_address = station_address;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
