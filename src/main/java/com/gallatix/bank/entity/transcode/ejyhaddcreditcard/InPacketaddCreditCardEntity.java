/*
 * Reply to addCreditCard typed with InPacketaddCreditCardBody, which getResponsebody returns from
 * this class's own field.
 */
package com.gallatix.bank.entity.transcode.ejyhaddcreditcard;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of addCreditCard.
 */
public class InPacketaddCreditCardEntity extends JsonResponse<InPacketaddCreditCardBody> {

    private InPacketaddCreditCardBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketaddCreditCardEntity(String jsonStr) {
        // Only forwards the raw reply string to JsonResponse.
        super(jsonStr);
    }

    public InPacketaddCreditCardBody getResponsebody() {
        return responsebody;
    }
}
