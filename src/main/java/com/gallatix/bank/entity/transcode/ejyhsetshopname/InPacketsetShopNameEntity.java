/*
 * Holds the setShopName reply. The JSON text goes straight to the JsonResponse constructor, with
 * Object as the body type.
 */
package com.gallatix.bank.entity.transcode.ejyhsetshopname;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of setShopName.
 */
public class InPacketsetShopNameEntity extends JsonResponse<Object> {

    private Responsesecurity responsesecurity;

    public InPacketsetShopNameEntity(String jsonStr) {
        super(jsonStr);
    }
}
