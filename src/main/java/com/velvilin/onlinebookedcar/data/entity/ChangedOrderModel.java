/*
 * Wraps an order detail that carries only a state title string.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class ChangedOrderModel {

    /**
     * Null until set, so reading the title through getOrder_detail() needs a null check on the
     * detail first.
     */
    private Detail order_detail;

    public Detail getOrder_detail() {
        return order_detail;
    }

    public void setOrder_detail(Detail order_detail) {
        this.order_detail = order_detail;
    }

    public static class Detail {

        private String order_state_title;

        public String getOrder_state_title() {
            return order_state_title;
        }

        public void setOrder_state_title(String order_state_title) {
            this.order_state_title = order_state_title;
        }
    }
}
