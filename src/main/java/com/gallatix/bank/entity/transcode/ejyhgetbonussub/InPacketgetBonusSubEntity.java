/*
 * Holds the getBonusSub reply. The constructor passes the JSON text to JsonResponse, and the typed
 * body is exposed through a getter and a setter that keep whatever reference they are given.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbonussub;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketgetBonusSubEntity extends JsonResponse<InPacketgetBonusSubBody> {

	private InPacketgetBonusSubBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketgetBonusSubEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketgetBonusSubBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketgetBonusSubBody responsebody) {
		this.responsebody = responsebody;
	}
}
