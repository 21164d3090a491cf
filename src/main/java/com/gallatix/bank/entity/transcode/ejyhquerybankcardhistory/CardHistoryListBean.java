/*
 * Holds one event of a bank-card history: a title, the org number and card number, a status with
 * its description, the operation time and a remark.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory;

/**
 * One event of the bank-card history (added, deleted, authenticated ...).
 */
public class CardHistoryListBean {

    private String title;
    private String orgNo;
    private String cardNo;
    /**
     * status and statusDesc are separate fields. Nothing here keeps the description in step with
     * the code, so both must be set together.
     */
    private String status;
    private String statusDesc;
    /**
     * The time is plain text, so ordering events by it means parsing it first.
     */
    private String oprTime;
    private String remark;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getOprTime() {
        return oprTime;
    }

    public void setOprTime(String oprTime) {
        this.oprTime = oprTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
