/*
 * Pairs JsonResponse with the confirmTransfer body type. The constructor only forwards the JSON
 * text, and getResponsebody returns the field as it stands, since this class never assigns it.
 */
package com.gallatix.bank.entity.transcode.ejyhconfirmtransfer;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of confirmTransfer.
 */
public class InPacketconfirmTransferEntity extends JsonResponse<InPacketconfirmTransferBody> {

    private InPacketconfirmTransferBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketconfirmTransferEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketconfirmTransferBody getResponsebody() {
        return responsebody;
    }
}
