/*
 * Reply wrapper typed to InPacketlimitAmountHistoryBody. The raw JSON goes to JsonResponse
 * unchanged, and the responsebody field declared here is read and replaced only through its getter
 * and setter, with no other logic.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamounthistory;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketlimitAmountHistoryEntity extends JsonResponse<InPacketlimitAmountHistoryBody> {

	private InPacketlimitAmountHistoryBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketlimitAmountHistoryEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketlimitAmountHistoryBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketlimitAmountHistoryBody responsebody) {
		this.responsebody = responsebody;
	}
}
