/*
 * Binds JsonResponse to the branch list body. Unlike most replies here it keeps no
 * Responsesecurity field, and the constructor only forwards the JSON text.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to getBankBranchList.
 */
public class InPacketgetBankBranchListEntity extends JsonResponse<InPacketgetBankBranchListBody> {
	private InPacketgetBankBranchListBody responsebody;

	public InPacketgetBankBranchListEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketgetBankBranchListBody getResponsebody() {
		return responsebody;
	}
}
