/*
 * Wraps the JSON reply to the order request. The constructor hands the raw text to JsonResponse,
 * typed on InPacketorderBody, and this class adds no parsing of its own.
 */
package com.gallatix.bank.entity.transcode.ejyhorder;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketorderEntity extends JsonResponse<InPacketorderBody> {

    private InPacketorderBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketorderEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketorderBody getResponsebody() {
        return responsebody;
    }
}
