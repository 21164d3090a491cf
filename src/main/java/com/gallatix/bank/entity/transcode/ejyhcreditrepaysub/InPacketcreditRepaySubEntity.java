/*
 * Binds JsonResponse to the creditRepaySub body. The constructor just forwards the JSON text, and
 * with no setter the class never fills responsebody itself.
 */
package com.gallatix.bank.entity.transcode.ejyhcreditrepaysub;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of creditRepaySub.
 */
public class InPacketcreditRepaySubEntity extends JsonResponse<InPacketcreditRepaySubBody> {

    private InPacketcreditRepaySubBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketcreditRepaySubEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketcreditRepaySubBody getResponsebody() {
        return responsebody;
    }
}
