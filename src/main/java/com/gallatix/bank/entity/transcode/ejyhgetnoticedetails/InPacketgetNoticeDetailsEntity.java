/*
 * Reply wrapper whose body carries a notice's id, title, time and content. The raw JSON goes to
 * JsonResponse unchanged, and responsebody here can be both read and replaced.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnoticedetails;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketgetNoticeDetailsEntity extends JsonResponse<InPacketgetNoticeDetailsOrdersBody> {

	private InPacketgetNoticeDetailsOrdersBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketgetNoticeDetailsEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketgetNoticeDetailsOrdersBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketgetNoticeDetailsOrdersBody responsebody) {
		this.responsebody = responsebody;
	}
}
