/*
 * Wraps the queryActiveCodeDredge reply. The constructor passes the raw text to JsonResponse,
 * typed on InPacketqueryActiveCodeDredgeBody, and there is no setter for the body.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryactivecodedredge;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to queryActiveCodeDredge.
 */
public class InPacketqueryActiveCodeDredgeEntity extends JsonResponse<InPacketqueryActiveCodeDredgeBody> {
	private InPacketqueryActiveCodeDredgeBody responsebody;

	public InPacketqueryActiveCodeDredgeEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketqueryActiveCodeDredgeBody getResponsebody() {
		return responsebody;
	}
}
