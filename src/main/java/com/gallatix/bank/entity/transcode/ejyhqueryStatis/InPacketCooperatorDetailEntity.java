/*
 * Wraps the JSON reply. The constructor passes the raw text to JsonResponse, typed on
 * InPacketCooperatorDetailBody, and no setter exists for the body.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryStatis;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to queryStatis.
 */
public class InPacketCooperatorDetailEntity extends JsonResponse<InPacketCooperatorDetailBody> {
	private InPacketCooperatorDetailBody responsebody;

	public InPacketCooperatorDetailEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketCooperatorDetailBody getResponsebody() {
		return responsebody;
	}
}
