/*
 * Response wrapper for the limitAmountSub call, typed to InPacketlimitAmountSubBody; its
 * constructor passes the JSON string straight to the JsonResponse superclass.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamountsub;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketlimitAmountSubEntity extends JsonResponse<InPacketlimitAmountSubBody> {

    private InPacketlimitAmountSubBody responsebody;
    private Responsesecurity responsesecurity;
   public InPacketlimitAmountSubEntity(String jsonStr) {
        super(jsonStr);
    }
}
