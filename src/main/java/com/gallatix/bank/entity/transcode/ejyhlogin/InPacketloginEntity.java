/*
 * Reply wrapper typed to InPacketloginBody. The constructor passes the raw JSON to JsonResponse,
 * and responsebody is read-only here because no setter is declared.
 */
package com.gallatix.bank.entity.transcode.ejyhlogin;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketloginEntity extends JsonResponse<InPacketloginBody> {

    private InPacketloginBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketloginEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketloginBody getResponsebody() {
        return responsebody;
    }
}
