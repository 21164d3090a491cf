/*
 * Reply to addCertification typed with the empty body; the constructor only passes the raw reply
 * text to JsonResponse.
 */
package com.gallatix.bank.entity.transcode.ejyhaddcertification;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to addCertification.
 */
public class InPacketaddCertificationEntity extends JsonResponse<InPacketaddCertificationBody> {
	private InPacketaddCertificationBody responsebody;

	public InPacketaddCertificationEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketaddCertificationBody getResponsebody() {
		return responsebody;
	}
}
