/*
 * Holds one car's track data as plain beans. DataBean carries the car_lincense value plus three
 * lists: OrbitBean points, DrivingBean points that add a type, a flag and stop_time text, and
 * CensusBean counts by type. Every class, including the nested ones, implements Serializable so
 * the whole tree can go through Java serialization. That also requires the List objects placed in
 * the fields to be serializable at runtime. The types only store and return values; no method
 * checks or converts anything.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;
import java.util.List;

public class CarOrbit_Info implements Serializable{

    /**
     * Null until setData runs, so callers must check it before reading any list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean groups the lists under a single car_lincense value; nothing ties the car_no inside
     * each point to it or checks that they match.
     */
    public static class DataBean implements Serializable{

        private String car_lincense;
        /**
         * The getters return these list references themselves, not copies, so a caller that edits
         * a returned list changes this bean. An absent list stays null rather than empty.
         */
        private List<OrbitBean> orbit;
        private List<DrivingBean> driving;
        private List<CensusBean> census;

        public String getCar_lincense() {
            return car_lincense;
        }

        public void setCar_lincense(String car_lincense) {
            this.car_lincense = car_lincense;
        }

        public List<OrbitBean> getOrbit() {
            return orbit;
        }

        public void setOrbit(List<OrbitBean> orbit) {
            this.orbit = orbit;
        }

        public List<DrivingBean> getDriving() {
            return driving;
        }

        public void setDriving(List<DrivingBean> driving) {
            this.driving = driving;
        }

        public List<CensusBean> getCensus() {
            return census;
        }

        public void setCensus(List<CensusBean> census) {
            this.census = census;
        }

        /**
         * OrbitBean and DrivingBean repeat the same eight fields but share no common type, so a
         * change to one of those fields has to be made in both classes.
         */
        public static class OrbitBean implements Serializable{

            private String _id;	//主键
            private int car_no;
            /**
             * Numeric fields default to 0 or 0.0 when never set, so an unset coordinate or speed
             * cannot be told apart from a real zero.
             */
            private double gps_longitude;//GPS经度
            private double gps_latitude;//GPS纬度
            private int gps_speed;//车速
            private int gps_heading;//方向
            /**
             * alarm_code is kept as text, so an absent code is null rather than a default number.
             */
            private String alarm_code;//报警码
            private int obd_at;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public int getCar_no() {
                return car_no;
            }

            public void setCar_no(int car_no) {
                this.car_no = car_no;
            }

            public double getGps_longitude() {
                return gps_longitude;
            }

            public void setGps_longitude(double gps_longitude) {
                this.gps_longitude = gps_longitude;
            }

            public double getGps_latitude() {
                return gps_latitude;
            }

            public void setGps_latitude(double gps_latitude) {
                this.gps_latitude = gps_latitude;
            }

            public int getGps_speed() {
                return gps_speed;
            }

            public void setGps_speed(int gps_speed) {
                this.gps_speed = gps_speed;
            }

            public int getGps_heading() {
                return gps_heading;
            }

            public void setGps_heading(int gps_heading) {
                this.gps_heading = gps_heading;
            }

            public String getAlarm_code() {
                return alarm_code;
            }

            public void setAlarm_code(String alarm_code) {
                this.alarm_code = alarm_code;
            }

            public int getObd_at() {
                return obd_at;
            }

            public void setObd_at(int obd_at) {
                this.obd_at = obd_at;
            }
        }

        /**
         * DrivingBean adds type, flag and stop_time to the OrbitBean fields; with no constructor
         * setting them, flag starts false and stop_time null.
         */
        public static class DrivingBean implements Serializable{

            private String _id;
            private int car_no;
            private double gps_longitude;
            private double gps_latitude;
            private int gps_speed;
            private int gps_heading;
            private String alarm_code;
            private int obd_at;
            /**
             * type is a bare int with no defined set of values in this class.
             */
            private int type;
            private boolean flag;//状态标志 true 起步中,false停车中
            private String stop_time;//停车报警文本

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public int getCar_no() {
                return car_no;
            }

            public void setCar_no(int car_no) {
                this.car_no = car_no;
            }

            public double getGps_longitude() {
                return gps_longitude;
            }

            public void setGps_longitude(double gps_longitude) {
                this.gps_longitude = gps_longitude;
            }

            public double getGps_latitude() {
                return gps_latitude;
            }

            public void setGps_latitude(double gps_latitude) {
                this.gps_latitude = gps_latitude;
            }

            public int getGps_speed() {
                return gps_speed;
            }

            public void setGps_speed(int gps_speed) {
                this.gps_speed = gps_speed;
            }

            public int getGps_heading() {
                return gps_heading;
            }

            public void setGps_heading(int gps_heading) {
                this.gps_heading = gps_heading;
            }

            public String getAlarm_code() {
                return alarm_code;
            }

            public void setAlarm_code(String alarm_code) {
                this.alarm_code = alarm_code;
            }

            public int getObd_at() {
                return obd_at;
            }

            public void setObd_at(int obd_at) {
                this.obd_at = obd_at;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public String getStop_time() {
                return stop_time;
            }

            public void setStop_time(String stop_time) {
                this.stop_time = stop_time;
            }
        }

        /**
         * CensusBean pairs a type code with a count and a boolean flag, and is the only bean here
         * with a toString.
         */
        public static class CensusBean implements Serializable{
            /**
             * type : 13
             * count : 24
             * flag : 0
             */

            private int type;
            private int count;
            private boolean flag;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            /**
             * Example: type 13, count 24 and flag false print CensusBean{type=13, count=24,
             * flag=false}.
             */
            @Override
            public String toString() {
                return "CensusBean{" +
                        "type=" + type +
                        ", count=" + count +
                        ", flag=" + flag +
                        '}';
            }
        }
    }
}
