/*
 * Reply wrapper around a title-and-content body. The JSON string is passed up to JsonResponse
 * unchanged, and responsebody has both a getter and a setter here.
 */
package com.gallatix.bank.entity.transcode.ejyhgetdirection;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketgetDirectionEntity extends JsonResponse<InPacketgetDirectionBody> {

	private InPacketgetDirectionBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketgetDirectionEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketgetDirectionBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketgetDirectionBody responsebody) {
		this.responsebody = responsebody;
	}
}
