/*
 * Untyped reply whose constructor only passes the raw JSON to JsonResponse; it declares no body
 * field.
 */
package com.gallatix.bank.entity.transcode.ejyhsetbankcarduse;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to setBankCardUse.
 */
public class InPacketsetBankCardUseEntity extends JsonResponse<Object> {

	public InPacketsetBankCardUseEntity(String jsonStr) {
		super(jsonStr);
	}
}
