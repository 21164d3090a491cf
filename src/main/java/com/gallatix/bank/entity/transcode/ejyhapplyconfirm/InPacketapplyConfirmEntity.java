/*
 * Reply wrapper with an untyped body: the raw JSON text goes straight to the JsonResponse
 * constructor, and the body is a plain Object that callers must cast or inspect themselves.
 */
package com.gallatix.bank.entity.transcode.ejyhapplyconfirm;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketapplyConfirmEntity extends JsonResponse<Object> {

	private Object responsebody;
	private Responsesecurity responsesecurity;

	public InPacketapplyConfirmEntity(String jsonStr) {
		super(jsonStr);
	}

	public Object getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(Object responsebody) {
		this.responsebody = responsebody;
	}
}
