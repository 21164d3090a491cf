/*
 * Reply wrapper typed to InPacketgetNewlyOrdersBody. The constructor passes the raw JSON string up
 * unchanged, and the class adds no logic beyond a read-only getter for responsebody.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnewlyorders;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of getNewlyOrders.
 */
public class InPacketgetNewlyOrdersEntity extends JsonResponse<InPacketgetNewlyOrdersBody> {

    private InPacketgetNewlyOrdersBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketgetNewlyOrdersEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketgetNewlyOrdersBody getResponsebody() {
        return responsebody;
    }
}
