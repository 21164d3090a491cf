/*
 * Reply wrapper for quickReceiveSub. The raw JSON goes to JsonResponse typed with
 * InPacketquickReceiveSubBody, and getResponsebody returns this class's own responsebody field.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceivesub;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of quickReceiveSub.
 */
public class InPacketquickReceiveSubEntity extends JsonResponse<InPacketquickReceiveSubBody> {

    private InPacketquickReceiveSubBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketquickReceiveSubEntity(String jsonStr) {
        super(jsonStr);
    }

    /**
     * No setter exists here for the body.
     */
    public InPacketquickReceiveSubBody getResponsebody() {
        return responsebody;
    }
}
