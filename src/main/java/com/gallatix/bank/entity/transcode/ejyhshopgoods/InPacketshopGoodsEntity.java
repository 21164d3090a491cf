/*
 * Binds the shopGoods reply to InPacketshopGoodsBody as the JsonResponse body type. The
 * constructor only forwards the JSON text.
 */
package com.gallatix.bank.entity.transcode.ejyhshopgoods;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to shopGoods.
 */
public class InPacketshopGoodsEntity extends JsonResponse<InPacketshopGoodsBody> {
	private InPacketshopGoodsBody responsebody;

	public InPacketshopGoodsEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketshopGoodsBody getResponsebody() {
		return responsebody;
	}
}
