/*
 * Binds the walletAccount reply to InPacketwalletAccountBody as the JsonResponse body type.
 * Construction only forwards the JSON text to the superclass.
 */
package com.gallatix.bank.entity.transcode.ejyhwalletaccount;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to walletAccount.
 */
public class InPacketwalletAccountEntity extends JsonResponse<InPacketwalletAccountBody> {
	private InPacketwalletAccountBody responsebody;

	public InPacketwalletAccountEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketwalletAccountBody getResponsebody() {
		return responsebody;
	}
}
