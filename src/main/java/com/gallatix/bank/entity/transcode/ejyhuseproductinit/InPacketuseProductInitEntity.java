/*
 * Holds the useProductInit reply with InPacketuseProductInitBody as the JsonResponse body type.
 * The JSON text goes to the superclass constructor, and the body field has both a getter and a
 * setter.
 */
package com.gallatix.bank.entity.transcode.ejyhuseproductinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketuseProductInitEntity extends JsonResponse<InPacketuseProductInitBody> {

	private InPacketuseProductInitBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketuseProductInitEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketuseProductInitBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketuseProductInitBody responsebody) {
		this.responsebody = responsebody;
	}
}
