/*
 * Holds one bank outlet record as eight String fields with plain getters and setters, and is
 * Serializable so it can pass whole through Java serialization.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class BankOutlets_Bean implements Serializable{

    /**
     * All fields are Strings, including bank_code and bank_number, so leading zeros and any
     * formatting survive exactly as given.
     */
    private String bank_name;
    private String bank_outlets;
    private String bank_code;
    private String bank_detail_id;
    private String bank_number;
    private String bank_city;
    private String bank_area;
    private String bank_province;

    public String getBank_province() {
        return bank_province;
    }

    public void setBank_province(String bank_province) {
        this.bank_province = bank_province;
    }

    public String getBank_area() {
        return bank_area;
    }

    public void setBank_area(String bank_area) {
        this.bank_area = bank_area;
    }

    public String getBank_city() {
        return bank_city;
    }

    public void setBank_city(String bank_city) {
        this.bank_city = bank_city;
    }

    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public String getBank_detail_id() {
        return bank_detail_id;
    }

    public void setBank_detail_id(String bank_detail_id) {
        this.bank_detail_id = bank_detail_id;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getBank_outlets() {
        return bank_outlets;
    }

    public void setBank_outlets(String bank_outlets) {
        this.bank_outlets = bank_outlets;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    /**
     * Returns only bank_outlets, so any list that renders items through toString shows just that
     * text. It returns null when bank_outlets was never set, and two records with the same outlet
     * text look identical.
     */
    @Override
    public String toString() {
        return bank_outlets;
    }
}
