/*
 * Typed reply of zeroFeeGatheringInit: the JSON text goes straight to JsonResponse, and
 * getResponsebody exposes the InPacketzeroFeeGatheringInitBody field with the amount limits.
 */
package com.gallatix.bank.entity.transcode.ejyhzerofeegatheringinit;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of zeroFeeGatheringInit.
 */
public class InPacketzeroFeeGatheringInitEntity extends JsonResponse<InPacketzeroFeeGatheringInitBody> {

    private InPacketzeroFeeGatheringInitBody responsebody;
    /**
     * Responsesecurity declares no fields, so this holds nothing readable.
     */
    private Responsesecurity responsesecurity;

    public InPacketzeroFeeGatheringInitEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketzeroFeeGatheringInitBody getResponsebody() {
        return responsebody;
    }
}
