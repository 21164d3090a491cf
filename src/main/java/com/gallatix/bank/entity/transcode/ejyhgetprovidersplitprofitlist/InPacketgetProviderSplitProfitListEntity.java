/*
 * Wraps the split-profit list body. The raw JSON string is forwarded unchanged to JsonResponse,
 * and the responsebody field declared here is readable but has no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to getProviderSplitProfitList.
 */
public class InPacketgetProviderSplitProfitListEntity extends JsonResponse<InPacketgetProviderSplitProfitListBody> {
	private InPacketgetProviderSplitProfitListBody responsebody;

	public InPacketgetProviderSplitProfitListEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketgetProviderSplitProfitListBody getResponsebody() {
		return responsebody;
	}
}
