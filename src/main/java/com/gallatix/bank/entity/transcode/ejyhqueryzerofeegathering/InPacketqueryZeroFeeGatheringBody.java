/*
 * Response body for the zero-fee gathering query, holding a list of ZefoFeeHistoryBody records.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering;

import java.util.List;

public class InPacketqueryZeroFeeGatheringBody {
    /**
     * Null until setZefoFeeHistory runs, which stores the given list reference without copying.
     */
    private List<ZefoFeeHistoryBody>zefoFeeHistory;

    public List<ZefoFeeHistoryBody> getZefoFeeHistory() {
        return zefoFeeHistory;
    }

    public void setZefoFeeHistory(List<ZefoFeeHistoryBody> zefoFeeHistory) {
        this.zefoFeeHistory = zefoFeeHistory;
    }
}
