/*
 * Help content block of the appInit response: a list of helpList entries plus an update timestamp
 * string.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.util.List;

public class AppHelp
{
	/**
	 * The element type is the class helpList, whose name matches this field's name.
	 */
	private List<helpList> helpList;
	private String upTimestamp;

	public List<helpList> getHelpList()
	{
		return this.helpList;
	}

	public void setHelpList(List<helpList> helpList)
	{
		this.helpList = helpList;
	}

	public String getUpTimestamp()
	{
		return this.upTimestamp;
	}

	public void setUpTimestamp(String upTimestamp)
	{
		this.upTimestamp = upTimestamp;
	}
}
