/*
 * Reply wrapper that only reads its body: the constructor forwards the JSON text to JsonResponse,
 * and with no setter, responsebody changes only from within this class.
 */
package com.gallatix.bank.entity.transcode.ejyhauthcreditcard;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of authCreditCard.
 */
public class InPacketauthCreditCardEntity extends JsonResponse<InPacketauthCreditCardBody> {

    private InPacketauthCreditCardBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketauthCreditCardEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketauthCreditCardBody getResponsebody() {
        return responsebody;
    }
}
