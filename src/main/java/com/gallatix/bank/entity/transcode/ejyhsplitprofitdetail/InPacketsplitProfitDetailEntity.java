/*
 * Binds the splitProfitDetail reply to InPacketsplitProfitDetailBody as the JsonResponse body
 * type. The constructor forwards the JSON text, and getResponsebody returns the held body field.
 */
package com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to splitProfitDetail.
 */
public class InPacketsplitProfitDetailEntity extends JsonResponse<InPacketsplitProfitDetailBody> {
	private InPacketsplitProfitDetailBody responsebody;

	public InPacketsplitProfitDetailEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketsplitProfitDetailBody getResponsebody() {
		return responsebody;
	}
}
