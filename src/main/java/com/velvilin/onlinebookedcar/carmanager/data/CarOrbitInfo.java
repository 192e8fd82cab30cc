/*
 * Describes one car's trip data as a tree of Serializable beans: the outer object holds a single
 * DataBean, which carries the car's license text and three lists. CensusBean entries pair a type
 * with a count and a flag. DrivingBean and OrbitBean entries both hold a car number, GPS heading,
 * speed, latitude and longitude, an obd_at value and an alarm code. DrivingBean adds its own flag,
 * type and stop time on top of the fields it shares with OrbitBean. Every field is private and
 * reached only through getters and setters, and no bean checks or copies what it is given.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;
import java.util.List;

public class CarOrbitInfo implements Serializable{

    /**
     * Starts null until set, so readers of getData must handle a missing DataBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the car license together with the census, driving and orbit lists; each list starts
     * null, and its getter returns the stored reference rather than a copy.
     */
    public static class DataBean implements Serializable{

        private String car_lincense;
        /**
         * Each of the three lists may be null or empty on its own; nothing here ties their lengths
         * together.
         */
        private List<CensusBean> census;
        private List<DrivingBean> driving;
        private List<OrbitBean> orbit;

        public String getCar_lincense() {
            return car_lincense;
        }

        public void setCar_lincense(String car_lincense) {
            this.car_lincense = car_lincense;
        }

        public List<CensusBean> getCensus() {
            return census;
        }

        public void setCensus(List<CensusBean> census) {
            this.census = census;
        }

        public List<DrivingBean> getDriving() {
            return driving;
        }

        public void setDriving(List<DrivingBean> driving) {
            this.driving = driving;
        }

        public List<OrbitBean> getOrbit() {
            return orbit;
        }

        public void setOrbit(List<OrbitBean> orbit) {
            this.orbit = orbit;
        }

        /**
         * A census entry pairs an integer type with a count and a flag; toString prints all three,
         * which helps when logging a list of them.
         */
        public static class CensusBean implements Serializable{
            @Override
            public String toString() {
                return "CensusBean{" +
                        "type=" + type +
                        ", count=" + count +
                        ", flag=" + flag +
                        '}';
            }

            private int type;
            private int count;
            /**
             * A primitive boolean, so it reads false when never set.
             */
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

        }

        /**
         * A driving entry; besides the fields it shares with OrbitBean, it has its own flag, type
         * and stop_time, the last kept as a String rather than a number.
         */
        public static class DrivingBean implements Serializable{

            /**
             * Underscore-prefixed id kept as text, reached through get_id and set_id so the
             * accessor names mirror the field name.
             */
            private String _id;
            private boolean flag;
            private int car_no;
            private int gps_heading;
            private String stop_time;
            /**
             * Latitude and longitude are doubles, while GPS heading and speed are ints, so a
             * fractional heading or speed cannot be stored here.
             */
            private double gps_latitude;
            private int gps_speed;
            private int obd_at;
            private int type;
            private double gps_longitude;
            private String alarm_code;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public int getCar_no() {
                return car_no;
            }

            public void setCar_no(int car_no) {
                this.car_no = car_no;
            }

            public int getGps_heading() {
                return gps_heading;
            }

            public void setGps_heading(int gps_heading) {
                this.gps_heading = gps_heading;
            }

            public String getStop_time() {
                return stop_time;
            }

            public void setStop_time(String stop_time) {
                this.stop_time = stop_time;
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

            public double getGps_longitude() {
                return gps_longitude;
            }

            public void setGps_longitude(double gps_longitude) {
                this.gps_longitude = gps_longitude;
            }

            public String getAlarm_code() {
                return alarm_code;
            }

            public void setAlarm_code(String alarm_code) {
                this.alarm_code = alarm_code;
            }
        }

        /**
         * An orbit point holds the same position fields as DrivingBean but has no flag, type or
         * stop_time, so turning a DrivingBean into this type drops those three values.
         */
        public static class OrbitBean implements Serializable{

            private int car_no;
            private int gps_heading;
            private int gps_speed;
            /**
             * obd_at is an int in both entry types, unlike stop_time, which DrivingBean keeps as
             * text.
             */
            private int obd_at;
            private String _id;
            private double gps_latitude;
            private double gps_longitude;
            private String alarm_code;

            public int getCar_no() {
                return car_no;
            }

            public void setCar_no(int car_no) {
                this.car_no = car_no;
            }

            public int getGps_heading() {
                return gps_heading;
            }

            public void setGps_heading(int gps_heading) {
                this.gps_heading = gps_heading;
            }

            public int getGps_speed() {
                return gps_speed;
            }

            public void setGps_speed(int gps_speed) {
                this.gps_speed = gps_speed;
            }

            public int getObd_at() {
                return obd_at;
            }

            public void setObd_at(int obd_at) {
                this.obd_at = obd_at;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public double getGps_latitude() {
                return gps_latitude;
            }

            public void setGps_latitude(double gps_latitude) {
                this.gps_latitude = gps_latitude;
            }

            public double getGps_longitude() {
                return gps_longitude;
            }

            public void setGps_longitude(double gps_longitude) {
                this.gps_longitude = gps_longitude;
            }

            public String getAlarm_code() {
                return alarm_code;
            }

            public void setAlarm_code(String alarm_code) {
                this.alarm_code = alarm_code;
            }
        }
    }
}
