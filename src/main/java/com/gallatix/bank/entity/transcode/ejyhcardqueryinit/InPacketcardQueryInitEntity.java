/*
 * Reply wrapper typed to InPacketcardQueryInitBody. It passes the raw JSON text to JsonResponse
 * unchanged and keeps the body in a private field with a getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhcardqueryinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketcardQueryInitEntity extends JsonResponse<InPacketcardQueryInitBody> {

	private InPacketcardQueryInitBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketcardQueryInitEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketcardQueryInitBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketcardQueryInitBody responsebody) {
		this.responsebody = responsebody;
	}
}
