/*
 * Models wallet activity as three nested levels: the page with its month totals, days with their
 * subtotals, and the single entries inside each day. Every amount is a string, so no arithmetic
 * happens here. Nothing checks that entries add up to their day or days to the month. Walking the
 * data takes two loops, over the page's getList() and then over each day's getList(), and either
 * list is null when it was never set.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of wallet log entries grouped by day, with the month's totals.
 */
public class WalletLogEntity implements Serializable {

    /**
     * Outer list; each element holds its own inner list of entries.
     */
    private List<ListBeanX> list;
    /**
     * Month figures as sent, kept apart from the per-day balance below.
     */
    private String month_order;
    private String month_coupon;
    private String month_total;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public String getMonth_order() {
        return month_order;
    }

    public void setMonth_order(String month_order) {
        this.month_order = month_order;
    }

    public String getMonth_coupon() {
        return month_coupon;
    }

    public void setMonth_coupon(String month_coupon) {
        this.month_coupon = month_coupon;
    }

    public String getMonth_total() {
        return month_total;
    }

    public void setMonth_total(String month_total) {
        this.month_total = month_total;
    }

    /**
     * One day's entries and their subtotal.
     */
    public static class ListBeanX implements Serializable {

        private String date;
        /**
         * Day subtotal. The field name matches the entry's balance but sits one level up, so check
         * which class a getBalance call is on.
         */
        private String balance;
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry within a day.
         */
        public static class ListBean implements Serializable {

            private String display_time;
            /**
             * State text ready to show; no code here maps it to anything else.
             */
            private String wallet_log_state_zh;
            /**
             * The entry holds two separate amount strings, and neither is computed from the other
             * here.
             */
            private String balance;
            private String remaining_amount;
            private String remarks;

            /**
             * Time text ready to show; no date parsing happens here.
             */
            public String getDisplay_time() {
                return display_time;
            }

            public void setDisplay_time(String display_time) {
                this.display_time = display_time;
            }

            public String getWallet_log_state_zh() {
                return wallet_log_state_zh;
            }

            public void setWallet_log_state_zh(String wallet_log_state_zh) {
                this.wallet_log_state_zh = wallet_log_state_zh;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getRemaining_amount() {
                return remaining_amount;
            }

            public void setRemaining_amount(String remaining_amount) {
                this.remaining_amount = remaining_amount;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }
        }
    }
}
