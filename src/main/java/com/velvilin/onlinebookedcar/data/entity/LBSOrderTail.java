/*
 * Extends BaseResult with a result Body that wraps one DriverOrderinfo under the field order.
 */
package com.velvilin.onlinebookedcar.data.entity;

/**
 * 轨迹上报
 */

public class LBSOrderTail extends BaseResult {

    public Body result;

    public static class Body {
        public DriverOrderinfo order;
    }
}
