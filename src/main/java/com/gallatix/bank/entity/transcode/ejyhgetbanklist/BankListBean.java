/*
 * Both the organisation code and the bank name are plain strings kept as given. Nothing checks
 * that a code is present, or that it is unique within a list.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbanklist;

/**
 * One bank the server accepts, by its organisation code.
 */
public class BankListBean {

    private String orgNo;
    private String bankName;

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
