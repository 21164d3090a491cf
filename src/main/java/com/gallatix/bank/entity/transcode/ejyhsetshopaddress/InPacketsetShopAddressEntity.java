/*
 * Holds the setShopAddress reply. Its constructor only hands the raw JSON text to JsonResponse,
 * typed with an Object body.
 */
package com.gallatix.bank.entity.transcode.ejyhsetshopaddress;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketsetShopAddressEntity extends JsonResponse<Object> {

    private Responsesecurity responsesecurity;

    public InPacketsetShopAddressEntity(String jsonStr) {
        super(jsonStr);
    }
}
