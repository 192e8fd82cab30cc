/*
 * Holds a driver's bound bank card: a BankBean record plus a tips text. Both the outer class and
 * BankBean are Serializable, so the whole record can be passed between components with Java
 * serialization. Every field is a String, including ids and status, so callers compare with equals
 * or parse before doing arithmetic. Fields start null and are filled only through the setters or a
 * reflection-based parser.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class BankCardInfo implements Serializable {

    /**
     * bank : {"bank_card_sn":"111","status":"1","id":"1","bank_city_id":"1","driver_id":"1","bank_outlets_id":"1","bank_province_id":"1","bank_district":"","bank_city":"","bank_outlets":"","account_name":"1","bank_district_id":"1","bank_province":"","bank_name_id":"1","updated_at":"","created_at":"","bank_name":""}
     * tips_txt : 资金说明
     */

    private BankBean bank;
    /**
     * Free text sent alongside the card data; in the sample above it is a short label, not a code.
     */
    private String tips_txt;

    public BankBean getBank() {
        return bank;
    }

    public String getTips_txt() {
        return tips_txt;
    }

    public void setBank(BankBean bank) {
        this.bank = bank;
    }

    public void setTips_txt(String tips_txt) {
        this.tips_txt = tips_txt;
    }

    /**
     * Static nested, so it can be built and serialized without an outer BankCardInfo instance; the
     * sample above lists every key it mirrors.
     */
    public static class BankBean implements Serializable {
        /**
         * bank_card_sn : 111
         * status : 1
         * id : 1
         * bank_city_id : 1
         * driver_id : 1
         * bank_outlets_id : 1
         * bank_province_id : 1
         * bank_district : 河北区
         * bank_city : 天津市
         * bank_outlets : 测试银行2
         * account_name :
         * bank_district_id : 1
         * bank_province : 天津市
         * bank_name_id : 1
         * updated_at :
         * created_at :
         * bank_name : 中国银行
         */

        private String bank_card_sn;
        /**
         * Kept as text, e.g. "1" in the sample, so compare with "1".equals(status) rather than ==.
         */
        private String status;
        private String id;
        /**
         * Each location and bank comes as a pair of an *_id key and a display name, e.g.
         * bank_city_id with bank_city; setting one does not update the other.
         */
        private String bank_city_id;
        private String driver_id;
        private String bank_outlets_id;
        private String bank_province_id;
        /**
         * In the sample the id keys are filled while several matching names are blank, so either
         * half of a pair may be present without the other.
         */
        private String bank_district;
        private String bank_city;
        private String bank_outlets;
        /**
         * Can come back blank, as in the sample.
         */
        private String account_name;
        private String bank_district_id;
        private String bank_province;
        private String bank_name_id;
        /**
         * Timestamps are kept as raw text; no parsing or format check happens here.
         */
        private String updated_at;
        private String created_at;
        private String bank_name;

        /**
         * Plain accessors that return the stored text, or null if it was never set.
         */
        public String getBank_card_sn() {
            return bank_card_sn;
        }

        public String getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getBank_city_id() {
            return bank_city_id;
        }

        public String getDriver_id() {
            return driver_id;
        }

        public String getBank_outlets_id() {
            return bank_outlets_id;
        }

        public String getBank_province_id() {
            return bank_province_id;
        }

        public String getBank_district() {
            return bank_district;
        }

        public String getBank_city() {
            return bank_city;
        }

        public String getBank_outlets() {
            return bank_outlets;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getBank_district_id() {
            return bank_district_id;
        }

        public String getBank_province() {
            return bank_province;
        }

        public String getBank_name_id() {
            return bank_name_id;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getBank_name() {
            return bank_name;
        }

        /**
         * Setters store the value as given, with no trimming or validation.
         */
        public void setBank_card_sn(String bank_card_sn) {
            this.bank_card_sn = bank_card_sn;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setBank_city_id(String bank_city_id) {
            this.bank_city_id = bank_city_id;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public void setBank_outlets_id(String bank_outlets_id) {
            this.bank_outlets_id = bank_outlets_id;
        }

        public void setBank_province_id(String bank_province_id) {
            this.bank_province_id = bank_province_id;
        }

        public void setBank_district(String bank_district) {
            this.bank_district = bank_district;
        }

        public void setBank_city(String bank_city) {
            this.bank_city = bank_city;
        }

        public void setBank_outlets(String bank_outlets) {
            this.bank_outlets = bank_outlets;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public void setBank_district_id(String bank_district_id) {
            this.bank_district_id = bank_district_id;
        }

        public void setBank_province(String bank_province) {
            this.bank_province = bank_province;
        }

        public void setBank_name_id(String bank_name_id) {
            this.bank_name_id = bank_name_id;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }
    }
}
