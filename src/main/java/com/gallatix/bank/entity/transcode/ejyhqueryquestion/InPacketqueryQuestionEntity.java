/*
 * Wraps the queryQuestion reply. The constructor passes the raw text to JsonResponse, typed on
 * InPacketqueryQuestionBody, and a setter lets callers replace the held body.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryquestion;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketqueryQuestionEntity extends JsonResponse<InPacketqueryQuestionBody> {

	private InPacketqueryQuestionBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketqueryQuestionEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketqueryQuestionBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketqueryQuestionBody responsebody) {
		this.responsebody = responsebody;
	}
}
