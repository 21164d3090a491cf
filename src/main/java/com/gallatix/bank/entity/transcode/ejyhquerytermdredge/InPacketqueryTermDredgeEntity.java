/*
 * Wraps the queryTermDredge reply. The constructor passes the raw text to JsonResponse, typed on
 * InPacketqueryTermDredgeBody, and there is no body setter.
 */
package com.gallatix.bank.entity.transcode.ejyhquerytermdredge;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to queryTermDredge.
 */
public class InPacketqueryTermDredgeEntity extends JsonResponse<InPacketqueryTermDredgeBody> {
	private InPacketqueryTermDredgeBody responsebody;

	public InPacketqueryTermDredgeEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketqueryTermDredgeBody getResponsebody() {
		return responsebody;
	}
}
