/*
 * Request body for the loadServerInfoMap call; it adds no fields beyond Requestbody's own and the
 * constant function name.
 */
package com.gallatix.bank.entity.transcode.ejyhloadserverinfomap;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketloadServerInfoMapEntity extends Requestbody {
	private final String functionName = "loadServerInfoMap";

	public String getFunctionName() {
		return functionName;
	}
}
