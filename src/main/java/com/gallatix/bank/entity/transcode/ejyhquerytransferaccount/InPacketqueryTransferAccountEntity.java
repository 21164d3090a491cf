/*
 * Wraps a queryTransferAccount reply. The constructor hands the raw JSON string to JsonResponse,
 * typed with InPacketqueryTransferAccountBody. This class keeps its own responsebody field, which
 * is read and replaced through the accessors below.
 */
package com.gallatix.bank.entity.transcode.ejyhquerytransferaccount;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketqueryTransferAccountEntity extends JsonResponse<InPacketqueryTransferAccountBody> {

	private InPacketqueryTransferAccountBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketqueryTransferAccountEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketqueryTransferAccountBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketqueryTransferAccountBody responsebody) {
		this.responsebody = responsebody;
	}
}
