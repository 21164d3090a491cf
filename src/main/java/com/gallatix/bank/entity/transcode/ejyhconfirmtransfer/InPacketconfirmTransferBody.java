/*
 * Both numbers are kept as strings with plain accessors. Nothing here checks that they are present
 * or consistent with each other, so either may be null.
 */
package com.gallatix.bank.entity.transcode.ejyhconfirmtransfer;

/**
 * Body of the confirmTransfer response: the bill and order of the transfer.
 */
public class InPacketconfirmTransferBody {

    private String billNo;
    private String orderNo;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
