/*
 * Response body holding the list of AdverListEntity items for the advertisement list call.
 */
package com.gallatix.bank.entity.transcode.ejyhadverlist;

import java.util.List;

public class InPacketadverListBody
{
	/**
	 * Package-private with no modifier, so same-package code can reach it without the accessors.
	 */
	List<AdverListEntity> adverList;

	public List<AdverListEntity> getAdverList()
	{
		return this.adverList;
	}

	public void setAdverList(List<AdverListEntity> adverList)
	{
		this.adverList = adverList;
	}
}
