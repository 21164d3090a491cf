/*
 * Wraps the queryBonus reply. The constructor passes the raw text to JsonResponse, typed on
 * InPacketqueryBonusBody, and a setter lets callers replace the held body.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonus;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketqueryBonusEntity extends JsonResponse<InPacketqueryBonusBody> {

	private InPacketqueryBonusBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketqueryBonusEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketqueryBonusBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketqueryBonusBody responsebody) {
		this.responsebody = responsebody;
	}
}
