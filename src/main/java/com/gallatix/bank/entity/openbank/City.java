/*
 * Holds one city's identifier and name as two independent strings, with plain accessors and no
 * validation.
 */
package com.gallatix.bank.entity.openbank;

public class City
{
	private String CITYNAME;
	private String CITYID;

	public String getCITYNAME()
	{
		return this.CITYNAME;
	}

	public void setCITYNAME(String cityname)
	{
		this.CITYNAME = cityname;
	}

	public String getCITYID()
	{
		return this.CITYID;
	}

	public void setCITYID(String cityid)
	{
		this.CITYID = cityid;
	}
}
