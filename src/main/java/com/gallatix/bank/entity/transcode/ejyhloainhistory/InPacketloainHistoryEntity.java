/*
 * Reply wrapper typed to InPacketloainHistoryBody. The raw JSON string is forwarded unchanged to
 * JsonResponse, and this class adds only a getter and a setter for its own responsebody.
 */
package com.gallatix.bank.entity.transcode.ejyhloainhistory;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketloainHistoryEntity extends JsonResponse<InPacketloainHistoryBody> {

	private InPacketloainHistoryBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketloainHistoryEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketloainHistoryBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketloainHistoryBody responsebody) {
		this.responsebody = responsebody;
	}
}
