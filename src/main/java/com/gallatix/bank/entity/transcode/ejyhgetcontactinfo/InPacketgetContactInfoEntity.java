/*
 * Reply wrapper whose body holds a contact list. The raw JSON string goes to the JsonResponse
 * superclass, and this class keeps its own responsebody with a getter and a setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetcontactinfo;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketgetContactInfoEntity extends JsonResponse<InPacketgetContactInfoBody> {

	private InPacketgetContactInfoBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketgetContactInfoEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketgetContactInfoBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketgetContactInfoBody responsebody) {
		this.responsebody = responsebody;
	}
}
