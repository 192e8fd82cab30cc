/*
 * Maps an order-detail JSON reply into the nested Body through Gson's @SerializedName keys. Body's
 * two helpers turn the raw string fields for tip and carpool into a number and a flag.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class OrderDetail extends BaseResult {
    public Body result;
    public static class Body {

        @SerializedName("order_id")
        public String orderId;
        @SerializedName("order_number")
        public String orderNum;
        @SerializedName("order_end_address")
        public String orderEndAddress;
        @SerializedName("order_start_address")
        public String orderStartAddress;
        @SerializedName("passenger_id")
        public String passengerId;
        @SerializedName("driver_id")
        public String driverId;
        @SerializedName("is_carpool")
        public String carpool;

        @SerializedName("passenger_cover")
        public String passengerCover;

        @SerializedName("order_tip")
        public String orderTip;
        /**
         * A null or empty orderTip gives 0. Any other text goes through Float.parseFloat, so "2.5"
         * gives 2.5f, and non-numeric text throws NumberFormatException.
         */
        public float getTip(){
            if (TextUtils.isEmpty(orderTip)) {
                return 0;
            } else {
                return Float.parseFloat(orderTip);
            }

        }

        /**
         * True only for the exact string "1". A null, "0" or " 1" gives false.
         */
        public boolean isCarpool() {
            return "1".equals(carpool);
        }

        @SerializedName("passenger_nickname")
        public String passengerName;

        @SerializedName("passenger_phone")
        public String passengerPhone;

    }

}
