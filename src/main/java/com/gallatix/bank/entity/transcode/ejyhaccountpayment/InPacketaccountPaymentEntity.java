/*
 * Reply to accountPayment with no typed body; the raw reply text goes straight to JsonResponse.
 */
package com.gallatix.bank.entity.transcode.ejyhaccountpayment;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketaccountPaymentEntity extends JsonResponse<Object> {

    private Responsesecurity responsesecurity;

    public InPacketaccountPaymentEntity(String jsonStr) {
        super(jsonStr);
    }
}
