/*
 * Binds the uploadImage reply to InPacketuploadImageBody as the JsonResponse body type. The
 * constructor only forwards the JSON text.
 */
package com.gallatix.bank.entity.transcode.ejyhuploadimage;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to uploadImage.
 */
public class InPacketuploadImageEntity extends JsonResponse<InPacketuploadImageBody> {
	private InPacketuploadImageBody responsebody;

	public InPacketuploadImageEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketuploadImageBody getResponsebody() {
		return responsebody;
	}
}
