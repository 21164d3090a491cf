/*
 * Reply wrapper with an untyped body: the JSON text is forwarded to JsonResponse, and the Object
 * body has a getter but no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhauthcreditpay;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of authCreditPay.
 */
public class InPacketauthCreditPayEntity extends JsonResponse<Object> {

    private Object responsebody;
    private Responsesecurity responsesecurity;

    public InPacketauthCreditPayEntity(String jsonStr) {
        super(jsonStr);
    }

    public Object getResponsebody() {
        return responsebody;
    }
}
