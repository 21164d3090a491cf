/*
 * Reply to addBankCard; the body is untyped, so getResponsebody returns a plain Object that
 * callers must cast or inspect.
 */
package com.gallatix.bank.entity.transcode.ejyhaddbankcard;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of addBankCard.
 */
public class InPacketaddBankCardEntity extends JsonResponse<Object> {

    private Object responsebody;
    private Responsesecurity responsesecurity;

    public InPacketaddBankCardEntity(String jsonStr) {
        super(jsonStr);
    }

    public Object getResponsebody() {
        return responsebody;
    }
}
