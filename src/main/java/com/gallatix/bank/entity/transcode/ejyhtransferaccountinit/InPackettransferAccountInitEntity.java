/*
 * Holds the transferAccountInit reply with InPackettransferAccountInitBody as the JsonResponse
 * body type. The JSON text goes to the superclass constructor, and the body field has both a
 * getter and a setter.
 */
package com.gallatix.bank.entity.transcode.ejyhtransferaccountinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPackettransferAccountInitEntity extends JsonResponse<InPackettransferAccountInitBody> {

	private InPackettransferAccountInitBody responsebody;
	private Responsesecurity responsesecurity;

	public InPackettransferAccountInitEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPackettransferAccountInitBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPackettransferAccountInitBody responsebody) {
		this.responsebody = responsebody;
	}
}
