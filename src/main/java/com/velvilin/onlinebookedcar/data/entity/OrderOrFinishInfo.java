package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the driver's orders, finished or not.
 */
public class OrderOrFinishInfo implements Serializable {

    private List<OrderListBean> list;

    public List<OrderListBean> getList() {
        return list;
    }

    public void setList(List<OrderListBean> list) {
        this.list = list;
    }
}
