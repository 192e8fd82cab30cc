/*
 * Holds one page of payment records plus the number of pages. Each record is a flat set of strings
 * shown as they come, with no parsing of amounts or dates.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the service-fee payment records.
 */
public class PaymentRecord implements Serializable {

    private List<Record> list;
    /**
     * Defaults to 0 when the answer omits it, so a loop like page < totalPage stops at once.
     */
    private int totalPage;

    public List<Record> getList() {
        return list;
    }

    public void setList(List<Record> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One record; every field is null until set.
     */
    public static class Record implements Serializable {

        private String numberPlate;
        private String payTime;
        /**
         * Amount as text, so a sum across records needs each value parsed first.
         */
        private String amount;
        private String serviceType;
        /**
         * End date as sent; nothing here compares it with payTime.
         */
        private String endDate;

        public String getNumberPlate() {
            return numberPlate;
        }

        public void setNumberPlate(String numberPlate) {
            this.numberPlate = numberPlate;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
