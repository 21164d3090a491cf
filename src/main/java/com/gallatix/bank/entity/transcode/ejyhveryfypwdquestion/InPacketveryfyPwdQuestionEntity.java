/*
 * Holds the veryfyPwdQuestion reply with InPacketveryfyPwdQuestionBody as the JsonResponse body
 * type. The JSON text goes to the superclass constructor, and the body field can be read and
 * replaced through its accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketveryfyPwdQuestionEntity extends JsonResponse<InPacketveryfyPwdQuestionBody> {

	private InPacketveryfyPwdQuestionBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketveryfyPwdQuestionEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketveryfyPwdQuestionBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketveryfyPwdQuestionBody responsebody) {
		this.responsebody = responsebody;
	}
}
