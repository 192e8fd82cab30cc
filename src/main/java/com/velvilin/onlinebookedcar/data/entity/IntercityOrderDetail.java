/*
 * Wraps one IntercityOrder in order_detail. That field stays null until it is set, so readers
 * should check it before use.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * The detail of one intercity order.
 */
public class IntercityOrderDetail implements Serializable {

    private IntercityOrder order_detail;

    public IntercityOrder getOrder_detail() {
        return order_detail;
    }

    public void setOrder_detail(IntercityOrder order_detail) {
        this.order_detail = order_detail;
    }
}
