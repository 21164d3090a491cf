/*
 * Holds one credit-card repayment: the amount, a status with its description, the bank id, card
 * number and holder, the pay time and a remark, all as plain text.
 */
package com.gallatix.bank.entity.transcode.ejyhquerycreditrepay;

/**
 * One credit-card repayment of the history.
 */
public class CreditRepayListBean {

    /**
     * Text, so sums need parsing first.
     */
    private String amount;
    /**
     * status and statusDesc are independent fields. Nothing keeps them consistent, so both should
     * be set from the same reply.
     */
    private String status;
    private String statusDesc;
    private String bankId;
    /**
     * Stored exactly as given; nothing here masks it or checks its format.
     */
    private String cardNo;
    private String cardHolder;
    /**
     * Plain text, so sorting by time needs parsing.
     */
    private String payTime;
    private String remark;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
