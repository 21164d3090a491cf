/*
 * Wraps the findPwdByValidInit reply. The constructor passes the JSON text to JsonResponse, and
 * the typed body is read through getResponsebody and can be replaced through setResponsebody,
 * which stores the reference as given.
 */
package com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalidinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketfindPwdByValidInitEntity extends JsonResponse<InPacketfindPwdByValidInitBody> {

	private InPacketfindPwdByValidInitBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketfindPwdByValidInitEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketfindPwdByValidInitBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketfindPwdByValidInitBody responsebody) {
		this.responsebody = responsebody;
	}
}
