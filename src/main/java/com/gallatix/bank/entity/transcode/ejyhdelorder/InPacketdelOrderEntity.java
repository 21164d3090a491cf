/*
 * Binds JsonResponse to the delOrder body. The constructor only forwards the JSON text, and
 * getResponsebody returns the field, which this class never assigns.
 */
package com.gallatix.bank.entity.transcode.ejyhdelorder;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of delOrder.
 */
public class InPacketdelOrderEntity extends JsonResponse<InPacketdelOrderBody> {

    private InPacketdelOrderBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketdelOrderEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketdelOrderBody getResponsebody() {
        return responsebody;
    }
}
