/*
 * Typed acct reply: the generic argument and getResponsebody both name InPacketacctBody.
 */
package com.gallatix.bank.entity.transcode.ejyhacct;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of acct.
 */
public class InPacketacctEntity extends JsonResponse<InPacketacctBody> {

    private InPacketacctBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketacctEntity(String jsonStr) {
        // Only hands the raw reply string to JsonResponse.
        super(jsonStr);
    }

    public InPacketacctBody getResponsebody() {
        return responsebody;
    }
}
