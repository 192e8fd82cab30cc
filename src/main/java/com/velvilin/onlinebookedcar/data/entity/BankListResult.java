/*
 * Uses a single list of BankBean for every level of the bank lookup. Each level pairs an id with a
 * name: bank_id with bank_name, province_id with province, city_id with city, and sub_branch_id
 * with sub_branch_name.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of "driver.user.BanksList": banks, provinces, cities or branch outlets, depending on the
 * request. Each entry fills only the fields of its own level.
 */
public class BankListResult implements Serializable {

    /**
     * The list stays null until set, so callers must check it before iterating.
     */
    private List<BankBean> bank;

    public List<BankBean> getBank() {
        return bank;
    }

    public void setBank(List<BankBean> bank) {
        this.bank = bank;
    }

    public static class BankBean implements Serializable {
        /**
         * All ids are kept as strings; none are parsed as numbers here.
         */
        private String bank_id;
        private String bank_name;
        private String province_id;
        private String province;
        private String city_id;
        private String city;
        private String sub_branch_id;
        private String sub_branch_name;

        public String getBank_id() {
            return bank_id;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        /**
         * Returns null for an entry whose city was never set.
         */
        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getSub_branch_id() {
            return sub_branch_id;
        }

        public void setSub_branch_id(String sub_branch_id) {
            this.sub_branch_id = sub_branch_id;
        }

        public String getSub_branch_name() {
            return sub_branch_name;
        }

        public void setSub_branch_name(String sub_branch_name) {
            this.sub_branch_name = sub_branch_name;
        }
    }
}
