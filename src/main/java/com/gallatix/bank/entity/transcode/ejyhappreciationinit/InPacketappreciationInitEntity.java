/*
 * Reply wrapper with a read-only body: the JSON text goes to JsonResponse, and because there is no
 * setter, the private responsebody field can change only inside this class.
 */
package com.gallatix.bank.entity.transcode.ejyhappreciationinit;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to appreciationInit.
 */
public class InPacketappreciationInitEntity extends JsonResponse<InPacketappreciationInitBody> {
	private InPacketappreciationInitBody responsebody;

	public InPacketappreciationInitEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketappreciationInitBody getResponsebody() {
		return responsebody;
	}
}
