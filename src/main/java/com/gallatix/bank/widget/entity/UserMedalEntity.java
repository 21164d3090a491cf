/*
 * Holds one medal: its name, an icon for the held state and one for the not-held state, whether it
 * is held, a daily limit and a description. getDemoDatas builds six sample medals, each with a
 * daily limit of 5000. Names and descriptions are read from string resources through ValueUtil.
 */
package com.gallatix.bank.widget.entity;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Function : 获勋实体类
 * 
 */
public class UserMedalEntity {

	/** 获勋名称 **/
	private String medalName;
	/** 获勋图标 **/
	private int medalIcon;
	/** 没有获勋图标 **/
	private int medalNoIcon;
	/** 是否获得 **/
	private boolean ifHave;
	/** 日限额 **/
	private int dayLimit;
	/** 勋章描述 **/
	private String state;

	public UserMedalEntity() {
		super();
	}

	/**
	 * Both icons are stored, and nothing here picks one by ifHave; that choice is left to the
	 * caller.
	 */
	public UserMedalEntity(String medalName, int medalIcon, int medalNoIcon, boolean ifHave, int dayLimit, String state) {
		super();
		this.medalName = medalName;
		this.medalIcon = medalIcon;
		this.medalNoIcon = medalNoIcon;
		this.ifHave = ifHave;
		this.dayLimit = dayLimit;
		this.state = state;
	}

	public int getMedalNoIcon() {
		return medalNoIcon;
	}

	public void setMedalNoIcon(int medalNoIcon) {
		this.medalNoIcon = medalNoIcon;
	}

	public String getMedalName() {
		return medalName;
	}

	public void setMedalName(String medalName) {
		this.medalName = medalName;
	}

	public int getMedalIcon() {
		return medalIcon;
	}

	public void setMedalIcon(int medalIcon) {
		this.medalIcon = medalIcon;
	}

	public boolean isIfHave() {
		return ifHave;
	}

	public void setIfHave(boolean ifHave) {
		this.ifHave = ifHave;
	}

	public int getDayLimit() {
		return dayLimit;
	}

	public void setDayLimit(int dayLimit) {
		this.dayLimit = dayLimit;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Each call returns a new list whose entries keep the order added, medals tip01 to tip06.
	 */
	public static List<UserMedalEntity> getDemoDatas() {
		List<UserMedalEntity> medalEntities = new ArrayList<UserMedalEntity>();

		// Each medal pairs drawable xzNN with xzNN_gray of the same number.
		medalEntities.add(new UserMedalEntity(ValueUtil.getString(R.string.string_UserMedalEntity_tip01), R.drawable.xz01, R.drawable.xz01_gray, true, 5000,
				ValueUtil.getString(R.string.string_UserMedalEntity_tip07)));
		// The second medal is the only one not held, and its description is an empty string
		// instead of the tip07 text the others share.
		medalEntities.add(new UserMedalEntity(ValueUtil.getString(R.string.string_UserMedalEntity_tip02), R.drawable.xz02, R.drawable.xz02_gray, false, 5000, ""));
		medalEntities.add(new UserMedalEntity(ValueUtil.getString(R.string.string_UserMedalEntity_tip03), R.drawable.xz03, R.drawable.xz03_gray, true, 5000,
				ValueUtil.getString(R.string.string_UserMedalEntity_tip07)));
		medalEntities.add(new UserMedalEntity(ValueUtil.getString(R.string.string_UserMedalEntity_tip04), R.drawable.xz04, R.drawable.xz04_gray, true, 5000,
				ValueUtil.getString(R.string.string_UserMedalEntity_tip07)));
		medalEntities.add(new UserMedalEntity(ValueUtil.getString(R.string.string_UserMedalEntity_tip05), R.drawable.xz05, R.drawable.xz05_gray, true, 5000,
				ValueUtil.getString(R.string.string_UserMedalEntity_tip07)));
		medalEntities.add(new UserMedalEntity(ValueUtil.getString(R.string.string_UserMedalEntity_tip06), R.drawable.xz06, R.drawable.xz06_gray, true, 5000,
				ValueUtil.getString(R.string.string_UserMedalEntity_tip07)));
		return medalEntities;
	}

}
