/*
 * Reply wrapper for quickPayManInit. The constructor passes the raw JSON to JsonResponse typed
 * with InPacketquickPayManInitBody. The body is held in this class's own responsebody field, with
 * a getter and a setter.
 */
package com.gallatix.bank.entity.transcode.ejyhquickpaymaninit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketquickPayManInitEntity extends JsonResponse<InPacketquickPayManInitBody> {

	private InPacketquickPayManInitBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketquickPayManInitEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketquickPayManInitBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketquickPayManInitBody responsebody) {
		this.responsebody = responsebody;
	}
}
