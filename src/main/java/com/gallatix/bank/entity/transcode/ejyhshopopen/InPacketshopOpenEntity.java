/*
 * Holds the shopOpen reply. Construction only hands the JSON text to JsonResponse, whose body type
 * here is Object.
 */
package com.gallatix.bank.entity.transcode.ejyhshopopen;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of shopOpen.
 */
public class InPacketshopOpenEntity extends JsonResponse<Object> {

    private Responsesecurity responsesecurity;

    public InPacketshopOpenEntity(String jsonStr) {
        super(jsonStr);
    }
}
