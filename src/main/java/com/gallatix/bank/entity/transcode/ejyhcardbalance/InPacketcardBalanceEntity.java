/*
 * Reply wrapper that forwards the JSON text to JsonResponse and exposes its
 * InPacketcardBalanceBody through a getter only, with no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhcardbalance;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketcardBalanceEntity extends JsonResponse<InPacketcardBalanceBody> {

    private InPacketcardBalanceBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketcardBalanceEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketcardBalanceBody getResponsebody() {
        return responsebody;
    }
}
