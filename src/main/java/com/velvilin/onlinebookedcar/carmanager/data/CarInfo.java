/*
 * Models one car's latest report: its number and plate, GPS latitude and longitude, the readings
 * cool_temp, rpm, voltage and vehicle_speed, and the list of its recent alarms. Each alarm carries
 * a record number, a type telling accident from fault, a note and a time. Coordinates and readings
 * are all strings, while the alarm's numbers are ints.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;
import java.util.List;

/**
 * One car's latest state (/v1/car/info): position, engine readings and its recent alarms.
 */
public class CarInfo implements Serializable {

    private CarBean car;

    public CarBean getCar() {
        return car;
    }

    public static class CarBean implements Serializable {
        private int car_no;
        private String car_lincense;
        /**
         * Coordinates are text, so a reader has to parse them and cope with a null or blank value.
         */
        private String gps_latitude;
        private String gps_longitude;
        private String cool_temp;
        private String rpm;
        private String voltage;
        private String vehicle_speed;
        private List<AlarmMsgBean> alarm_msg;

        public int getCar_no() {
            return car_no;
        }

        public String getCar_lincense() {
            return car_lincense;
        }

        public String getGps_latitude() {
            return gps_latitude;
        }

        public String getGps_longitude() {
            return gps_longitude;
        }

        public String getCool_temp() {
            return cool_temp;
        }

        public String getRpm() {
            return rpm;
        }

        public String getVoltage() {
            return voltage;
        }

        public String getVehicle_speed() {
            return vehicle_speed;
        }

        public List<AlarmMsgBean> getAlarm_msg() {
            return alarm_msg;
        }

        /**
         * type 1 is an accident, any other type a fault; no is the record's number.
         */
        public static class AlarmMsgBean implements Serializable {
            private int no;
            private int type;
            private String alarm_note;
            private int time;

            public int getNo() {
                return no;
            }

            public int getType() {
                return type;
            }

            public String getAlarm_note() {
                return alarm_note;
            }

            public int getTime() {
                return time;
            }
        }
    }
}
