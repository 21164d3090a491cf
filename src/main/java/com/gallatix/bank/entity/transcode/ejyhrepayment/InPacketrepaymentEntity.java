/*
 * Reply wrapper for repayment. The raw JSON goes to JsonResponse typed with InPacketrepaymentBody,
 * and this class's own responsebody field is read and written through its accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhrepayment;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketrepaymentEntity extends JsonResponse<InPacketrepaymentBody> {

	private InPacketrepaymentBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketrepaymentEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketrepaymentBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketrepaymentBody responsebody) {
		this.responsebody = responsebody;
	}
}
