/*
 * Reply wrapper typed to InPacketappreciationSubBody. It forwards the raw JSON text to the
 * JsonResponse constructor and keeps the body in its own private field with a getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhappreciationsub;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketappreciationSubEntity extends JsonResponse<InPacketappreciationSubBody> {

	private InPacketappreciationSubBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketappreciationSubEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketappreciationSubBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketappreciationSubBody responsebody) {
		this.responsebody = responsebody;
	}
}
