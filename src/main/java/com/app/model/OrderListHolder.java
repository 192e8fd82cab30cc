/*
 * Wraps an UploadPointResult.OrderListBean; no constructor assigns it, so order is null until
 * setOrder, which returns this, is called.
 */
package com.app.model;

import com.velvilin.onlinebookedcar.data.entity.UploadPointResult;

public class OrderListHolder {

    UploadPointResult.OrderListBean order;

    public OrderListHolder setOrder(UploadPointResult.OrderListBean order) {
        this.order = order;
        return this;
    }

    public UploadPointResult.OrderListBean getOrder() {
        return order;
    }
}
