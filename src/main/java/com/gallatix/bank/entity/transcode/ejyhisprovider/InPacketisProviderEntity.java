/*
 * Reply wrapper typed to InPacketisProviderBody. The constructor forwards the raw JSON string to
 * JsonResponse, and responsebody in this class has both a getter and a setter.
 */
package com.gallatix.bank.entity.transcode.ejyhisprovider;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketisProviderEntity extends JsonResponse<InPacketisProviderBody> {

	private InPacketisProviderBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketisProviderEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketisProviderBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketisProviderBody responsebody) {
		this.responsebody = responsebody;
	}
}
