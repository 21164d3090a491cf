/*
 * Reply to addDevice typed with InPacketaddDeviceBody; the constructor only passes the raw reply
 * string to JsonResponse.
 */
package com.gallatix.bank.entity.transcode.ejyhadddevice;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketaddDeviceEntity extends JsonResponse<InPacketaddDeviceBody> {

    private InPacketaddDeviceBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketaddDeviceEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketaddDeviceBody getResponsebody() {
        return responsebody;
    }
}
