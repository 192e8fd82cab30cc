/*
 * Holds a payment reply whose Body carries account identifiers, a code image address and fee
 * strings.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class PayModelBean extends BaseResult {
    public Body result;

    /**
     * True whenever result is present; nothing else in the reply is checked.
     */
    public boolean isResultSuccess() {
        return !(result == null);
    }

    public class Body {
        public String appid;

        public String code_img_url;
        public String mch_id;
        public String total_fee;
        public String real_fee;
        public String coupon;

        /**
         * Prints only appid, code_img_url and mch_id; the three fee fields are left out.
         */
        @Override
        public String toString() {
            return "Body{" +
                    " appid='" + appid + '\'' +
                    ", code_img_url='" + code_img_url + '\'' +
                    ", mch_id='" + mch_id + '\'' +
                    '}';
        }
    }
}
