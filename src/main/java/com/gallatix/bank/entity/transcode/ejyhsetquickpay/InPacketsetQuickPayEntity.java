/*
 * Reply wrapper for setQuickPay. The raw JSON goes to JsonResponse typed with
 * InPacketsetQuickPayBody, and the result is reached through this class's own responsebody field
 * and its accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhsetquickpay;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketsetQuickPayEntity extends JsonResponse<InPacketsetQuickPayBody> {

	private InPacketsetQuickPayBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketsetQuickPayEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketsetQuickPayBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketsetQuickPayBody responsebody) {
		this.responsebody = responsebody;
	}
}
