/*
 * Wraps the owner-info body. The raw JSON is handed to JsonResponse unchanged, and responsebody
 * has a getter but no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetownerinfo;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to getOwnerInfo.
 */
public class InPacketgetOwnerInfoEntity extends JsonResponse<InPacketgetOwnerInfoBody> {
	private InPacketgetOwnerInfoBody responsebody;

	public InPacketgetOwnerInfoEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketgetOwnerInfoBody getResponsebody() {
		return responsebody;
	}
}
