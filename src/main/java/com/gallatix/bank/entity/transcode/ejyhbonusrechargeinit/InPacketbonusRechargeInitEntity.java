/*
 * Reply wrapper typed to InPacketbonusRechargeInitBody. Its constructor only passes the raw JSON
 * text to JsonResponse, and the body is stored in a private field reached by a getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhbonusrechargeinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketbonusRechargeInitEntity extends JsonResponse<InPacketbonusRechargeInitBody> {

	private InPacketbonusRechargeInitBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketbonusRechargeInitEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketbonusRechargeInitBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketbonusRechargeInitBody responsebody) {
		this.responsebody = responsebody;
	}
}
