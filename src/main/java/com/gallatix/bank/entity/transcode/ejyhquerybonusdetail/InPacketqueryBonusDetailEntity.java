/*
 * Wraps the bonus-detail reply. The constructor passes the raw text to JsonResponse, typed on
 * InPacketqueryBonusDetailBody, and a setter lets callers replace the held body.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonusdetail;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketqueryBonusDetailEntity extends JsonResponse<InPacketqueryBonusDetailBody> {

	private InPacketqueryBonusDetailBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketqueryBonusDetailEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketqueryBonusDetailBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketqueryBonusDetailBody responsebody) {
		this.responsebody = responsebody;
	}
}
