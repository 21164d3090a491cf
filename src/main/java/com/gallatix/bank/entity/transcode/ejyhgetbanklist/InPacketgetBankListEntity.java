/*
 * Binds JsonResponse to the getBankList body. The constructor only forwards the JSON text, and
 * with no setter the class never fills responsebody itself.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbanklist;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of getBankList.
 */
public class InPacketgetBankListEntity extends JsonResponse<InPacketgetBankListBody> {

    private InPacketgetBankListBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketgetBankListEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketgetBankListBody getResponsebody() {
        return responsebody;
    }
}
