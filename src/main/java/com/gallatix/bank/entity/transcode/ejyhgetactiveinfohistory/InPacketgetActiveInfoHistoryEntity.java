/*
 * Pairs JsonResponse with the getActiveInfoHistory body type. The constructor only forwards the
 * JSON text, and getResponsebody returns the field as it stands, since this class never assigns
 * it.
 */
package com.gallatix.bank.entity.transcode.ejyhgetactiveinfohistory;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketgetActiveInfoHistoryEntity extends JsonResponse<InPacketgetActiveInfoHistoryBody> {

    private InPacketgetActiveInfoHistoryBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketgetActiveInfoHistoryEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketgetActiveInfoHistoryBody getResponsebody() {
        return responsebody;
    }
}
