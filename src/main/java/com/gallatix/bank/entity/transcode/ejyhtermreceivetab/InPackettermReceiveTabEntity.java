/*
 * Holds the termReceiveTab reply with InPackettermReceiveTabBody as the JsonResponse body type.
 * The JSON text goes to the superclass constructor, and setResponsebody can also replace the body
 * field afterwards.
 */
package com.gallatix.bank.entity.transcode.ejyhtermreceivetab;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPackettermReceiveTabEntity extends JsonResponse<InPackettermReceiveTabBody> {

	private InPackettermReceiveTabBody responsebody;
	private Responsesecurity responsesecurity;

	public InPackettermReceiveTabEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPackettermReceiveTabBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPackettermReceiveTabBody responsebody) {
		this.responsebody = responsebody;
	}
}
