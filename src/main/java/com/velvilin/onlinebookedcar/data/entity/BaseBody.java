/*
 * Generic response whose result carries a small body: value, status and count as text, plus a
 * numeric total.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class BaseBody extends BaseResult {

    public Body result;

    @Override
    public String toString() {
        return "BaseBody{" +
                "result=" + result +
                '}';
    }

    /**
     * Inner and non-static, so each Body instance is tied to an enclosing BaseBody.
     */
    public class Body
    {
        public String value;
        public String status;
        public String count;
        /**
         * Primitive, so it reads 0.0 rather than null when absent.
         */
        public double total;

        @Override
        public String toString() {
            return "Body{" +
                    ", value='" + value + '\'' +
                    ", status='" + status + '\'' +
                    ", count='" + count + '\'' +
                    ", total=" + total +
                    '}';
        }
    }
}
