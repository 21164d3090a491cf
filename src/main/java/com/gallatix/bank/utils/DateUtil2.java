/*
 * The three public formatters share convert. convert picks a source pattern from the digit count
 * of the trimmed input and reformats the value into the requested display pattern.
 */
package com.gallatix.bank.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 说明：把服务器的时间串（yyyyMMddHHmmss 或 yyyyMMdd）转成显示格式，无法识别时原样返回
 */
public class DateUtil2 {

    public static String formatDate(String time) {
        return convert(time, "yyyy-MM-dd");
    }

    public static String formatDateTime(String time) {
        return convert(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(String time) {
        return convert(time, "yyyy-MM-dd HH:mm:ss");
    }

    private static String convert(String time, String pattern) {
        // Null gives an empty string, while any other unrecognized input comes back as it was.
        if (time == null) {
            return "";
        }
        String digits = time.trim();
        String source;
        // Twelve-digit input is also accepted and read as year, month, day, hour and minute, with
        // no seconds.
        if (digits.matches("\\d{14}")) {
            source = "yyyyMMddHHmmss";
        } else if (digits.matches("\\d{12}")) {
            source = "yyyyMMddHHmm";
        } else if (digits.matches("\\d{8}")) {
            source = "yyyyMMdd";
        } else {
            // Returns the original string, not the trimmed one, so surrounding spaces are kept.
            return time;
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat(source);
            // Strict parsing rejects impossible values such as month 13, which then fall through
            // to the catch and return the original string.
            in.setLenient(false);
            Date date = in.parse(digits);
            return new SimpleDateFormat(pattern).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
