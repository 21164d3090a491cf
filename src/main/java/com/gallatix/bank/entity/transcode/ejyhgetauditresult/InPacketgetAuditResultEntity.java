/*
 * Binds JsonResponse to the getAuditResult body. The constructor only forwards the JSON text, and
 * without a setter the class never assigns responsebody itself.
 */
package com.gallatix.bank.entity.transcode.ejyhgetauditresult;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketgetAuditResultEntity extends JsonResponse<InPacketgetAuditResultBody> {

    private InPacketgetAuditResultBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketgetAuditResultEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketgetAuditResultBody getResponsebody() {
        return responsebody;
    }
}
