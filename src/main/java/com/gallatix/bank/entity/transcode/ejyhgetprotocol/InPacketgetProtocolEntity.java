/*
 * Reply wrapper typed to InPacketgetProtocolBody. The constructor passes the raw JSON to
 * JsonResponse, and responsebody is exposed only through a getter; no setter is declared here.
 */
package com.gallatix.bank.entity.transcode.ejyhgetprotocol;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketgetProtocolEntity extends JsonResponse<InPacketgetProtocolBody> {

    private InPacketgetProtocolBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketgetProtocolEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketgetProtocolBody getResponsebody() {
        return responsebody;
    }
}
