/*
 * Holds the cashier reply. The constructor only passes the raw JSON text to JsonResponse, and
 * getResponsebody returns the body field as it stands, because this class never assigns it.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketcashierEntity extends JsonResponse<InPacketcashierBody> {

    private InPacketcashierBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketcashierEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketcashierBody getResponsebody() {
        return responsebody;
    }
}
