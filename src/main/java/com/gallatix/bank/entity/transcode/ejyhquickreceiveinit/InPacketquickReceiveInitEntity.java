/*
 * Typed reply for quickReceiveInit. The constructor hands the raw JSON to JsonResponse with
 * InPacketquickReceiveInitBody as the body type. getResponsebody returns this class's own field,
 * which has no setter here.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceiveinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of quickReceiveInit.
 */
public class InPacketquickReceiveInitEntity extends JsonResponse<InPacketquickReceiveInitBody> {

    private InPacketquickReceiveInitBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketquickReceiveInitEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketquickReceiveInitBody getResponsebody() {
        return responsebody;
    }
}
