/*
 * Reply wrapper typed to InPacketapplyProSubBody. The JSON text is forwarded to the JsonResponse
 * constructor unchanged, and the body is held in a private field with a getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhapplyprosub;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketapplyProSubEntity extends JsonResponse<InPacketapplyProSubBody> {

	private InPacketapplyProSubBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketapplyProSubEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketapplyProSubBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketapplyProSubBody responsebody) {
		this.responsebody = responsebody;
	}
}
