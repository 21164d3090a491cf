/*
 * Wraps the bonus-recharge reply. The constructor passes the raw text to JsonResponse, typed on
 * InPacketqueryBonusRechargeBody, and a setter lets callers replace the held body.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonusrecharge;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketqueryBonusRechargeEntity extends JsonResponse<InPacketqueryBonusRechargeBody> {

	private InPacketqueryBonusRechargeBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketqueryBonusRechargeEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketqueryBonusRechargeBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketqueryBonusRechargeBody responsebody) {
		this.responsebody = responsebody;
	}
}
