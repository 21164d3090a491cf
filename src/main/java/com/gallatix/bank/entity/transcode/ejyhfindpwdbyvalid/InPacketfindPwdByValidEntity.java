/*
 * Holds the findPwdByValid reply, whose body is typed only as Object. The constructor forwards the
 * JSON text, and the setter replaces the body reference directly.
 */
package com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalid;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketfindPwdByValidEntity extends JsonResponse<Object> {

	private Object responsebody;
	private Responsesecurity responsesecurity;

	public InPacketfindPwdByValidEntity(String jsonStr) {
		super(jsonStr);
	}

	public Object getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(Object responsebody) {
		this.responsebody = responsebody;
	}
}
