/*
 * Wraps the mposPayment reply. The JSON text goes to JsonResponse, and the typed body field is
 * exposed through a getter with no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhmpospayment;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketmposPaymentEntity extends JsonResponse<InPacketmposPaymentBody> {

    private InPacketmposPaymentBody responsebody;
    private Responsesecurity responsesecurity;

    /**
     * Passes the whole reply string on unchanged.
     */
    public InPacketmposPaymentEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketmposPaymentBody getResponsebody() {
        return responsebody;
    }
}
