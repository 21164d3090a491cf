/*
 * Reply wrapper for removeSpecialLoginWay. The constructor passes the raw JSON to JsonResponse
 * typed with InPacketremoveSpecialLoginWayBody. The body lives in this class's own responsebody
 * field, which is read and replaced through the getter and the setter.
 */
package com.gallatix.bank.entity.transcode.ejyhremovespecialloginway;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketremoveSpecialLoginWayEntity extends JsonResponse<InPacketremoveSpecialLoginWayBody> {

	private InPacketremoveSpecialLoginWayBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketremoveSpecialLoginWayEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketremoveSpecialLoginWayBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketremoveSpecialLoginWayBody responsebody) {
		this.responsebody = responsebody;
	}
}
