/*
 * Wraps the getBonusInit reply. The constructor forwards the JSON text to JsonResponse, and the
 * typed body is read through getResponsebody and replaced through setResponsebody, which stores
 * the reference unchanged.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbonusinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketgetBonusInitEntity extends JsonResponse<InPacketgetBonusInitBody> {

	private InPacketgetBonusInitBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketgetBonusInitEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketgetBonusInitBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketgetBonusInitBody responsebody) {
		this.responsebody = responsebody;
	}
}
