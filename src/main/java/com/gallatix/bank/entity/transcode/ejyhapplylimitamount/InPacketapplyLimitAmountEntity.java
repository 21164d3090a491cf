/*
 * Reply wrapper typed to InPacketapplyLimitAmountBody. The constructor forwards the raw JSON text
 * to JsonResponse unchanged, and the body is kept in this class's own field behind a getter and
 * setter.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamount;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketapplyLimitAmountEntity extends JsonResponse<InPacketapplyLimitAmountBody> {

	private InPacketapplyLimitAmountBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketapplyLimitAmountEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketapplyLimitAmountBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketapplyLimitAmountBody responsebody) {
		this.responsebody = responsebody;
	}
}
