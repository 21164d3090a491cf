/*
 * Wraps the JSON reply to the provider-init request. The constructor passes the raw text to
 * JsonResponse, typed on InPacketproviderInitBody, and a setter lets callers replace the held
 * body.
 */
package com.gallatix.bank.entity.transcode.ejyhproviderinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketproviderInitEntity extends JsonResponse<InPacketproviderInitBody> {

	private InPacketproviderInitBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketproviderInitEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketproviderInitBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketproviderInitBody responsebody) {
		this.responsebody = responsebody;
	}
}
