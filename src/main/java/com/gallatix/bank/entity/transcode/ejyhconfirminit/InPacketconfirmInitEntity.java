/*
 * Wraps the reply to confirmInit. The constructor passes the JSON text on to JsonResponse, and the
 * typed body is read or swapped through getResponsebody and setResponsebody.
 */
package com.gallatix.bank.entity.transcode.ejyhconfirminit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketconfirmInitEntity extends JsonResponse<InPacketconfirmInitBody> {

	private InPacketconfirmInitBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketconfirmInitEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketconfirmInitBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketconfirmInitBody responsebody) {
		this.responsebody = responsebody;
	}
}
