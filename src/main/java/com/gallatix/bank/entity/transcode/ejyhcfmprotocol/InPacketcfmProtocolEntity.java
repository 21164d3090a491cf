/*
 * Wraps the reply to cfmProtocol. The constructor hands the JSON text to JsonResponse, and the
 * typed body is read and replaced through the getter and setter pair.
 */
package com.gallatix.bank.entity.transcode.ejyhcfmprotocol;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketcfmProtocolEntity extends JsonResponse<InPacketcfmProtocolBody> {

	private InPacketcfmProtocolBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketcfmProtocolEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketcfmProtocolBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketcfmProtocolBody responsebody) {
		this.responsebody = responsebody;
	}
}
