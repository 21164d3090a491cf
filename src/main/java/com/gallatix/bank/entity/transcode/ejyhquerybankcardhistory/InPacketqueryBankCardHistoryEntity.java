/*
 * Wraps the queryBankCardHistory reply. The constructor passes the raw text to JsonResponse, typed
 * on InPacketqueryBankCardHistoryBody, and there is no setter for the body.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of queryBankCardHistory.
 */
public class InPacketqueryBankCardHistoryEntity extends JsonResponse<InPacketqueryBankCardHistoryBody> {

    private InPacketqueryBankCardHistoryBody responsebody;
    private Responsesecurity responsesecurity;

    public InPacketqueryBankCardHistoryEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketqueryBankCardHistoryBody getResponsebody() {
        return responsebody;
    }
}
