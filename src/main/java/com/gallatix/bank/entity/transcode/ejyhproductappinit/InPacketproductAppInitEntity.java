/*
 * Wraps the JSON reply to the product app-init request. The constructor passes the raw text to
 * JsonResponse, typed on InPacketproductAppInitBody, and a setter lets callers replace the held
 * body.
 */
package com.gallatix.bank.entity.transcode.ejyhproductappinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketproductAppInitEntity extends JsonResponse<InPacketproductAppInitBody> {

	private InPacketproductAppInitBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketproductAppInitEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketproductAppInitBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketproductAppInitBody responsebody) {
		this.responsebody = responsebody;
	}
}
