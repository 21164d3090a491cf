/*
 * Wraps the experience query reply. The constructor passes the raw text to JsonResponse, typed on
 * InPacketqueryExpBody, and there is no setter for the body.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryexp;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketqueryExpEntity extends JsonResponse<InPacketqueryExpBody> {

    private InPacketqueryExpBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketqueryExpEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketqueryExpBody getResponsebody() {
        return responsebody;
    }
}
