/*
 * Reply wrapper typed to InPacketgetSecurityBody. The constructor forwards the raw JSON to
 * JsonResponse, and responsebody is exposed read-only because no setter is declared here.
 */
package com.gallatix.bank.entity.transcode.ejyhgetsecurity;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketgetSecurityEntity extends JsonResponse<InPacketgetSecurityBody> {

    private InPacketgetSecurityBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketgetSecurityEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketgetSecurityBody getResponsebody() {
        return responsebody;
    }
}
