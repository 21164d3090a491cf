/*
 * Formats, parses and compares java.util.Date values, and builds first-day and last-day boundaries
 * of months and years with Calendar in the default time zone. Every format or parse call builds
 * its own SimpleDateFormat, so no formatter is shared between threads. The countDown methods
 * subtract start from end and truncate to a unit. The remain methods turn a span into text whose
 * unit labels, like the Chinese patterns and weekday names, come from string resources. Month
 * arguments follow Calendar's zero-based numbering, with January as 0.
 */
package com.gallatix.bank.utils.common;

import android.annotation.SuppressLint;

import com.gallatix.app.oem0123.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {

    private static final String TAG = DateHelper.class.getSimpleName();

    public static final String defaultPattern = "yyyy-MM-dd HH:mm:ss";

    public static final String dayPattern = "yyyy-MM-dd";

    public static final String hour24HPattern = "yyyy-MM-dd HH";

    public static final String hour12HPattern = "yyyy-MM-dd hh";

    public static final String hour24HMPattern = "yyyy-MM-dd HH:mm";

    public static final String hour12HMPattern = "yyyy-MM-dd hh:mm";

    public static final String hour24HMSPattern = "yyyy-MM-dd HH:mm:ss";

	public static final String hour12HMSPattern = "yyyy-MM-dd hh:mm:ss";
    
	/**
	 * Both patterns are read from resources once, when the class is first loaded, and keep those
	 * values afterwards.
	 */
	public static final String cnDayPattern = ValueUtil.getString(R.string.string_DateHelper_tip01);

	public static final String cnHMDayPattern = ValueUtil.getString(R.string.string_DateHelper_tip02);
    
    

    /**
     * 现在时间, 年月日时分秒
     */
    public static String getNow() {

        return format(new Date());
    }

    /**
     * 转换时间为, 年月日时分秒
     */
    public static String format(Date datetime) {

        return format(datetime, defaultPattern);
    }

    /**
     * 转换时间格式
     */
    @SuppressLint("SimpleDateFormat")
	public static String format(Date date, String pattern) {

        // A null date gives null rather than an exception; a malformed pattern makes the
        // SimpleDateFormat constructor throw IllegalArgumentException.
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.format(date);
        }
        return null;
    }

    /**
     * 格式化字符串  默认格式为年月日时分秒
     */
    public static Date parse(String datetime) {

        try {

            // Uses defaultPattern; any failure is logged and gives null.
            return parse(datetime, defaultPattern);

        } catch (Exception e) {

            LogFactory.e(TAG, e.toString());

        }
        
        return null;

    }
    
    /**
	 * 格式化字符串
	 */
    @SuppressLint("SimpleDateFormat")
	public static Date parse(String datetime, String pattern) {

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        try {

            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing. Unparseable or null text throws inside the try, is logged, and gives null.
            return sdf.parse(datetime);

        } catch (Exception e) {

            LogFactory.e(TAG, e.toString());

        }

        return null;

    }

    /**
     * 返回时间
     */
    public static Date parse(int year, int month, int day) {
        
        Calendar calendar = Calendar.getInstance();
        // The month is zero-based, and the time of day is kept from now, so parse(y, 0, 15) is 15
        // January of year y at the current clock time.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        
        return calendar.getTime();


    }

    /**
     * 计算相差多少天
     */
    public static int countDownDay(Date endTime, Date startTime) {

        Long ms = endTime.getTime() - startTime.getTime();

        // Integer division truncates toward zero: a 47-hour gap gives 1 day, and a start after the
        // end gives a negative count. intValue narrows the long result to int.
        ms = (ms / 1000) / 60 / 60 / 24;

        return ms.intValue();

    }

    /**
     * 计算相差多少小时
     */
    public static int countDownHour(Date endTime, Date startTime) {

        Long ms = endTime.getTime() - startTime.getTime();

        // Partial hours are dropped, so a 90-minute gap gives 1.
        ms = (ms / 1000) / 60 / 60;

        return ms.intValue();

    }

    /**
     * 计算相差多少分钟
     */
    public static int countDownMin(Date endTime, Date startTime) {

        Long ms = endTime.getTime() - startTime.getTime();

        // Leftover seconds are dropped, so 119 seconds gives 1 minute.
        ms = (ms / 1000) / 60;

        return ms.intValue();

    }

    /**
     * 计算相差多少秒
     */
    public static int countDownSecond(Date endTime, Date startTime) {

        Long ms = endTime.getTime() - startTime.getTime();

        // Leftover milliseconds are dropped, so 1999 ms gives 1.
        ms = (ms / 1000);

        return ms.intValue();

    }

    /**
     * 计算相差多少毫秒
     */
    public static long countDownMilis(Date endTime, Date startTime) {

        long ms = endTime.getTime() - startTime.getTime();

        return ms;
    }

    /**
     * 毫秒转成中文显示
     *
     */
    public static String remainTimeToCn(long millis, boolean showSec) {

        // Whole days are discarded first. 90061000 ms is 90061 s, which modulo 86400 leaves 3661
        // s; that gives 1 hour, 1 minute and 1 second.
        long sec = millis / 1000 % (24 * 60 * 60);

        long hour = sec / (60 * 60);

        sec = sec % (60 * 60);

        long min = sec / (60);

        sec = sec % 60;

		StringBuilder sb = new StringBuilder();

		// Hours and minutes are always written; seconds are appended only when showSec is set.
		sb.append(hour).append(ValueUtil.getString(R.string.string_DateHelper_tip04)).append(min)
				.append(ValueUtil.getString(R.string.string_DateHelper_tip05_));
        if(showSec){

			sb.append(sec).append(ValueUtil.getString(R.string.string_DateHelper_tip06));

        }

        return sb.toString();

    }

    /**
     * 剩余时间
     */
    public static String remainTimeToCn(Date endTime, Date startTime, boolean showSec) {

        // Argument order is end then start, the reverse of remainDayToCn.
        return remainTimeToCn(endTime.getTime() - startTime.getTime(), showSec);

    }

    /**
     * 剩余多少天, 天 时 分 秒
     */
    public static String remainDayToCn(Date startTime, Date endTime) {
        // Works in float days and takes each smaller unit from the fraction left by the one above:
        // 1.5 days gives 1 day, 12 hours, 0 minutes and 0 seconds.
        float day = (endTime.getTime() - startTime.getTime()) / ((float) (3600 * 24 * 1000));
        int days = (int) day;
        float hour = (day - days) * 24;
        int hours = (int) hour;
        float min = (hour - hours) * 60;
        int mins = (int) min;
        float sec = (min - mins) * 60;
        int secs = (int) sec;

		// Days, hours, minutes and seconds are each followed by their resource label.
		return days + ValueUtil.getString(R.string.string_DateHelper_tip03) + hours
				+ ValueUtil.getString(R.string.string_DateHelper_tip04) + mins
				+ ValueUtil.getString(R.string.string_DateHelper_tip05) + secs + ValueUtil.getString(R.string.string_DateHelper_tip06);
    }

    /**
     * 获取某年第一天
     */
    public static Date getFirstDayOfYear(int year) {

        // Calendar.JANUARY is 0, so this is the first day of January in the given year.
        return DateHelper.getFirstDayOfYearMonth(year, Calendar.JANUARY);

    }

    /**
     * 获取今年第一天
     */
    public static Date getFirstDayOfYear() {

        return DateHelper.getFirstDayOfYear(DateHelper.getCurrentYear());

    }

    /**
     * 获取年月第一天
     */
    public static Date getFirstDayOfYearMonth(int year, int month) {

        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, year);

        calendar.set(Calendar.MONTH, month);

        // The result is day 1 at 00:00:01. The millisecond field is not set, so it keeps the value
        // it had in the current time.
        calendar.set(Calendar.DATE, 1);

        calendar.set(Calendar.HOUR_OF_DAY, 0);

        calendar.set(Calendar.MINUTE, 00);

        calendar.set(Calendar.SECOND, 01);

        return calendar.getTime();

    }

    /**
     * 获取当年当月第一天
     */
    public static Date getFirstDayOfCurrentYearMonth(int month) {

        // Uses the current year from the device clock with the given zero-based month.
        return getFirstDayOfYearMonth(Calendar.getInstance().get(Calendar.YEAR), month);

    }

    /**
     * 获取某年最后一天
     */
    public static Date getLastDayOfYear(int year) {

        return DateHelper.getLastDayOfYearMonth(year, Calendar.DECEMBER);

    }

    /**
     * 获取今年最后一天
     */
    public static Date getLastDayOfYear() {

        return DateHelper.getLastDayOfYear(DateHelper.getCurrentYear());

    }

    /**
     * 获取年月最后一天
     */
    public static Date getLastDayOfYearMonth(int year, int month) {

        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, year);

        calendar.set(Calendar.MONTH, month);

        switch (month) {

            // Calendar months are zero-based, so 3, 5, 8 and 10 are April, June, September and
            // November, and 1 is February; every other month gets 31.
            case 3:
            case 5:
            case 8:
            case 10:
                calendar.set(Calendar.DATE, 30);
                break;
            case 1:
                calendar.set(Calendar.DATE, ((year % 4) == 0) ? 29 : 28);
                break;
            default:
                calendar.set(Calendar.DATE, 31);
                break;
        }

        // The result is the chosen last day at 23:59:59; the millisecond field keeps its value
        // from the current time.
        calendar.set(Calendar.HOUR_OF_DAY, 23);

        calendar.set(Calendar.MINUTE, 59);

        calendar.set(Calendar.SECOND, 59);

        return calendar.getTime();

    }

    /**
     * 获取当年当月最后一天
     */
    public static Date getLastDayOfCurrentYearMonth(int month) {

        return getLastDayOfYearMonth(Calendar.getInstance().get(Calendar.YEAR), month);

    }

    /**
     * 获取今年
     */
    public static Integer getCurrentYear() {

        return Calendar.getInstance().get(Calendar.YEAR);

    }

    /**
     * 获取当前月
     */
    public static Integer getCurrentMonth() {
        // Zero-based, so January returns 0.
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * 获得当前天
     */
    public static Integer getCurrentDay() {
        // Day of the month, starting at 1.
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取星期几
     */
	public static String getWeekCn(Date date) {
		String weekDay = null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value maps to its own
		// resource string.
		int day_week = cal.get(Calendar.DAY_OF_WEEK);
		switch (day_week) {
		case 1:
			weekDay = ValueUtil.getString(R.string.string_DateHelper_tip07);
			break;
		case 2:
			weekDay = ValueUtil.getString(R.string.string_DateHelper_tip08);
			break;
		case 3:
			weekDay = ValueUtil.getString(R.string.string_DateHelper_tip09);
			break;
		case 4:
			weekDay = ValueUtil.getString(R.string.string_DateHelper_tip10);
			break;
		case 5:
			weekDay = ValueUtil.getString(R.string.string_DateHelper_tip11);
			break;
		case 6:
			weekDay = ValueUtil.getString(R.string.string_DateHelper_tip12);
			break;
		case 7:
			weekDay = ValueUtil.getString(R.string.string_DateHelper_tip13);
			break;
		}
		// The result is the tip14 resource text followed by the weekday name.
		return ValueUtil.getString(R.string.string_DateHelper_tip14) + weekDay;
	}

}
