/*
 * Wraps the shop goods detail body. The constructor forwards the JSON string to JsonResponse, and
 * responsebody is only readable through its getter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to getShopGoodsDetails.
 */
public class InPacketgetShopGoodsDetailsEntity extends JsonResponse<InPacketgetShopGoodsDetailsBody> {
	private InPacketgetShopGoodsDetailsBody responsebody;

	public InPacketgetShopGoodsDetailsEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketgetShopGoodsDetailsBody getResponsebody() {
		return responsebody;
	}
}
