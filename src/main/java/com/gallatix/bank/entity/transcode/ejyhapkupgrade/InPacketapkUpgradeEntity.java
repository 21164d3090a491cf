/*
 * Reply to the upgrade check typed with InPacketapkUpgradeBody; the constructor only hands the raw
 * reply string to JsonResponse.
 */
package com.gallatix.bank.entity.transcode.ejyhapkupgrade;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketapkUpgradeEntity extends JsonResponse<InPacketapkUpgradeBody> {

    private InPacketapkUpgradeBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketapkUpgradeEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketapkUpgradeBody getResponsebody() {
        return responsebody;
    }
}
