/*
 * Binds JsonResponse to the getActiveInfo body. The constructor only forwards the JSON text, and
 * the class has no setter, so it never fills responsebody itself.
 */
package com.gallatix.bank.entity.transcode.ejyhgetactiveinfo;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketgetActiveInfoEntity extends JsonResponse<InPacketgetActiveInfoBody> {

    private InPacketgetActiveInfoBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketgetActiveInfoEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketgetActiveInfoBody getResponsebody() {
        return responsebody;
    }
}
