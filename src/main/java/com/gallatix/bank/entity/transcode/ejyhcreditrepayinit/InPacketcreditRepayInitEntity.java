/*
 * Binds JsonResponse to the creditRepayInit body. The constructor only forwards the JSON text, and
 * getResponsebody returns the field unchanged, because the class has no setter and never assigns
 * it.
 */
package com.gallatix.bank.entity.transcode.ejyhcreditrepayinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of creditRepayInit.
 */
public class InPacketcreditRepayInitEntity extends JsonResponse<InPacketcreditRepayInitBody> {

    private InPacketcreditRepayInitBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketcreditRepayInitEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketcreditRepayInitBody getResponsebody() {
        return responsebody;
    }
}
