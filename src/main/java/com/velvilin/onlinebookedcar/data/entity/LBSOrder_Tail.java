/*
 * Holds a result body with one DriverOrderinfo stored as order.
 */
package com.velvilin.onlinebookedcar.data.entity;

/**
 * 订单详情实体封装类
 */

public class LBSOrder_Tail extends BaseResult {
    public Body result;

    public static class Body {
        public DriverOrderinfo order;//订单
    }

}
