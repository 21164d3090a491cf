/*
 * Holds the transferAccount reply with InPackettransferAccountBody as the JsonResponse body type.
 * The constructor forwards the JSON text, and getResponsebody and setResponsebody read and replace
 * the body field.
 */
package com.gallatix.bank.entity.transcode.ejyhtransferaccount;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPackettransferAccountEntity extends JsonResponse<InPackettransferAccountBody> {

	private InPackettransferAccountBody responsebody;
	private Responsesecurity responsesecurity;

	public InPackettransferAccountEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPackettransferAccountBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPackettransferAccountBody responsebody) {
		this.responsebody = responsebody;
	}
}
