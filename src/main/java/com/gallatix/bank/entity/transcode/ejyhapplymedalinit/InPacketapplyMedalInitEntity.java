/*
 * Reply wrapper for an InPacketapplyMedalInitBody. Construction just forwards the JSON text to
 * JsonResponse, and the typed body sits in this class's own field, reached by its getter and
 * setter.
 */
package com.gallatix.bank.entity.transcode.ejyhapplymedalinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketapplyMedalInitEntity extends JsonResponse<InPacketapplyMedalInitBody> {

	private InPacketapplyMedalInitBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketapplyMedalInitEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketapplyMedalInitBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketapplyMedalInitBody responsebody) {
		this.responsebody = responsebody;
	}
}
