/*
 * Models a reply whose result Body holds a driver's bank details as text.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class GetBankInfo extends BaseResult{
    public Body result;

    /**
     * Not static, so each Body keeps a hidden reference to an enclosing GetBankInfo.
     */
    public class Body{
        public String bank_area;
        public String bank_name;
        public String driver_name;
        public String driver_bankCard;
        public String bank_id;
        public String add_time;
        public String bank_outlets;
        public String bank_province;
        public String bank_city;
    }
}
