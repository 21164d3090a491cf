/*
 * Typed as JsonResponse<Object> with no fields of its own, so this reply carries no typed body.
 */
package com.gallatix.bank.entity.transcode.ejyhdelbankcard;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to delBankCard.
 */
public class InPacketdelBankCardEntity extends JsonResponse<Object> {

	public InPacketdelBankCardEntity(String jsonStr) {
		super(jsonStr);
	}
}
