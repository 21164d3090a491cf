/*
 * Wraps the mposReceipt reply. The JSON string goes to JsonResponse, and the typed body is exposed
 * through a getter with no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhmposreceipt;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketmposReceiptEntity extends JsonResponse<InPacketmposReceiptBody> {

    private InPacketmposReceiptBody responsebody;
    private Responsesecurity responsesecurity;

    /**
     * Passes the whole reply text on unchanged.
     */
    public InPacketmposReceiptEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketmposReceiptBody getResponsebody() {
        return responsebody;
    }
}
