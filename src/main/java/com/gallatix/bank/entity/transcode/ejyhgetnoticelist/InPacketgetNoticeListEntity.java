/*
 * Wraps the notice-list body. The constructor just forwards the JSON string to JsonResponse, and
 * responsebody is only readable here.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnoticelist;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to getNoticeList.
 */
public class InPacketgetNoticeListEntity extends JsonResponse<InPacketgetNoticeListOrdersBody> {
	private InPacketgetNoticeListOrdersBody responsebody;

	public InPacketgetNoticeListEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketgetNoticeListOrdersBody getResponsebody() {
		return responsebody;
	}
}
