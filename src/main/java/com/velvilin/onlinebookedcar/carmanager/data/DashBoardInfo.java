/*
 * Carries dashboard data in one Serializable object: a single AccidentBean, an integer fid and a
 * list of GpsBean entries. AccidentBean holds a numbered accident with its car license, message
 * text and an integer time. Each GpsBean describes one car by number, din string, license and an
 * integer car_state, along with heading, speed, latitude and longitude. All fields are private and
 * reached only through plain getters and setters.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;
import java.util.List;

public class DashBoardInfo implements Serializable{

    /**
     * Only one accident is held; it starts null, so callers must handle its absence.
     */
    private AccidentBean accident;
    private int fid;
    /**
     * Null until set; the getter returns this same list, so edits through it change the stored
     * data.
     */
    private List<GpsBean> gps;

    public AccidentBean getAccident() {
        return accident;
    }

    public void setAccident(AccidentBean accident) {
        this.accident = accident;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public List<GpsBean> getGps() {
        return gps;
    }

    public void setGps(List<GpsBean> gps) {
        this.gps = gps;
    }

    public static class AccidentBean implements Serializable{

        private int no;
        private String car_lincense;
        private String acc_msg;
        /**
         * Time is kept as a plain int, with no unit or range checks.
         */
        private int time;

        public int getNo() {
            return no;
        }

        public void setNo(int no) {
            this.no = no;
        }

        public String getCar_lincense() {
            return car_lincense;
        }

        public void setCar_lincense(String car_lincense) {
            this.car_lincense = car_lincense;
        }

        public String getAcc_msg() {
            return acc_msg;
        }

        public void setAcc_msg(String acc_msg) {
            this.acc_msg = acc_msg;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }


    }

    public static class GpsBean implements Serializable{

        private int car_no;
        private String din;
        /**
         * car_state is the only integer status here, and any int value is accepted unchanged.
         */
        private int car_state;
        /**
         * Unlike CarOrbitInfo, heading, speed, latitude and longitude are Strings here, so callers
         * must parse them before any arithmetic and must handle text that is not a number.
         */
        private String gps_heading;
        private String car_lincense;
        private String gps_longitude;
        private String vehicle_speed;
        private String gps_latitude;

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

        public int getCar_state() {
            return car_state;
        }

        public void setCar_state(int car_state) {
            this.car_state = car_state;
        }

        public String getGps_heading() {
            return gps_heading;
        }

        public void setGps_heading(String gps_heading) {
            this.gps_heading = gps_heading;
        }

        public String getCar_lincense() {
            return car_lincense;
        }

        public void setCar_lincense(String car_lincense) {
            this.car_lincense = car_lincense;
        }

        public String getGps_longitude() {
            return gps_longitude;
        }

        public void setGps_longitude(String gps_longitude) {
            this.gps_longitude = gps_longitude;
        }

        public String getVehicle_speed() {
            return vehicle_speed;
        }

        public void setVehicle_speed(String vehicle_speed) {
            this.vehicle_speed = vehicle_speed;
        }

        public String getGps_latitude() {
            return gps_latitude;
        }

        public void setGps_latitude(String gps_latitude) {
            this.gps_latitude = gps_latitude;
        }
    }
}
