/*
 * Reply to addGoodsDetails with no typed body; the raw reply text goes to JsonResponse.
 */
package com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to addGoodsDetails.
 */
public class InPacketaddGoodsDetailsEntity extends JsonResponse<Object> {

	public InPacketaddGoodsDetailsEntity(String jsonStr) {
		super(jsonStr);
	}
}
