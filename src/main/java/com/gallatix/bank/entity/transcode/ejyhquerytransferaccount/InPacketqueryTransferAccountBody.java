/*
 * Response body for the transfer-account query, carrying one list of RemittanceList entries that
 * is stored and returned exactly as given.
 */
package com.gallatix.bank.entity.transcode.ejyhquerytransferaccount;

import java.util.List;

public class InPacketqueryTransferAccountBody {
    /**
     * Package-private, and null until setRemittanceList is called.
     */
    List<RemittanceList>remittanceList;

    public List<RemittanceList> getRemittanceList() {
        return remittanceList;
    }

    public void setRemittanceList(List<RemittanceList> remittanceList) {
        this.remittanceList = remittanceList;
    }
}
