/*
 * Reply wrapper whose body is InPacketapplyLimitAmountInitBody. It adds no parsing of its own: it
 * passes the raw JSON text to the JsonResponse constructor and exposes the body through a plain
 * getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketapplyLimitAmountInitEntity extends JsonResponse<InPacketapplyLimitAmountInitBody> {

	private InPacketapplyLimitAmountInitBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketapplyLimitAmountInitEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketapplyLimitAmountInitBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketapplyLimitAmountInitBody responsebody) {
		this.responsebody = responsebody;
	}
}
