/*
 * Binds the withDrawInit reply to InPacketwithDrawInitBody as the JsonResponse body type. The
 * constructor only forwards the JSON text to the superclass.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawinit;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to withDrawInit.
 */
public class InPacketwithDrawInitEntity extends JsonResponse<InPacketwithDrawInitBody> {
	private InPacketwithDrawInitBody responsebody;

	public InPacketwithDrawInitEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketwithDrawInitBody getResponsebody() {
		return responsebody;
	}
}
