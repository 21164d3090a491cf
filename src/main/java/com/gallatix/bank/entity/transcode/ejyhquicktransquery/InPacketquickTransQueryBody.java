/*
 * Response body for the quick transaction query, holding the list of ReceiveTransHty history
 * records.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransquery;

import com.gallatix.bank.entity.transcode.request.Requestbody;

import java.util.List;

/**
 * 交易查询返回
 */
public class InPacketquickTransQueryBody extends Requestbody {
    /**
     * Starts null, and the setter stores the given list reference without copying.
     */
    private List<ReceiveTransHty> receiveTransHtyList;

    public List<ReceiveTransHty> getReceiveTransHtyList() {
        return receiveTransHtyList;
    }

    public void setReceiveTransHtyList(List<ReceiveTransHty> receiveTransHtyList) {
        this.receiveTransHtyList = receiveTransHtyList;
    }
}
