/*
 * Reply wrapper whose body is untyped: the JSON text goes to the JsonResponse constructor, and the
 * body is a plain Object with a getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhbonusrechargesub;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketbonusRechargeSubEntity extends JsonResponse<Object> {

	private Object responsebody;
	private Responsesecurity responsesecurity;

	public InPacketbonusRechargeSubEntity(String jsonStr) {
		super(jsonStr);
	}

	public Object getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(Object responsebody) {
		this.responsebody = responsebody;
	}
}
