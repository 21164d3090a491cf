/*
 * Reply wrapper typed to InPacketgetUserInfoBody. The raw JSON string goes up to JsonResponse
 * unchanged, and the responsebody declared here has a getter but no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetuserinfo;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketgetUserInfoEntity extends JsonResponse<InPacketgetUserInfoBody> {

    private InPacketgetUserInfoBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketgetUserInfoEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketgetUserInfoBody getResponsebody() {
        return responsebody;
    }
}
