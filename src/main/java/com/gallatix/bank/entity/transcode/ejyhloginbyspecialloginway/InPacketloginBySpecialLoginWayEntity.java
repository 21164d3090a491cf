/*
 * Wraps the reply to the special-way login. The raw JSON text goes to the JsonResponse
 * constructor, and the typed body sits in a field reached through getResponsebody and
 * setResponsebody.
 */
package com.gallatix.bank.entity.transcode.ejyhloginbyspecialloginway;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketloginBySpecialLoginWayEntity extends JsonResponse<InPacketloginBySpecialLoginWayBody> {

	private InPacketloginBySpecialLoginWayBody responsebody;
	private Responsesecurity responsesecurity;

	/**
	 * Hands the whole reply string on unchanged; this class does no parsing of its own.
	 */
	public InPacketloginBySpecialLoginWayEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketloginBySpecialLoginWayBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketloginBySpecialLoginWayBody responsebody) {
		this.responsebody = responsebody;
	}
}
