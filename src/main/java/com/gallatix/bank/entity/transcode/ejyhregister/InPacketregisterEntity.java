/*
 * Reply wrapper for register. The raw JSON goes to JsonResponse typed with InPacketregisterBody,
 * and getResponsebody returns this class's own field, which has no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhregister;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketregisterEntity extends JsonResponse<InPacketregisterBody> {

    private InPacketregisterBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketregisterEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketregisterBody getResponsebody() {
        return responsebody;
    }
}
