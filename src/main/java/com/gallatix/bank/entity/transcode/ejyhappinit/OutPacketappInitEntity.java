/*
 * Request body for the appInit call, sending pNo, an update timestamp, an MD5 value and a protocol
 * ID along with the inherited Requestbody fields.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketappInitEntity extends Requestbody
{
	private final String functionName = "appInit";
	private String pNo;
	private String upTimestamp;
	private String md5;
	private String protocolId;

	public String getFunctionName()
	{
		return "appInit";
	}

	/**
	 * Accessor names keep the field's casing, getpNo and setpNo, rather than capitalising the
	 * first letter.
	 */
	public String getpNo()
	{
		return this.pNo;
	}

	public void setpNo(String pNo)
	{
		this.pNo = pNo;
	}

	public String getUpTimestamp()
	{
		return this.upTimestamp;
	}

	public void setUpTimestamp(String upTimestamp)
	{
		this.upTimestamp = upTimestamp;
	}

	public String getMd5()
	{
		return this.md5;
	}

	public void setMd5(String md5)
	{
		this.md5 = md5;
	}

	public String getProtocolId()
	{
		return this.protocolId;
	}

	public void setProtocolId(String protocolId)
	{
		this.protocolId = protocolId;
	}
}
