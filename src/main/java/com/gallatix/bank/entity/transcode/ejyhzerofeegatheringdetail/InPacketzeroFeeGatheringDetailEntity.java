/*
 * Wraps the zeroFeeGatheringDetail reply: the constructor hands the raw JSON text to JsonResponse,
 * and getResponsebody returns the responsebody field typed as InPacketzeroFeeGatheringDetailBody.
 */
package com.gallatix.bank.entity.transcode.ejyhzerofeegatheringdetail;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to zeroFeeGatheringDetail.
 */
public class InPacketzeroFeeGatheringDetailEntity extends JsonResponse<InPacketzeroFeeGatheringDetailBody> {
	private InPacketzeroFeeGatheringDetailBody responsebody;

	public InPacketzeroFeeGatheringDetailEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketzeroFeeGatheringDetailBody getResponsebody() {
		return responsebody;
	}
}
