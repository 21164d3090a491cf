/*
 * Holds one bill row: its date, title, bill number, amount text, a paid flag and a state text.
 * getDemoDatas builds ten sample rows over five consecutive months, one paid and one unpaid per
 * month. Titles, amount units and state texts are read from string resources through ValueUtil.
 */
package com.gallatix.bank.widget.entity;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 
 * Function : 账单实体
 *
 */
public class BillPullEntity {

	/** 时间 **/
	private Date date;
	/** 标题 **/
	private String title;
	/** 账单号 **/
	private String billNumber;
	/** 账单金额 **/
	private String billMoney;

	/**
	 * Set only by the private constructor or setPay; the public four-argument constructor leaves
	 * it false and state null.
	 */
	private boolean isPay;

	private String state;

	public BillPullEntity() {
		super();
	}

	public BillPullEntity(Date date, String title, String billNumber, String billMoney) {
		super();
		this.date = date;
		this.title = title;
		this.billNumber = billNumber;
		this.billMoney = billMoney;
	}

	private BillPullEntity(Date date, String title, String billNumber, String billMoney, boolean isPay, String state) {
		super();
		this.date = date;
		this.title = title;
		this.billNumber = billNumber;
		this.billMoney = billMoney;
		this.isPay = isPay;
		this.state = state;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public boolean isPay() {
		return isPay;
	}

	public void setPay(boolean isPay) {
		this.isPay = isPay;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public String getBillMoney() {
		return billMoney;
	}

	public void setBillMoney(String billMoney) {
		this.billMoney = billMoney;
	}

	public static List<BillPullEntity> getDemoDatas() {
		List<BillPullEntity> items = new ArrayList<BillPullEntity>();
		Calendar calendar = Calendar.getInstance();
		// Each pass adds a pair that shares one date and the title suffix i: the first is paid
		// with the tip03 state text, the second unpaid with tip04. With i running from 0 to 4 this
		// yields ten rows.
		for (int i = 0; i < 5; i++) {
			// calendar.getTime() returns a new Date on each call, so the later calendar.add calls
			// do not shift dates already stored.
			items.add(new BillPullEntity(calendar.getTime(), ValueUtil.getString(R.string.string_BillPullEntity_tip01) + i, "123214325",
					"347375.0" + ValueUtil.getString(R.string.string_BillPullEntity_tip02), true, ValueUtil.getString(R.string.string_BillPullEntity_tip03)));
			items.add(new BillPullEntity(calendar.getTime(), ValueUtil.getString(R.string.string_BillPullEntity_tip01) + i, "123214325",
					"347375.0" + ValueUtil.getString(R.string.string_BillPullEntity_tip02), false, ValueUtil.getString(R.string.string_BillPullEntity_tip04)));

			// Advancing only after the pair makes the dates run from the current month to four
			// months ahead.
			calendar.add(Calendar.MONTH, 1);
		}
		return items;
	}

}
