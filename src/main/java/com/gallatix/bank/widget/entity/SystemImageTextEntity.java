/*
 * Pairs an icon resource with a title for one share option. getDemoDatas returns a new list of six
 * fixed entries on each call, in the order they are added, with each title read from string
 * resources through ValueUtil at call time.
 */
package com.gallatix.bank.widget.entity;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Function :分享实体类
 * 
 */
public class SystemImageTextEntity {
	private int iconId;
	private String title;

	public SystemImageTextEntity() {
		super();
	}

	/**
	 * iconId holds a drawable resource id, as getDemoDatas passes R.drawable values.
	 */
	public SystemImageTextEntity(int iconId, String title) {
		super();
		this.iconId = iconId;
		this.title = title;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public static List<SystemImageTextEntity> getDemoDatas() {
		List<SystemImageTextEntity> imageTexts = new ArrayList<SystemImageTextEntity>();
		// List order is display order; each checked-state drawable is matched with the string
		// resource of the same position, tip01 to tip06.
		imageTexts.add(new SystemImageTextEntity(R.drawable.skyblue_logo_wechat_checked, ValueUtil.getString(R.string.string_SystemImageTextEntity_tip01)));
		imageTexts.add(new SystemImageTextEntity(R.drawable.skyblue_logo_qq_checked, ValueUtil.getString(R.string.string_SystemImageTextEntity_tip02)));
		imageTexts.add(new SystemImageTextEntity(R.drawable.skyblue_logo_wechatmoments_checked, ValueUtil.getString(R.string.string_SystemImageTextEntity_tip03)));
		imageTexts.add(new SystemImageTextEntity(R.drawable.skyblue_logo_qzone_checked, ValueUtil.getString(R.string.string_SystemImageTextEntity_tip04)));
		imageTexts.add(new SystemImageTextEntity(R.drawable.skyblue_logo_sinaweibo_checked, ValueUtil.getString(R.string.string_SystemImageTextEntity_tip05)));
		imageTexts.add(new SystemImageTextEntity(R.drawable.skyblue_logo_tencentweibo_checked, ValueUtil.getString(R.string.string_SystemImageTextEntity_tip06)));
		return imageTexts;
	}

}
