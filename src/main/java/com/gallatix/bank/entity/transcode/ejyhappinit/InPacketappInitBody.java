/*
 * Response body of appInit, bundling function areas, a config version number, advertisements, help
 * content, an agreement, device blacklists and personal display settings. Each part is a separate
 * object or list that callers read through getters. Several field names match their lowercase type
 * names.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.util.List;

public class InPacketappInitBody
{
	/**
	 * Element type is the class appFunctionArea from this package.
	 */
	private List<appFunctionArea> functionArea;
	/**
	 * Primitive int, so an unset version reads as 0 rather than null.
	 */
	private int functionConfigVersion;
	/**
	 * The element type adverList is this package's class, distinct from AdverListEntity used by
	 * the advertisement-list response.
	 */
	private List<adverList> adverList;
	private AppHelp appHelp;
	/**
	 * Field and type share the name agreement; in a type position it resolves to the class, and in
	 * an expression it resolves to the field.
	 */
	private agreement agreement;
	private List<blackList> blackList;
	private slotCardBlackList slotCardBlackList;
	/**
	 * Typed appConfig, while its accessors take their names from the field, personalConfig.
	 */
	private appConfig personalConfig;

	public int getFunctionConfigVersion()
	{
		return this.functionConfigVersion;
	}

	public void setFunctionConfigVersion(int functionConfigVersion)
	{
		this.functionConfigVersion = functionConfigVersion;
	}

	public List<adverList> getAdverList()
	{
		return this.adverList;
	}

	public void setAdverList(List<adverList> adverList)
	{
		this.adverList = adverList;
	}

	public AppHelp getAppHelp()
	{
		return this.appHelp;
	}

	public void setAppHelp(AppHelp appHelp)
	{
		this.appHelp = appHelp;
	}

	public agreement getAgreement()
	{
		return this.agreement;
	}

	public void setAgreement(agreement agreement)
	{
		this.agreement = agreement;
	}

	public List<blackList> getBlackList()
	{
		return this.blackList;
	}

	public void setBlackList(List<blackList> blackList)
	{
		this.blackList = blackList;
	}

	public slotCardBlackList getSlotCardBlackList()
	{
		return this.slotCardBlackList;
	}

	public void setSlotCardBlackList(slotCardBlackList slotCardBlackList)
	{
		this.slotCardBlackList = slotCardBlackList;
	}

	public List<appFunctionArea> getFunctionArea()
	{
		return this.functionArea;
	}

	public void setFunctionArea(List<appFunctionArea> functionArea)
	{
		this.functionArea = functionArea;
	}

	public appConfig getPersonalConfig()
	{
		return this.personalConfig;
	}

	public void setPersonalConfig(appConfig personalConfig)
	{
		this.personalConfig = personalConfig;
	}
}
