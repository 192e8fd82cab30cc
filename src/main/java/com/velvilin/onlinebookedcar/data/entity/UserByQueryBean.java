/*
 * Response whose result holds driver fields, with orderCount, orderAmount and orderTimes kept as
 * strings and driver_server_score as a float.
 */
package com.velvilin.onlinebookedcar.data.entity;

/**
 * 类描述	司机用户信息 实体
 */

public class UserByQueryBean extends BaseResult {

    public UserByQuery result;

    /**
     * 请求是否成功
     */
    public boolean isResultSuccess() {
        // Success here means only that result was parsed as non-null; this method checks no status
        // field.
        return null != result;
    }


    public class UserByQuery {
        public String driver_cover;
        public String driver_surname;
        public String number_plate;
        public String driver_name;
        public String driver_phone;
        public float driver_server_score;
        public String orderCount;
        public String orderAmount;
        public String orderTimes;

    }
}
