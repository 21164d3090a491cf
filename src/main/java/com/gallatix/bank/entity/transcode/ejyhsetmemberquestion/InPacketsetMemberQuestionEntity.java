/*
 * Reply wrapper for setMemberQuestion. The raw JSON is handed to JsonResponse typed with
 * InPacketsetMemberQuestionBody, and the body is kept in this class's own responsebody field with
 * a getter and a setter.
 */
package com.gallatix.bank.entity.transcode.ejyhsetmemberquestion;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketsetMemberQuestionEntity extends JsonResponse<InPacketsetMemberQuestionBody> {

	private InPacketsetMemberQuestionBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketsetMemberQuestionEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketsetMemberQuestionBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketsetMemberQuestionBody responsebody) {
		this.responsebody = responsebody;
	}
}
