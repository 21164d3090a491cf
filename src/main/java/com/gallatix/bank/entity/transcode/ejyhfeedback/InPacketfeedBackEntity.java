/*
 * Wraps the feedBack reply. The constructor gives the JSON text to JsonResponse, and the typed
 * body is exposed through a getter and a setter that store the reference as given.
 */
package com.gallatix.bank.entity.transcode.ejyhfeedback;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketfeedBackEntity extends JsonResponse<InPacketfeedBackBody> {

	private InPacketfeedBackBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketfeedBackEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketfeedBackBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketfeedBackBody responsebody) {
		this.responsebody = responsebody;
	}
}
