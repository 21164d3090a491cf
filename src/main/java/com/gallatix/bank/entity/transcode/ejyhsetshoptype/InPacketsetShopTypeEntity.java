/*
 * Holds the setShopType reply. Its constructor only passes the JSON text on to JsonResponse, with
 * an Object body type.
 */
package com.gallatix.bank.entity.transcode.ejyhsetshoptype;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of setShopType.
 */
public class InPacketsetShopTypeEntity extends JsonResponse<Object> {

    private Responsesecurity responsesecurity;

    public InPacketsetShopTypeEntity(String jsonStr) {
        super(jsonStr);
    }
}
