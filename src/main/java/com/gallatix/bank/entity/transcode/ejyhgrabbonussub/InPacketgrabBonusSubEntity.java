/*
 * Reply wrapper typed to InPacketgrabBonusSubBody. The raw JSON string is passed to JsonResponse
 * unchanged, and the responsebody declared here can be both read and replaced through its
 * accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhgrabbonussub;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketgrabBonusSubEntity extends JsonResponse<InPacketgrabBonusSubBody> {

	private InPacketgrabBonusSubBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketgrabBonusSubEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketgrabBonusSubBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketgrabBonusSubBody responsebody) {
		this.responsebody = responsebody;
	}
}
