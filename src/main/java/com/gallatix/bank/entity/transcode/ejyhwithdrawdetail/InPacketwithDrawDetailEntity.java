/*
 * Binds the withDrawDetail reply to InPacketwithDrawDetailBody as the JsonResponse body type. The
 * constructor forwards the JSON text, and getResponsebody returns the body field.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawdetail;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to withDrawDetail.
 */
public class InPacketwithDrawDetailEntity extends JsonResponse<InPacketwithDrawDetailBody> {
	private InPacketwithDrawDetailBody responsebody;

	public InPacketwithDrawDetailEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketwithDrawDetailBody getResponsebody() {
		return responsebody;
	}
}
