/*
 * Carries a dashboard snapshot: an AccidentBean, an int fid, and a list of GpsBean entries, each
 * naming its car_no and car_lincense. Unlike the track beans, GpsBean keeps coordinates, heading
 * and speed as Strings. Any map or numeric use must parse them first and handle null or malformed
 * text. All classes implement Serializable, and the list put in gps must be serializable too for
 * that to work.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;
import java.util.List;

public class DashBoard_Info implements Serializable {

    /**
     * Stays null unless set, so callers check it before use.
     */
    private AccidentBean accident;
    private int fid;
    /**
     * The getter returns this stored reference itself; a missing list is null, not empty.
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

    public static class GpsBean implements Serializable {

        private String gps_latitude;//gps纬度
        private String gps_longitude;//gps经度
        private String gps_heading;//方向
        private String vehicle_speed;//车速
        /**
         * car_state is an int, so an unset value reads as 0, which is not one of the values its
         * comment lists.
         */
        private int car_state;//车状态 【车状态 4：遛车 5：事故】
        private String car_lincense;//车牌
        private int car_no;//车索引号
        /**
         * din is text, so the comment's 0 versus greater-than-0 test means parsing it to a number
         * first; a null or non-numeric value needs its own handling.
         */
        private String din;//在离线状态：0：离线  >0 : 在线

        public String getGps_latitude() {
            return gps_latitude;
        }

        public void setGps_latitude(String gps_latitude) {
            this.gps_latitude = gps_latitude;
        }

        public String getGps_longitude() {
            return gps_longitude;
        }

        public void setGps_longitude(String gps_longitude) {
            this.gps_longitude = gps_longitude;
        }

        public String getGps_heading() {
            return gps_heading;
        }

        public void setGps_heading(String gps_heading) {
            this.gps_heading = gps_heading;
        }

        public String getVehicle_speed() {
            return vehicle_speed;
        }

        public void setVehicle_speed(String vehicle_speed) {
            this.vehicle_speed = vehicle_speed;
        }

        public int getCar_state() {
            return car_state;
        }

        public void setCar_state(int car_state) {
            this.car_state = car_state;
        }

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

    /**
     * AccidentBean stores time as an int with no unit defined here, and acc_msg as free text.
     */
    public static class AccidentBean implements Serializable {

        private int no;
        private String car_lincense;
        private String acc_msg;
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
}
