/*
 * Holds one device model string for the appInit blacklist, exposed through getDiviceModel and
 * setDiviceModel with that spelling.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

public class blackList
{
	private String diviceModel;

	public String getDiviceModel()
	{
		return this.diviceModel;
	}

	public void setDiviceModel(String diviceModel)
	{
		this.diviceModel = diviceModel;
	}
}
