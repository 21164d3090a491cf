/*
 * Wraps the nearbyShop reply. The raw JSON goes to JsonResponse, and getResponsebody returns the
 * typed body field.
 */
package com.gallatix.bank.entity.transcode.ejyhnearbyshop;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketnearbyShopEntity extends JsonResponse<InPacketnearbyShopBody> {

    private InPacketnearbyShopBody responsebody;
    private Responsesecurity responsesecurity;

    /**
     * Passes the reply string on unchanged.
     */
    public InPacketnearbyShopEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketnearbyShopBody getResponsebody() {
        return responsebody;
    }
}
