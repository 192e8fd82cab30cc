package com.velvilin.onlinebookedcar.utils.dataUitl;

/**
 * The date patterns that DateUtil formats with and tries, in this order, when it detects the
 * pattern of a date string.
 */
public enum DateStyle {

    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_EN("yyyy/MM/dd"),
    YYYYMMDD("yyyyMMdd"),
    YYYYMM("yyyyMM"),
    MM_DD_HH_MM_CN("MM月dd日 HH:mm"),
    HH_MM_SS("HH:mm:ss"),
    HH_MM("HH:mm");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
