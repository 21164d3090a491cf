/*
 * Reply wrapper typed to InPacketgetProductListBody. Its constructor forwards the raw JSON string
 * to JsonResponse, and the responsebody declared here has both a getter and a setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetproductlist;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketgetProductListEntity extends JsonResponse<InPacketgetProductListBody> {

	private InPacketgetProductListBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketgetProductListEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketgetProductListBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketgetProductListBody responsebody) {
		this.responsebody = responsebody;
	}
}
