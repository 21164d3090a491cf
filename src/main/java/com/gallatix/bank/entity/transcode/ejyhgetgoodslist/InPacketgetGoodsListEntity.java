/*
 * Wraps the goods-list body. The constructor only forwards the raw JSON string to JsonResponse,
 * and responsebody has no setter here.
 */
package com.gallatix.bank.entity.transcode.ejyhgetgoodslist;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to getGoodsList.
 */
public class InPacketgetGoodsListEntity extends JsonResponse<InPacketgetGoodsListBody> {
	private InPacketgetGoodsListBody responsebody;

	public InPacketgetGoodsListEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketgetGoodsListBody getResponsebody() {
		return responsebody;
	}
}
