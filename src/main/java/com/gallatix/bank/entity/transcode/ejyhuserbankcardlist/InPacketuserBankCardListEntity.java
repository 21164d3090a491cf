/*
 * Binds the userBankCardList reply to InPacketuserBankCardListBody as the JsonResponse body type.
 * The constructor forwards the JSON text, and getResponsebody returns the body field, which has no
 * setter here.
 */
package com.gallatix.bank.entity.transcode.ejyhuserbankcardlist;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketuserBankCardListEntity extends JsonResponse<InPacketuserBankCardListBody> {

    private InPacketuserBankCardListBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketuserBankCardListEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketuserBankCardListBody getResponsebody() {
        return responsebody;
    }
}
