/*
 * Serializable description of one app function entry: identifiers, display text, icon and webview
 * URLs, version, open mode and several flags. Three flags are ints rather than booleans; only
 * isDefault is a boolean, and it starts true.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.io.Serializable;

public class FunctionList implements Serializable
{
	/**
	 * Fixed so that serialized instances stay readable across rebuilds as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = -1125861655235888133L;
	private int defaultIndex;
	private String fid;
	private String name;
	private String displayName;
	private String iconUrl;
	/**
	 * Held as an int, so any integer value is accepted; it defaults to 0 when never set.
	 */
	private int isEnabled;
	private String tips;
	private int isDeviceCheck;
	private boolean isDefault;
	private String openMode;
	private String webviewUrl;
	private String versionNum;

	/**
	 * Sets isDefault true, so a new entry counts as default until setDefault(false) is called; the
	 * int flags start at 0.
	 */
	public FunctionList()
	{
		this.isDefault = true;
	}

	public int getIsDeviceCheck()
	{
		return this.isDeviceCheck;
	}

	public void setIsDeviceCheck(int isDeviceCheck)
	{
		this.isDeviceCheck = isDeviceCheck;
	}

	/**
	 * Under JavaBeans naming, isDefault and setDefault expose the boolean as a property called
	 * default, not isDefault.
	 */
	public boolean isDefault()
	{
		return this.isDefault;
	}

	public void setDefault(boolean isDefault)
	{
		this.isDefault = isDefault;
	}

	public String getIconUrl()
	{
		return this.iconUrl;
	}

	public void setIconUrl(String iconUrl)
	{
		this.iconUrl = iconUrl;
	}

	public int getIsEnabled()
	{
		return this.isEnabled;
	}

	public void setIsEnabled(int isEnabled)
	{
		this.isEnabled = isEnabled;
	}

	public String getOpenMode()
	{
		return this.openMode;
	}

	public void setOpenMode(String openMode)
	{
		this.openMode = openMode;
	}

	public String getWebviewUrl()
	{
		return this.webviewUrl;
	}

	public void setWebviewUrl(String webviewUrl)
	{
		this.webviewUrl = webviewUrl;
	}

	public String getVersionNum()
	{
		return this.versionNum;
	}

	public void setVersionNum(String versionNum)
	{
		this.versionNum = versionNum;
	}

	public int getDefaultIndex()
	{
		return this.defaultIndex;
	}

	public void setDefaultIndex(int defaultIndex)
	{
		this.defaultIndex = defaultIndex;
	}

	public String getFid()
	{
		return this.fid;
	}

	public void setFid(String fid)
	{
		this.fid = fid;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDisplayName()
	{
		return this.displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public String getTips()
	{
		return this.tips;
	}

	public void setTips(String tips)
	{
		this.tips = tips;
	}
}
