/*
 * Mutable holder for one quick start row's display settings. QuickStartActivity fills it through
 * setters, and QuickStartItem's constructor copies it once. Unset fields keep Java defaults: null
 * strings, 0 resource ids and false flags. A backgroundRes of 0 later means the white default
 * background.
 */
package com.gallatix.bank.module.quickstart;

public class QuickStartItemData {
	private String title;
	private String subtitle;
	private int iconRes;
	private String imageUrl;
	private boolean rightButtonVisible;
	private String summary;
	private int backgroundRes;
	private boolean arrowVisible;

	public int getBackgroundRes() {
		return backgroundRes;
	}

	public void setBackgroundRes(int backgroundRes) {
		this.backgroundRes = backgroundRes;
	}

	public boolean isArrowVisible() {
		return arrowVisible;
	}

	public void setArrowVisible(boolean _arrowVisible) {
		this.arrowVisible = _arrowVisible;
	}

	public boolean isRightButtonVisible() {
		return rightButtonVisible;
	}

	public void setRightButtonVisible(boolean rightButtonVisible) {
		this.rightButtonVisible = rightButtonVisible;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * This class has no setter for subtitle, so this returns null.
	 */
	public String getSubtitle() {
		return subtitle;
	}



	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

}
