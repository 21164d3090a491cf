/*
 * Orders bills newest first by year and month only. compare returns 1 when m1 falls in an earlier
 * month, -1 when later, and 0 in the same month whatever the day or time.
 */
package com.gallatix.bank.widget.entity;

import java.util.Calendar;
import java.util.Comparator;

/**
 * 
 * Function : 交易记录日期比较
 * 
 */
public class DateListSort implements Comparator<BillPullEntity> {

	@Override
	public int compare(BillPullEntity m1, BillPullEntity m2) {
		Calendar calendar1 = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();
		calendar1.setTime(m1.getDate());
		calendar2.setTime(m2.getDate());
		// Example: m1 in March and m2 in May of one year pass the year test and return 1 at the
		// month test, so m2 sorts first.
		if (calendar1.get(Calendar.YEAR) <= calendar2.get(Calendar.YEAR)) {
			if (calendar1.get(Calendar.YEAR) < calendar2.get(Calendar.YEAR)) {
				return 1;
			} else {
				if (calendar1.get(Calendar.MONTH) <= calendar2.get(Calendar.MONTH)) {
					if (calendar1.get(Calendar.MONTH) < calendar2.get(Calendar.MONTH)) {
						return 1;
					} else {
						return 0;
					}
				}
			}
		}
		return -1;
	}
}
