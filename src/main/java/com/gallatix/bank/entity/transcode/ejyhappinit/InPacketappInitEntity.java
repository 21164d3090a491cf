/*
 * Reply to appInit typed with InPacketappInitBody; the constructor only passes the raw reply
 * string to JsonResponse.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketappInitEntity extends JsonResponse<InPacketappInitBody> {

    private InPacketappInitBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketappInitEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketappInitBody getResponsebody() {
        return responsebody;
    }
}
