/*
 * Reply wrapper for the device list. The constructor forwards the raw JSON to JsonResponse, and
 * only a getter exposes the responsebody declared here; there is no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetdevicelist;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketgetDeviceListEntity extends JsonResponse<InPacketgetDeviceListBody> {

    private InPacketgetDeviceListBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketgetDeviceListEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketgetDeviceListBody getResponsebody() {
        return responsebody;
    }
}
