/*
 * Wraps the getAgreement reply. The constructor hands the JSON text to JsonResponse, and the typed
 * body is read through getResponsebody and swapped through setResponsebody, which keeps the
 * reference it is given.
 */
package com.gallatix.bank.entity.transcode.ejyhgetagreement;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketgetAgreementEntity extends JsonResponse<InPacketgetAgreementBody> {

	private InPacketgetAgreementBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketgetAgreementEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketgetAgreementBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketgetAgreementBody responsebody) {
		this.responsebody = responsebody;
	}
}
