/*
 * Request body for the apkUpgrade call, sending a version, a system type and an MD5 value
 * alongside the inherited Requestbody fields.
 */
package com.gallatix.bank.entity.transcode.ejyhapkupgrade;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketapkUpgradeEntity extends Requestbody
{
	private final String functionName = "apkUpgrade";
	private String version;
	private String sysType;
	private String md5Value;

	/**
	 * Returns the literal directly; the functionName field holds the same text and is not read
	 * here.
	 */
	public String getFunctionName()
	{
		return "apkUpgrade";
	}

	public String getVersion()
	{
		return this.version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getSysType()
	{
		return this.sysType;
	}

	public void setSysType(String sysType)
	{
		this.sysType = sysType;
	}

	public String getMd5Value()
	{
		return this.md5Value;
	}

	public void setMd5Value(String md5Value)
	{
		this.md5Value = md5Value;
	}
}
