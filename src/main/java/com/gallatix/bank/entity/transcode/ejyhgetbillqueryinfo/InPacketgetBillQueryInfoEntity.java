/*
 * Pairs JsonResponse with the getBillQueryInfo body. The constructor only forwards the JSON text,
 * and getResponsebody returns the field as it stands, because this class never assigns it.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbillqueryinfo;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of getBillQueryInfo.
 */
public class InPacketgetBillQueryInfoEntity extends JsonResponse<InPacketgetBillQueryInfoBody> {

    private InPacketgetBillQueryInfoBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketgetBillQueryInfoEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketgetBillQueryInfoBody getResponsebody() {
        return responsebody;
    }
}
