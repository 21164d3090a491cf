/*
 * Carries the reply to the verify-code login. The JSON string goes straight to JsonResponse, and
 * getResponsebody exposes the typed body field.
 */
package com.gallatix.bank.entity.transcode.ejyhloginbyverifycode;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketloginByVerifyCodeEntity extends JsonResponse<InPacketloginByVerifyCodeBody> {

    private InPacketloginByVerifyCodeBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketloginByVerifyCodeEntity(String jsonStr) {
        super(jsonStr);
    }

    /**
     * This field has a getter but no setter in this class.
     */
    public InPacketloginByVerifyCodeBody getResponsebody() {
        return responsebody;
    }
}
