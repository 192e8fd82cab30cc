/*
 * Holds one page of a paged order list: the page number, the page count and that page's orders.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of intercity orders. More pages remain while page is below totalPage.
 */
public class IntercityOrderInfo implements Serializable {

    /**
     * Following the rule above, page 2 with totalPage 3 means one more page to load, while page 3
     * of 3 means stop.
     */
    private int page;
    private int totalPage;
    /**
     * Null until setList is called.
     */
    private List<IntercityOrder> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<IntercityOrder> getList() {
        return list;
    }

    public void setList(List<IntercityOrder> list) {
        this.list = list;
    }
}
