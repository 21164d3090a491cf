/*
 * The single billNo string is stored and returned unchanged. It stays null until setBillNo runs.
 */
package com.gallatix.bank.entity.transcode.ejyhcreditrepaysub;

/**
 * Body of the creditRepaySub response: the bill to be paid.
 */
public class InPacketcreditRepaySubBody {

    private String billNo;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }
}
