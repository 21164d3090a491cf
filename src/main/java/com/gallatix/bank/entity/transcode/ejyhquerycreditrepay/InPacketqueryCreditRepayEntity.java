/*
 * Wraps the queryCreditRepay reply. The constructor passes the raw text to JsonResponse, typed on
 * InPacketqueryCreditRepayBody, and there is no setter for the body.
 */
package com.gallatix.bank.entity.transcode.ejyhquerycreditrepay;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of queryCreditRepay.
 */
public class InPacketqueryCreditRepayEntity extends JsonResponse<InPacketqueryCreditRepayBody> {

    private InPacketqueryCreditRepayBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketqueryCreditRepayEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketqueryCreditRepayBody getResponsebody() {
        return responsebody;
    }
}
