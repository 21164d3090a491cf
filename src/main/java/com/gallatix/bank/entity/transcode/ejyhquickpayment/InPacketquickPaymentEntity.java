/*
 * Reply wrapper for quickPayment whose body type is Object, so no typed body is exposed. The
 * constructor only forwards the raw JSON.
 */
package com.gallatix.bank.entity.transcode.ejyhquickpayment;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketquickPaymentEntity extends JsonResponse<Object> {

    private Responsesecurity responsesecurity;

    public InPacketquickPaymentEntity(String jsonStr) {
        super(jsonStr);
    }
}
