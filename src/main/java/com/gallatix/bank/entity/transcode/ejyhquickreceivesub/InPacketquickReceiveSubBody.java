/*
 * Holds the single orderNo returned for a quick-collection submission, as a String that stays null
 * until set.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceivesub;

/**
 * Body of the quickReceiveSub response: the order to be paid by card.
 */
public class InPacketquickReceiveSubBody {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
