/*
 * Reply wrapper for setEmailAndPro. The raw JSON goes to JsonResponse typed with
 * InPacketsetEmailAndProBody, and the result is read from this class's own responsebody field
 * through its accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhsetemailandpro;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketsetEmailAndProEntity extends JsonResponse<InPacketsetEmailAndProBody> {

	private InPacketsetEmailAndProBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketsetEmailAndProEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketsetEmailAndProBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketsetEmailAndProBody responsebody) {
		this.responsebody = responsebody;
	}
}
