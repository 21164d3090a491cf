/*
 * Holds the mposPayment reply body as fourteen string fields, covering the order, merchant,
 * terminal, card, transaction references, time, amount and signature. It implements Serializable,
 * and all of its fields are Strings, so a whole instance can be written with Java serialization
 * and passed between components.
 */
package com.gallatix.bank.entity.transcode.ejyhmpospayment;

import java.io.Serializable;

public class InPacketmposPaymentBody implements Serializable {
    private String orderNo;
    /**
     * Opaque text that this class never interprets.
     */
    private String showType;
    private String merchantName;
    private String merchantNo;
    private String terminalId;
    /**
     * Returned exactly as it was set, with no masking applied here.
     */
    private String cardNo;
    private String transType;
    private String batchNo;
    /**
     * batchNo, voucherNo, authNo and referNo are four separate references that are stored side by
     * side with no link between them.
     */
    private String voucherNo;
    private String authNo;
    private String referNo;
    /**
     * Not parsed, so any format the reply uses passes through unchanged.
     */
    private String dateTime;
    /**
     * Kept as a string, for example "12.50". A caller that needs arithmetic must parse it, and an
     * empty or null value reaches the caller as it is.
     */
    private String amount;
    /**
     * Stored as one string of any length, with no decoding in this class.
     */
    private String cardHolderSignature;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getAuthNo() {
        return authNo;
    }

    public void setAuthNo(String authNo) {
        this.authNo = authNo;
    }

    public String getReferNo() {
        return referNo;
    }

    public void setReferNo(String referNo) {
        this.referNo = referNo;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardHolderSignature() {
        return cardHolderSignature;
    }

    public void setCardHolderSignature(String cardHolderSignature) {
        this.cardHolderSignature = cardHolderSignature;
    }
}
