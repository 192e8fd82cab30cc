/*
 * Holds a driver and order summary; isResultSuccess only checks result for null. Every field is a
 * String except driver_server_score, a float that reads 0.0 when unset.
 */
package com.velvilin.onlinebookedcar.data.entity;

/**
 * 通过订单查询信息的实体封装类
 */

public class UserByQuery_Bean extends BaseResult {

  public UserByQuery result;

  public boolean isResultSuccess() {
    return result != null;
  }

  public class UserByQuery {
    public String orderCount;
    public String orderAmount;
    public String orderTimes;
    public String driver_surname;

    public String driver_name;
    public String driver_phone;
    public String driver_cover;
    public String number_plate;
    public float driver_server_score;
  }
}
