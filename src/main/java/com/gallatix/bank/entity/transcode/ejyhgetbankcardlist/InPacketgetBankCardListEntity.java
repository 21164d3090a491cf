/*
 * Pairs JsonResponse with the getBankCardList body type. The constructor only forwards the JSON
 * text, and getResponsebody returns the field, which this class never assigns.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankcardlist;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketgetBankCardListEntity extends JsonResponse<InPacketgetBankCardListBody> {

    private InPacketgetBankCardListBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketgetBankCardListEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketgetBankCardListBody getResponsebody() {
        return responsebody;
    }
}
