/*
 * Reply wrapper for refreshLoginInfo. The constructor passes the raw JSON to JsonResponse typed
 * with InPacketrefreshLoginInfoBody, and getResponsebody reads this class's own field.
 */
package com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketrefreshLoginInfoEntity extends JsonResponse<InPacketrefreshLoginInfoBody> {

    private InPacketrefreshLoginInfoBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketrefreshLoginInfoEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketrefreshLoginInfoBody getResponsebody() {
        return responsebody;
    }
}
