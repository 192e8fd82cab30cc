package com.velvilin.onlinebookedcar.utils;

import com.velvilin.onlinebookedcar.utils.dataUitl.DateStyle;
import com.velvilin.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * <p>
 * 日期工具类
 * </p>
 */
public class DateUtil {

    /**
     * <p>
     * 计算指定日期的加减
     * </p>
     *
     * @param strEvent 指定日期
     * @param i        日期加减数
     * @param flag     计算标记
     * @return String 结果日期
     */
    private static String operationDate(String strEvent, int i, int flag) {
        DateStyle dateStyle = detectStyle(strEvent);
        if (dateStyle == null) {
            return null;
        }
        return formatDate(addField(parseDate(strEvent, dateStyle), flag, i), dateStyle);
    }

    /**
     * <p>
     * 日期格式转换
     * </p>
     *
     * @param strDate     String 被转换的日期
     * @param strMatchDate String 匹配字串式
     * @return 转换后的日期
     */
    public static String reformatDate(String strDate, String strMatchDate) {
        return reformatDate(strDate, null, strMatchDate);
    }

    /**
     * 创建date format
     *
     * @param sPattern 日期格式
     * @return date format
     * @throws RuntimeException 异常：非法日期格式
     */
    private static SimpleDateFormat createFormat(String sPattern) throws RuntimeException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(sPattern);
        return dateFormat;
    }

    /**
     * <p>
     * 自动识别日期格式
     * </p>
     *
     * @param strDate 日期
     * @return 日期格式
     */
    public static DateStyle detectStyle(String strDate) {
        Map<Long, DateStyle> hashDateFormatter = new HashMap<Long, DateStyle>();
        List<Long> matchDates = new ArrayList<Long>();
        for (DateStyle dateStyle : DateStyle.values()) {
            Date datetime = parseDateWithPattern(strDate, dateStyle.getValue());
            if (datetime != null) {
                matchDates.add(datetime.getTime());
                hashDateFormatter.put(datetime.getTime(), dateStyle);
            }
        }
        Date resolved = resolveDate(matchDates);
        return resolved == null ? null : hashDateFormatter.get(resolved.getTime());
    }

    /**
     * 增加日期的秒钟
     *
     * @param strDate      日期
     * @param iSecondCount 增加的秒钟数
     * @return 日期
     */
    public static String addSeconds(String strDate, int iSecondCount) {
        return operationDate(strDate, iSecondCount, Calendar.SECOND);
    }

    /**
     * 增加日期的年份
     *
     * @param strDate   日期
     * @param iYearCount 增加的年份数
     * @return 增加后的日期
     */
    public static String addYears(String strDate, int iYearCount) {
        return operationDate(strDate, iYearCount, Calendar.YEAR);
    }

    /**
     * <p>
     * 获取日期的某个日历字段
     * </p>
     *
     * @param strDate 日期
     * @return 字段值
     */
    private static int getCalendarField(Date strDate, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(strDate);

        return calendar.get(field);
    }

    /**
     * <p>
     * 获取日期的秒钟
     * </p>
     *
     * @param strDate 日期
     * @return 秒钟
     */
    public static int getSecond(String strDate) {
        Date date = parseDate(strDate);
        return getSecond(date);
    }

    /**
     * <p>
     * 获取日期的分钟
     * </p>
     *
     * @param strDate 日期
     * @return 分钟
     */
    public static int getMinute(String strDate) {
        Date date = parseDate(strDate);
        return getMinute(date);
    }

    /**
     * <p>
     * 获取日期的年份
     * </p>
     *
     * @param strDate 日期
     * @return 年份
     */
    public static int getYear(Date strDate) {
        return getCalendarField(strDate, Calendar.YEAR);
    }

    /**
     * <p>
     * 获取日期的秒钟
     * </p>
     *
     * @param strDate 日期
     * @return 秒钟
     */
    public static int getSecondOfDate(String strDate) {
        Date date = parseDate(strDate);
        return getSecond(date);
    }

    /**
     * <p>
     * 时间转Unix秒数
     * </p>
     *
     * @param date 时间
     * @return Unix时间秒数
     */
    public static Long toUnixSeconds(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long l = null;
        try {
            l = sdf.parse(date).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return l;
    }

    /**
     * <p>
     * 时间转Unix秒数
     * </p>
     *
     * @param date 时间
     * @return Unix时间秒数
     */
    public static Long toUnixSecondsCompact(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        Long l = null;
        try {
            l = sdf.parse(date).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return l;
    }

    /**
     * 将日期字符串格式化为 HH:mm:ss
     *
     * @param time 日期
     * @return HH:mm:ss
     */
    public static String formatTime(String time) {
        return formatDate(time, DateStyle.HH_MM_SS);
    }

    /**
     * <p>
     * 获取日期的年份
     * </p>
     *
     * @param strDate 日期
     * @return 年份
     */
    public static int getYearOfString(String strDate) {
        Date date = parseDate(strDate);
        return getYear(date);
    }

    /**
     * 判断日期是否有效
     *
     * @param date 日期
     * @return boolean
     */
    public static boolean isValidDate(String date) {
        if (null == date) {
            return false;
        }
        Date date1 = parseDate(date);
        return null != date1;
    }

    /**
     * 格式化日期
     *
     * @param strDate 日期
     * @param pattern 格式
     * @return 日期
     */
    public static String formatDate(String strDate, DateStyle pattern) {
        return reformatDate(strDate, null, pattern);
    }

    /**
     * <p>
     * 增加日期的分钟
     * </p>
     *
     * @param strDate      日期字符串
     * @param iMinuteCount 分钟数
     * @return 增加分钟后的日期
     */
    public static String addMinutes(String strDate, int iMinuteCount) {
        return operationDate(strDate, iMinuteCount, Calendar.MINUTE);
    }

    /**
     * <p>
     * 增加日期的秒钟
     * </p>
     *
     * @param strDate      日期
     * @param iSecondCount 秒钟数
     * @return 增加秒钟后的日期
     */
    public static Date addSeconds(Date strDate, int iSecondCount) {
        return addField(strDate, Calendar.SECOND, iSecondCount);
    }

    /**
     * <p>
     * 增加日期的年份
     * </p>
     *
     * @param strDate   日期
     * @param iYearCount 年数
     * @return 增加年份后的日期
     */
    public static Date addYears(Date strDate, int iYearCount) {
        return addField(strDate, Calendar.YEAR, iYearCount);
    }

    /**
     * <p>
     * 获取日期的秒钟
     * </p>
     *
     * @param strDate 日期
     * @return 秒钟
     */
    public static int getSecond(Date strDate) {
        return getCalendarField(strDate, Calendar.SECOND);
    }

    /**
     * 将日期格式化为 HH:mm:ss
     */
    public static String formatTime(Date time) {
        return formatDate(time, DateStyle.HH_MM_SS);
    }

    /**
     * <p>
     * 获取日期的月份
     * </p>
     *
     * @param strDate 日期
     * @return 月份
     */
    public static int getMonth(String strDate) {
        Date date = parseDate(strDate);
        return getMonth(date);
    }

    /**
     * <p>
     * 增加日期的小时
     * </p>
     *
     * @param strDate     日期字符串
     * @param iHourCount 小时数
     * @return 增加小时后的日期
     */
    public static String addHours(String strDate, int iHourCount) {
        return operationDate(strDate, iHourCount, Calendar.HOUR_OF_DAY);
    }

    /**
     * <p>
     * 增加日期的分钟
     * </p>
     *
     * @param strDate      日期
     * @param iMinuteCount 数量
     * @return 增加分钟后的日期
     */
    public static Date addMinutes(Date strDate, int iMinuteCount) {
        return addField(strDate, Calendar.MINUTE, iMinuteCount);
    }

    /**
     * <p>
     * 获取日期的小时
     * </p>
     *
     * @param strDate 日期
     * @return 小时
     */
    public static int getHour(Date strDate) {
        return getCalendarField(strDate, Calendar.HOUR_OF_DAY);
    }

    /**
     * <p>
     * 获取日期的天
     * </p>
     *
     * @param strDate 日期
     * @return 天
     */
    public static int getDay(String strDate) {
        Date date = parseDate(strDate);
        return getDay(date);
    }

    /**
     * <p>
     * 增加日期的小时
     * </p>
     *
     * @param strDate   日期
     * @param iHourCount 小时数
     * @return 增加小时后的日期
     */
    public static Date addHours(Date strDate, int iHourCount) {
        return addField(strDate, Calendar.HOUR_OF_DAY, iHourCount);
    }

    /**
     * <p>
     * 格式化日期
     * </p>
     *
     * @param time 日期
     * @return 格式化后的日期（年月）
     */
    public static String formatYearMonth(Date time) {
        return formatDate(time, DateStyle.YYYYMM);
    }

    /**
     * 秒级时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String formatTimestamp(String timestamp) {
        Date date = new Date(Long.valueOf(timestamp + "000"));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * <p>
     * 获取日期的分钟
     * </p>
     *
     * @param strDate 日期
     * @return 分钟
     */
    public static int getMinute(Date strDate) {
        return getCalendarField(strDate, Calendar.MINUTE);
    }

    /**
     * <p>
     * 获取日期的月份
     * </p>
     *
     * @param strDate 日期
     * @return 月份
     */
    public static int getMonth(Date strDate) {
        return getCalendarField(strDate, Calendar.MONTH);
    }

    /**
     * <p>
     * 增加日期中某类型的某数值。如增加日期
     * </p>
     *
     * @param date     日期
     * @param dateType 类型
     * @param iAmount 数值
     * @return 计算后日期
     */
    private static Date addField(Date date, int dateType, int iAmount) {
        Date myDate = null;
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(dateType, iAmount);
            myDate = calendar.getTime();
        }
        return myDate;
    }

    /**
     * 格式化日期
     *
     * @param time 日期
     * @return 格式化后的日期 yyyy-MM-dd
     */
    public static String formatDay(String time) {
        return formatDate(time, DateStyle.YYYY_MM_DD);
    }

    /**
     * <p>
     * 获取日期之间的天数
     * </p>
     *
     * @param time1 日期字符串
     * @param time2 日期字符串
     * @return 天数
     */
    public static int daysBetweenStrings(String time1, String time2) {
        Date date1 = parseDate(time1);
        Date date2 = parseDate(time2);
        return daysBetween(date1, date2);
    }

    /**
     * <p>
     * 格式化日期
     * </p>
     *
     * @param strDate 日期
     * @return 格式化后日期
     */
    public static String formatRelativeDay(String strDate) {
        Date date = parseDate(strDate, DateStyle.YYYY_MM_DD_HH_MM_SS);
        String relativeDay = null;
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = calendar.getTimeZone();
        int offsetMills = timeZone.getRawOffset();
        long currTime = System.currentTimeMillis();
        long currDay = (currTime + offsetMills) / (1000 * 60 * 60 * 24);
        long today = (date.getTime() + offsetMills) / (1000 * 60 * 60 * 24);
        switch ((int) (today - currDay)) {
            case 0:
                relativeDay = "今天";
                break;
            case 1:
                relativeDay = "明天";
                break;
            case 2:
                relativeDay = "后天";
                break;
            default:
                return formatDate(strDate, DateStyle.MM_DD_HH_MM_CN);
        }
        return relativeDay + formatDate(strDate, DateStyle.HH_MM);
    }

    /**
     * 格式化日期
     *
     * @param time 日期
     * @return 格式化后的日期
     */
    public static String formatCompactDay(Date time) {
        return formatDate(time, DateStyle.YYYYMMDD);
    }

    public static String currentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date());
    }

    public static List<String> monthNames() {
        List<String> strings = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            strings.add(i + "月");
        }
        return strings;
    }

    /** The month wheel's entries: all twelve, or (false) those of the current year up to this month. */
    public static List<String> getMonthList(boolean all) {
        List<String> strings = monthNames();
        return all ? strings : strings.subList(0, Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    /** The day wheel's entries for the month (1-based) of the year. */
    public static List<String> getDayList(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        List<String> strings = new ArrayList<>();
        for (int i = 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            strings.add(i + "日");
        }
        return strings;
    }

    public static List<String> yearsList() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        LogUtils.logDebug("-->currentYear is " + year);
        List<String> strings = new ArrayList<>();
        for (int i = year - 100; i <= year; i++) {
            strings.add(i + "");
        }
        return strings;
    }

    /**
     * <p>
     * 增加日期的月份
     * </p>
     *
     * @param strDate     日期
     * @param iMonthCount 月份数
     * @return 增加月份后的日期
     */
    public static String addMonths(String strDate, int iMonthCount) {
        return operationDate(strDate, iMonthCount, Calendar.MONTH);
    }

    /**
     * 获取准确的日期
     *
     * @param dates 被检测的日期
     * @return 准确的日期
     */
    private static Date resolveDate(List<Long> dates) {
        Map<Long, long[]> sameIntervalDates = new HashMap<Long, long[]>();
        List<Long> intervals = new ArrayList<Long>();
        long resultDate = 0;
        if (dates != null && dates.size() > 0) {
            if (dates.size() <= 1) {
                resultDate = dates.get(0);
            } else {
                for (int i = 0; i < dates.size(); i++) {
                    for (int j = i + 1; j < dates.size(); j++) {
                        long interval = Math.abs(dates.get(i) - dates.get(j));
                        intervals.add(interval);
                        sameIntervalDates.put(interval, new long[]{dates.get(i), dates.get(j)});
                    }
                }
                long interval = -1;
                if (!intervals.isEmpty()) {
                    interval = intervals.get(0);
                }
                for (int i = 0; i < intervals.size(); i++) {
                    for (int j = i + 1; j < intervals.size(); j++) {
                        interval = Math.min(interval, Math.min(intervals.get(i), intervals.get(j)));
                    }
                }
                if (interval != -1) {
                    long[] datesInter = sameIntervalDates.get(interval);
                    if (intervals.size() > 1) {
                        resultDate = Math.max(datesInter[0], datesInter[1]);
                    } else if (intervals.size() == 1) {
                        // 两个值相差不大时取较大值
                        if (Math.abs(datesInter[0] - datesInter[1]) < 100000000000l) {
                            resultDate = Math.max(datesInter[0], datesInter[1]);
                        } else {
                            // 取距离当前时间较近的值
                            long dateMil;
                            Date today = new Date();
                            if (Math.abs(datesInter[0] - today.getTime()) > Math.abs(datesInter[1] - today.getTime())) {
                                dateMil = datesInter[1];
                            } else {
                                dateMil = datesInter[0];
                            }
                            resultDate = dateMil;
                        }
                    } else {
                        resultDate = 0;
                    }
                } else {
                    resultDate = 0;
                }
            }
        }
        if (resultDate != 0) {
            return new Date(resultDate);
        } else {
            return null;
        }
    }

    public static int daysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * <p>
     * 增加日期的月份
     * </p>
     *
     * @param strDate     日期
     * @param iMonthCount 月份数
     * @return 增加月份后的日期
     */
    public static Date addMonths(Date strDate, int iMonthCount) {
        return addField(strDate, Calendar.MONTH, iMonthCount);
    }

    /**
     * <p>
     * 获取日期的天
     * </p>
     *
     * @param strDate 日期
     * @return 天
     */
    public static int getDay(Date strDate) {
        return getCalendarField(strDate, Calendar.DATE);
    }

    /**
     * <p>
     * 判断日期是否是今天
     * </p>
     *
     * @param day 日期
     * @return 判断结果
     */
    public static boolean isToday(String day, String format) {
        Date date = parseDateWithPattern(day, format);
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = calendar.getTimeZone();
        int offsetMills = timeZone.getRawOffset();
        long currTime = System.currentTimeMillis();
        long currDay = (currTime + offsetMills) / (1000 * 60 * 60 * 24);
        long today = (date.getTime() + offsetMills) / (1000 * 60 * 60 * 24);
        if ((int) (today - currDay) == 0) {
            return true;
        }
        return false;
    }

    public static String formatMinute(long time) {
        // 设置一个时间戳
        long timestamp = time;
        // 时间戳转Date
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return sdf.format(date);
    }

    public static String currentDateTime12h() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * <p>
     * 将日期字符串转化为日期。失败返回null。
     * </p>
     *
     * @param strDate 日期字符串
     * @return 日期
     */
    public static Date parseDate(String strDate) {
        return parseDate(strDate, null);
    }

    /**
     * <p>
     * 将日期字符串转化为日期。失败返回null。
     * </p>
     *
     * @param strDate     日期字符串
     * @param pattern 日期格式
     * @return 日期
     */
    public static Date parseDateWithPattern(String strDate, String pattern) {
        Date date = null;
        try {
            if (strDate != null) {
                date = createFormat(pattern).parse(strDate);
            }
        } catch (Exception e) {
        }
        return date;

    }

    /**
     * <p>
     * 将日期字符串转化为日期。失败返回null。
     * </p>
     *
     * @param strDate     日期字符串
     * @param dateStyle 日期格式
     * @return 日期
     */
    public static Date parseDate(String strDate, DateStyle dateStyle) {
        Date date;
        if (dateStyle == null) {
            List<Long> dates = new ArrayList<Long>();
            for (DateStyle style : DateStyle.values()) {
                Date dateTmp = parseDateWithPattern(strDate, style.getValue());
                if (dateTmp != null) {
                    dates.add(dateTmp.getTime());
                }
            }
            date = resolveDate(dates);

        } else {
            date = parseDateWithPattern(strDate, dateStyle.getValue());
        }
        return date;

    }

    /**
     * <p>
     * 格式化日期
     * </p>
     *
     * @param date    日期
     * @param pattern 日期格式
     * @return 格式化后日期
     */
    public static String formatWithPattern(Date date, String pattern) {
        String strDate = null;
        try {
            if (date != null) {
                strDate = createFormat(pattern).format(date);
            }
        } catch (Exception e) {
        }
        return strDate;
    }

    /**
     * <p>
     * 格式化日期
     * </p>
     *
     * @param date 日期
     * @return 格式化日期
     */
    public static String formatDate(Date date, DateStyle dateStyle) {
        String strDate = null;
        if (dateStyle != null) {
            strDate = formatWithPattern(date, dateStyle.getValue());
        }
        return strDate;
    }

    /**
     * 日期格式转换
     *
     * @param strDate    String 字符型日期
     * @param oldPattern 原日期格式
     * @param newPattern 新日期格式
     * @return 转换后的日期
     */
    public static String reformatDate(String strDate, String oldPattern, String newPattern) {
        if (oldPattern == null) {
            DateStyle dateStyle = detectStyle(strDate);
            Date date = dateStyle != null ? parseDateWithPattern(strDate, dateStyle.getValue()) : null;
            return formatWithPattern(date, newPattern);
        } else {
            return formatWithPattern(parseDateWithPattern(strDate, oldPattern), newPattern);
        }
    }

    /**
     * Date格式转换
     *
     * @param strDate      日期
     * @param oldDateStyle 原日期格式
     * @param newDateStyle 新日期格式
     * @return 转换后的日期
     */
    public static String reformatDate(String strDate, DateStyle oldDateStyle, DateStyle newDateStyle) {
        return (oldDateStyle == null) ? reformatDate(strDate, (String) null, newDateStyle.getValue())
            : reformatDate(strDate, oldDateStyle.getValue(), newDateStyle.getValue());
    }

    /**
     * <p>
     * 增加日期的天数。返回字符型日期
     * </p>
     *
     * @param strDate 日期字符串
     * @param iDayAmount 天数
     * @return 增加天数后的日期
     */
    public static String addDays(String strDate, int iDayAmount) {
        return operationDate(strDate, iDayAmount, Calendar.DATE);
    }

    /**
     * <p>
     * 增加日期的天数。失败返回null。
     * </p>
     *
     * @param date       日期
     * @param iDayAmount 增加数量。可为负数
     * @return 增加天数后的日期
     */
    public static Date addDays(Date date, int iDayAmount) {
        return addField(date, Calendar.DATE, iDayAmount);
    }

    /**
     * <p>
     * 默认方式的日期格式化
     * </p>
     *
     * @param date 日期
     * @return 格式化后的日期
     */
    public static String formatDate(Date date) {
        return formatDate(date, DateStyle.YYYY_MM_DD);
    }

    /**
     * <p>
     * 获取日期之间的天数
     * </p>
     *
     * @param smdate 日期
     * @param bdate  日期
     * @return 天数
     */
    public static int daysBetween(Date smdate, Date bdate) {
        int between_days = (int) (Math.abs(parseDate(formatDate(smdate)).getTime() - parseDate(formatDate(bdate)).getTime()) / (1000 * 3600 * 24));
        return between_days;
    }

    /**
     * @param bWhetherNow 是否包括当前月份
     * @描述 获取月份列表
     */
    public static List<String> monthsUpTo(boolean bWhetherNow) {

        Calendar calendar = Calendar.getInstance();
        List<String> strings = new ArrayList<>();
        int iMonth = 12;
        if (bWhetherNow) {
            iMonth = calendar.get(Calendar.MONTH);
            iMonth++;
        }

        for (int i = 1; i <= iMonth; i++) {
            strings.add(i + "月");
        }

        return strings;
    }

    /**
     * 为一位数字时补0
     */
    public static String twoDigits(int iNumber) {
        if (iNumber < 10) {
            return "0" + iNumber;
        } else {
            return "" + iNumber;
        }
    }

    public static List<String> daysOfMonth(int year, int month) {

        int iDayMax = daysInMonth(year, month);
        Calendar calendar = Calendar.getInstance();
        int iYear = calendar.get(Calendar.YEAR);
        int iMonth = calendar.get(Calendar.MONTH);
        iMonth++;
        LogUtils.logDebug("---currentMonth is " + iMonth + "  month is " + month);
        int iDay = calendar.get(Calendar.DATE);
        if (year == iYear && month == iMonth) {
            iDayMax = iDay;
        }
        List<String> strings = new ArrayList<>();
        for (int i = 1; i <= iDayMax; i++) {
            strings.add(i + "");
        }
        return strings;
    }

    public static String todayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(new Date());
    }

    public static String formatMinuteFromMillis(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
