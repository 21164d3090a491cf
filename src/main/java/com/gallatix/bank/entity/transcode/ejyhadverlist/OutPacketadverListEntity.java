/*
 * Request body for the adverList call that adds nothing beyond Requestbody except its function
 * name.
 */
package com.gallatix.bank.entity.transcode.ejyhadverlist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketadverListEntity extends Requestbody
{
	private final String functionName = "adverList";

	public String getFunctionName()
	{
		return "adverList";
	}
}
