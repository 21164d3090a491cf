/*
 * Typed reply wrapper whose constructor passes the raw JSON to JsonResponse, with
 * InPacketqueryZeroFeeGatheringBody as the body type.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to queryZeroFeeGathering.
 */
public class InPacketqueryZeroFeeGatheringEntity extends JsonResponse<InPacketqueryZeroFeeGatheringBody> {
	private InPacketqueryZeroFeeGatheringBody responsebody;

	public InPacketqueryZeroFeeGatheringEntity(String jsonStr) {
		super(jsonStr);
	}

	/**
	 * Read-only here: the class offers no setter for this field.
	 */
	public InPacketqueryZeroFeeGatheringBody getResponsebody() {
		return responsebody;
	}
}
