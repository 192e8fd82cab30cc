/*
 * Carries only an order's state number. It reads 0 when the answer set nothing, since an int field
 * defaults to 0.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * The current state of one order.
 */
public class OrderStatus implements Serializable {

    private int order_state;

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }
}
