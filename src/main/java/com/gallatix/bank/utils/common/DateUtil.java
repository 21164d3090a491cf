/*
 * Date helpers built on SimpleDateFormat. They format the current time or a given date with the
 * default pattern, parse strictly, and build yyyyMMdd query ranges for today, this month and the
 * last three months, each range ending today.
 */
package com.gallatix.bank.utils.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 查询条件的日期格式
     */
    public static final String QUERY_PATTERN = "yyyyMMdd";

    public static String getFormat() {
        return getFormat(new Date());
    }

    public static String getFormat(Date date) {
        // Null gives an empty string instead of throwing.
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(DEFAULT_PATTERN).format(date);
    }

    /**
     * 说明：解析失败返回null
     */
    public static Date parseDate(String str, String pattern) {
        // Input that StringUtil.isEmpty rejects returns null without any parsing.
        if (StringUtil.isEmpty(str)) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // Strict mode makes out-of-range fields, such as day 32, fail to parse and return
            // null.
            format.setLenient(false);
            return format.parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 说明：今天 {开始日期, 结束日期}
     */
    public static String[] getNowDayStartAndEnd() {
        Calendar end = Calendar.getInstance();
        // The clone and the original hold the same instant, so both ends format to today's date.
        return range((Calendar) end.clone(), end);
    }

    /**
     * 说明：本月 {1号, 今天}
     */
    public static String[] getNowMouthStartAndEnd() {
        Calendar end = Calendar.getInstance();
        Calendar start = (Calendar) end.clone();
        // Only the day is moved; the time of day does not matter because QUERY_PATTERN keeps the
        // date alone.
        start.set(Calendar.DAY_OF_MONTH, 1);
        return range(start, end);
    }

    /**
     * 说明：近三个月 {三个月前的今天, 今天}
     */
    public static String[] getThreeMouthStartAndEnd() {
        Calendar end = Calendar.getInstance();
        Calendar start = (Calendar) end.clone();
        // Calendar clamps the day when needed: going back three months from a 31st into a 30-day
        // month lands on the 30th.
        start.add(Calendar.MONTH, -3);
        return range(start, end);
    }

    private static String[] range(Calendar start, Calendar end) {
        // A new formatter per call means no SimpleDateFormat, which keeps mutable state, is shared
        // between threads.
        SimpleDateFormat format = new SimpleDateFormat(QUERY_PATTERN);
        return new String[]{format.format(start.getTime()), format.format(end.getTime())};
    }
}
