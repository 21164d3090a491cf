/*
 * Wraps the medalApply reply. The JSON text goes to JsonResponse, and the typed body is held in a
 * field with a getter and a setter.
 */
package com.gallatix.bank.entity.transcode.ejyhmedalapply;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketmedalApplyEntity extends JsonResponse<InPacketmedalApplyBody> {

	private InPacketmedalApplyBody responsebody;
	private Responsesecurity responsesecurity;

	/**
	 * Passes the reply string on unchanged.
	 */
	public InPacketmedalApplyEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketmedalApplyBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketmedalApplyBody responsebody) {
		this.responsebody = responsebody;
	}
}
