/*
 * Binds the superAuthResult reply to InPacketsuperAuthResultBody as the JsonResponse body type.
 * The constructor only forwards the JSON text to the superclass.
 */
package com.gallatix.bank.entity.transcode.ejyhsuperauthresult;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to superAuthResult.
 */
public class InPacketsuperAuthResultEntity extends JsonResponse<InPacketsuperAuthResultBody> {
	private InPacketsuperAuthResultBody responsebody;

	public InPacketsuperAuthResultEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketsuperAuthResultBody getResponsebody() {
		return responsebody;
	}
}
