/*
 * Passes the raw medalInit reply string to JsonResponse and exposes the typed body through a
 * getter. The class has no setter and no responsesecurity field.
 */
package com.gallatix.bank.entity.transcode.ejyhmedalinit;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to medalInit.
 */
public class InPacketmedalInitEntity extends JsonResponse<InPacketmedalInitBody> {
	private InPacketmedalInitBody responsebody;

	public InPacketmedalInitEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketmedalInitBody getResponsebody() {
		return responsebody;
	}
}
