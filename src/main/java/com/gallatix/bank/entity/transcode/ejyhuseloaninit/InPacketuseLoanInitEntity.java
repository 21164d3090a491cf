/*
 * Holds the useLoanInit reply with InPacketuseLoanInitBody as the JsonResponse body type. The
 * constructor forwards the JSON text, and the body field is read and replaced through its getter
 * and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhuseloaninit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketuseLoanInitEntity extends JsonResponse<InPacketuseLoanInitBody> {

	private InPacketuseLoanInitBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketuseLoanInitEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketuseLoanInitBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketuseLoanInitBody responsebody) {
		this.responsebody = responsebody;
	}
}
