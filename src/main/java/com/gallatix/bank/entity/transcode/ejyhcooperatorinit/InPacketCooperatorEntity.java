/*
 * Binds JsonResponse to the cooperator body type. The constructor forwards the JSON text, and the
 * class never assigns responsebody itself.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperatorinit;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to cooperatorInit.
 */
public class InPacketCooperatorEntity extends JsonResponse<InPacketCooperatorBody> {
	private InPacketCooperatorBody responsebody;

	public InPacketCooperatorEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketCooperatorBody getResponsebody() {
		return responsebody;
	}
}
