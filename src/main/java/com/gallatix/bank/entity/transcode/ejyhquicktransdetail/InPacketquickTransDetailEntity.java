/*
 * Reply wrapper that passes the raw JSON to JsonResponse typed with InPacketquickTransDetailBody,
 * with a getter but no setter for the body.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransdetail;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to quickTransDetail.
 */
public class InPacketquickTransDetailEntity extends JsonResponse<InPacketquickTransDetailBody> {
	private InPacketquickTransDetailBody responsebody;

	public InPacketquickTransDetailEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketquickTransDetailBody getResponsebody() {
		return responsebody;
	}
}
