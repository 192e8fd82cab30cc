package com.velvilin.onlinebookedcar.utils.dataUitl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Calendar helpers of the wallet screens: the weekday of a date and the last day of a month.
 */
public class DateUtil {

    public enum Week {
        SUNDAY("星期日", 0), MONDAY("星期一", 1), TUESDAY("星期二", 2), WEDNESDAY("星期三", 3),
        THURSDAY("星期四", 4), FRIDAY("星期五", 5), SATURDAY("星期六", 6);

        private final String chineseName;
        private final int number;

        Week(String chineseName, int number) {
            this.chineseName = chineseName;
            this.number = number;
        }

        public String getChineseName() {
            return chineseName;
        }

        /** 0 for Sunday, 1 to 6 for Monday to Saturday. */
        public int getNumber() {
            return number;
        }
    }

    public static Week getWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return Week.values()[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** "yyyy-MM-dd" of the month's last day. */
    public static String getMonthLastDay(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        return String.format("%04d-%02d-%02d", year, month, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public static String getLastDayOfMonth(int year, int month) {
        return getMonthLastDay(year, month);
    }

    /** "yyyy-MM-dd" of today. */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** "yyyy-MM-dd HH:mm" of now. */
    public static String getNowDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time, or 0 when it does not parse. */
    public static long parseToMillis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long parseToSeconds(String time) {
        return parseToMillis(time) / 1000;
    }
}
