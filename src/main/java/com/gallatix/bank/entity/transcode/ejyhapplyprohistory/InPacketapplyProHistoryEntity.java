/*
 * Wraps a reply typed to InPacketapplyProHistoryBody. The constructor does nothing but pass the
 * raw JSON text to JsonResponse, and the body lives in a private field with plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhapplyprohistory;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketapplyProHistoryEntity extends JsonResponse<InPacketapplyProHistoryBody> {

	private InPacketapplyProHistoryBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketapplyProHistoryEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketapplyProHistoryBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketapplyProHistoryBody responsebody) {
		this.responsebody = responsebody;
	}
}
