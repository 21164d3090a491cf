/*
 * Wraps the appreciation query reply. The constructor passes the raw text to JsonResponse, typed
 * on InPacketappreciationListBody, and a setter lets callers replace the held body.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryappreciation;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketqueryAppreciationEntity extends JsonResponse<InPacketappreciationListBody> {

	private InPacketappreciationListBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketqueryAppreciationEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketappreciationListBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketappreciationListBody responsebody) {
		this.responsebody = responsebody;
	}
}
