/*
 * Reply wrapper that passes the raw JSON to JsonResponse typed with InPacketquickTransQueryBody.
 * The body is read through getResponsebody and has no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransquery;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to quickTransQuery.
 */
public class InPacketquickTransQueryEntity extends JsonResponse<InPacketquickTransQueryBody> {
	private InPacketquickTransQueryBody responsebody;

	public InPacketquickTransQueryEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketquickTransQueryBody getResponsebody() {
		return responsebody;
	}
}
