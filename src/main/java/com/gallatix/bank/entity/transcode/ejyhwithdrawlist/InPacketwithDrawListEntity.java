/*
 * Binds the withDrawList reply to InPacketwithDrawListBody as the JsonResponse body type.
 * Construction only forwards the JSON text to the superclass.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawlist;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to withDrawList.
 */
public class InPacketwithDrawListEntity extends JsonResponse<InPacketwithDrawListBody> {
	private InPacketwithDrawListBody responsebody;

	public InPacketwithDrawListEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketwithDrawListBody getResponsebody() {
		return responsebody;
	}
}
