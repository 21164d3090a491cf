/*
 * Holds a reply of type InPacketapplyQueryBody. The constructor only hands the JSON text to
 * JsonResponse, and the body is read and written through this class's own accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhapplyquery;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketapplyQueryEntity extends JsonResponse<InPacketapplyQueryBody> {

	private InPacketapplyQueryBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketapplyQueryEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketapplyQueryBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketapplyQueryBody responsebody) {
		this.responsebody = responsebody;
	}
}
