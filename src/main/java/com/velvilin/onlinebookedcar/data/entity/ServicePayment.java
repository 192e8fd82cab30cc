/*
 * Describes what can be paid for one plate: a list of offers, a list of pay methods, and
 * descriptive strings. The type flag decides how an offer's date is read: with "0" it counts days,
 * otherwise months. Offers and pay methods are two independent lists. The nested Payment shares
 * its simple name with the Payment class of the same package, so code outside this class must make
 * clear, by import or qualified name, which one it means.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The service fee due for one plate: the validity, the offers to choose from and the pay methods.
 */
public class ServicePayment implements Serializable {

    private String period;
    private String serviceType;
    private String feeType;
    /**
     * "0" when the validity has expired (back payment), "1" for a normal payment.
     */
    private String type;
    private String desc;
    /**
     * Inside this class body, the name Payment resolves to the nested ServicePayment.Payment,
     * because a member class shadows the package's Payment here.
     */
    private List<Payment> serviceFeeSale;
    private List<PayMethod> payMethods;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<Payment> getServiceFeeSale() {
        return serviceFeeSale;
    }

    public void setServiceFeeSale(List<Payment> serviceFeeSale) {
        this.serviceFeeSale = serviceFeeSale;
    }

    public List<PayMethod> getPayMethods() {
        return payMethods;
    }

    public void setPayMethods(List<PayMethod> payMethods) {
        this.payMethods = payMethods;
    }

    /**
     * One offer: date is the number of months (days for a back payment), fee the amount to pay.
     */
    public static class Payment implements Serializable {

        /**
         * Read together with the outer type. With type "1", a date of "3" means three months; with
         * type "0", it means three days.
         */
        private String date;
        private String fee;
        /**
         * Coupon text as sent; nothing here subtracts it from fee.
         */
        private String coupon;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }
    }

    public static class PayMethod implements Serializable {

        /**
         * Label to show for the method.
         */
        private String name;
        /**
         * "wx" or "zfb".
         */
        private String tag;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Compare with "wx".equals(getTag()), which also works when the tag is null.
         */
        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
