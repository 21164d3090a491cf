/*
 * Reply wrapper typed to InPacketgetMposKeyBody. The raw JSON string goes straight to the
 * JsonResponse constructor, and the responsebody declared here is exposed read-only through its
 * getter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetmposkey;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketgetMposKeyEntity extends JsonResponse<InPacketgetMposKeyBody> {

    private InPacketgetMposKeyBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketgetMposKeyEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketgetMposKeyBody getResponsebody() {
        return responsebody;
    }
}
