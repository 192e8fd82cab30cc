/*
 * Carries the reply to a registration check: an int status and a nested driver record whose fields
 * are all held as Strings. Both classes are plain mutable beans. Their getters and setters store
 * and return references unchanged, with no validation, so nulls pass straight through. Both
 * implement Serializable, so a result together with its driver can go through Java serialization,
 * and each toString prints every field for logging or debugging.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * The outer status is an int, while DriverBean has its own String field of the same name; they are
 * separate values and nothing here keeps them in step.
 */
public class RegistCheckResult implements Serializable {

    /**
     * Defaults to 0 when never set, so a zero here cannot tell an unset status from a real status
     * of 0.
     */
    private int on_registered_status;
    /**
     * Stays null until setDriver is called; toString then prints driver=null rather than failing.
     */
    private DriverBean driver;

    /**
     * Returns the stored DriverBean instance itself, so changes made through it show up in this
     * result.
     */
    public DriverBean getDriver() {
        return driver;
    }

    /**
     * Returns the int as stored, which is 0 if it was never set.
     */
    public int getOn_registered_status() {
        return on_registered_status;
    }

    /**
     * Keeps the reference passed in, so the caller and this result share one DriverBean.
     */
    public void setDriver(DriverBean driver) {
        this.driver = driver;
    }

    /**
     * Accepts any int; no range of allowed status values is checked here.
     */
    public void setOn_registered_status(int on_registered_status) {
        this.on_registered_status = on_registered_status;
    }

    @Override
    public String toString() {
        // String concatenation calls the driver's toString, so the whole driver record is
        // included; a null driver shows as the word null.
        return "RegistCheckResult{" +
                "on_registered_status=" + on_registered_status +
                ", driver=" + driver +
                '}';
    }

    /**
     * Being static, it can be created without an outer RegistCheckResult. Implementing
     * Serializable is what lets an outer result that holds a non-null driver serialize instead of
     * throwing NotSerializableException.
     */
    public static class DriverBean implements Serializable{

        /**
         * Every field is a String, including those named as scores, balance and dates, so any
         * numeric or date use needs parsing by the caller; each field starts as null.
         */
        private String driver_id;
        private String driver_cover;
        private String driver_password;
        private String driver_surname;
        private String driver_name;
        private String driver_server_score;
        private String number_plate;
        private String driver_phone;
        /**
         * Kept separate from driving_license below; each has its own getter and setter, and
         * neither value is copied into the other.
         */
        private String driver_license;
        private String driving_license;
        private String car_photo;
        private String driver_idcard;
        private String driver_idcard_photo;
        private String driver_idcard_photo_back;
        private String driver_license_back;
        private String network_taxi_card;
        private String driver_company;
        private String driver_sex;
        private String driver_state;
        private String driver_score;
        private String driver_invitecode;
        private String driver_balance;
        /**
         * Has the same name as the outer int field but is held as text; neither is derived from
         * the other.
         */
        private String on_registered_status;
        private String driver_license_date;
        private String driver_practitioners_license;
        private String reg_address_id;
        private String merchant_id;

        /**
         * Each getter returns its stored String as is, or null if it was never set.
         */
        public String getDriver_id() {
            return driver_id;
        }

        public String getDriver_cover() {
            return driver_cover;
        }

        public String getDriver_password() {
            return driver_password;
        }

        public String getDriver_surname() {
            return driver_surname;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public String getDriver_server_score() {
            return driver_server_score;
        }

        public String getNumber_plate() {
            return number_plate;
        }

        public String getDriver_phone() {
            return driver_phone;
        }

        public String getDriver_license() {
            return driver_license;
        }

        public String getDriving_license() {
            return driving_license;
        }

        public String getCar_photo() {
            return car_photo;
        }

        public String getDriver_idcard() {
            return driver_idcard;
        }

        public String getDriver_idcard_photo() {
            return driver_idcard_photo;
        }

        public String getDriver_idcard_photo_back() {
            return driver_idcard_photo_back;
        }

        public String getDriver_license_back() {
            return driver_license_back;
        }

        public String getNetwork_taxi_card() {
            return network_taxi_card;
        }

        public String getDriver_company() {
            return driver_company;
        }

        public String getDriver_sex() {
            return driver_sex;
        }

        public String getDriver_state() {
            return driver_state;
        }

        public String getDriver_score() {
            return driver_score;
        }

        public String getDriver_invitecode() {
            return driver_invitecode;
        }

        public String getDriver_balance() {
            return driver_balance;
        }

        /**
         * Returns the driver-level text status, independent of the outer class's int
         * getOn_registered_status.
         */
        public String getOn_registered_status() {
            return on_registered_status;
        }

        public String getDriver_license_date() {
            return driver_license_date;
        }

        public String getDriver_practitioners_license() {
            return driver_practitioners_license;
        }

        public String getReg_address_id() {
            return reg_address_id;
        }

        public String getMerchant_id() {
            return merchant_id;
        }

        /**
         * Each setter assigns its argument directly with no checks, so null or empty strings are
         * kept exactly as given.
         */
        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public void setDriver_cover(String driver_cover) {
            this.driver_cover = driver_cover;
        }

        public void setDriver_password(String driver_password) {
            this.driver_password = driver_password;
        }

        public void setDriver_surname(String driver_surname) {
            this.driver_surname = driver_surname;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public void setDriver_server_score(String driver_server_score) {
            this.driver_server_score = driver_server_score;
        }

        public void setNumber_plate(String number_plate) {
            this.number_plate = number_plate;
        }

        public void setDriver_phone(String driver_phone) {
            this.driver_phone = driver_phone;
        }

        public void setDriver_license(String driver_license) {
            this.driver_license = driver_license;
        }

        public void setDriving_license(String driving_license) {
            this.driving_license = driving_license;
        }

        public void setCar_photo(String car_photo) {
            this.car_photo = car_photo;
        }

        public void setDriver_idcard(String driver_idcard) {
            this.driver_idcard = driver_idcard;
        }

        public void setDriver_idcard_photo(String driver_idcard_photo) {
            this.driver_idcard_photo = driver_idcard_photo;
        }

        public void setDriver_idcard_photo_back(String driver_idcard_photo_back) {
            this.driver_idcard_photo_back = driver_idcard_photo_back;
        }

        public void setDriver_license_back(String driver_license_back) {
            this.driver_license_back = driver_license_back;
        }

        public void setNetwork_taxi_card(String network_taxi_card) {
            this.network_taxi_card = network_taxi_card;
        }

        public void setDriver_company(String driver_company) {
            this.driver_company = driver_company;
        }

        public void setDriver_sex(String driver_sex) {
            this.driver_sex = driver_sex;
        }

        public void setDriver_state(String driver_state) {
            this.driver_state = driver_state;
        }

        public void setDriver_score(String driver_score) {
            this.driver_score = driver_score;
        }

        public void setDriver_invitecode(String driver_invitecode) {
            this.driver_invitecode = driver_invitecode;
        }

        public void setDriver_balance(String driver_balance) {
            this.driver_balance = driver_balance;
        }

        public void setOn_registered_status(String on_registered_status) {
            this.on_registered_status = on_registered_status;
        }

        public void setDriver_license_date(String driver_license_date) {
            this.driver_license_date = driver_license_date;
        }

        public void setDriver_practitioners_license(String driver_practitioners_license) {
            this.driver_practitioners_license = driver_practitioners_license;
        }

        public void setReg_address_id(String reg_address_id) {
            this.reg_address_id = reg_address_id;
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }

        @Override
        public String toString() {
            // Prints all 27 fields in declaration order, each wrapped in single quotes; a null
            // field appears as 'null', which reads the same as the text null.
            return "DriverBean{" +
                    "driver_id='" + driver_id + '\'' +
                    ", driver_cover='" + driver_cover + '\'' +
                    ", driver_password='" + driver_password + '\'' +
                    ", driver_surname='" + driver_surname + '\'' +
                    ", driver_name='" + driver_name + '\'' +
                    ", driver_server_score='" + driver_server_score + '\'' +
                    ", number_plate='" + number_plate + '\'' +
                    ", driver_phone='" + driver_phone + '\'' +
                    ", driver_license='" + driver_license + '\'' +
                    ", driving_license='" + driving_license + '\'' +
                    ", car_photo='" + car_photo + '\'' +
                    ", driver_idcard='" + driver_idcard + '\'' +
                    ", driver_idcard_photo='" + driver_idcard_photo + '\'' +
                    ", driver_idcard_photo_back='" + driver_idcard_photo_back + '\'' +
                    ", driver_license_back='" + driver_license_back + '\'' +
                    ", network_taxi_card='" + network_taxi_card + '\'' +
                    ", driver_company='" + driver_company + '\'' +
                    ", driver_sex='" + driver_sex + '\'' +
                    ", driver_state='" + driver_state + '\'' +
                    ", driver_score='" + driver_score + '\'' +
                    ", driver_invitecode='" + driver_invitecode + '\'' +
                    ", driver_balance='" + driver_balance + '\'' +
                    ", on_registered_status='" + on_registered_status + '\'' +
                    ", driver_license_date='" + driver_license_date + '\'' +
                    ", driver_practitioners_license='" + driver_practitioners_license + '\'' +
                    ", reg_address_id='" + reg_address_id + '\'' +
                    ", merchant_id='" + merchant_id + '\'' +
                    '}';
        }
    }
}
