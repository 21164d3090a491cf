/*
 * Describes one loan product as nine String fields with plain accessors. Amounts, interest, dates
 * and status all stay text, so comparing or summing them requires parsing them first.
 */
package com.gallatix.bank.entity.transcode.ejyhgetproductlist;

public class BorrowProList {
    /**
     * dayInterest and loanProfit are plain text, and this class fixes no scale, unit or format for
     * them.
     */
    private String dayInterest;
    private String loanProfit;
    private String productNo;
    private String productName;
    /**
     * Because the bounds are Strings, comparing them as text gives wrong answers. For example,
     * "100" sorts before "2000", but "500" sorts after it, so the bounds must be parsed before any
     * range check.
     */
    private String proMinAmount;
    private String proMaxAmount;
    private String repaymentDay;
    /**
     * The setter checks nothing, so any text, including null, is accepted as a status.
     */
    private String status;
    private String surplusDate;

    public String getDayInterest() {
        return dayInterest;
    }

    public void setDayInterest(String dayInterest) {
        this.dayInterest = dayInterest;
    }

    public String getLoanProfit() {
        return loanProfit;
    }

    public void setLoanProfit(String loanProfit) {
        this.loanProfit = loanProfit;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProMinAmount() {
        return proMinAmount;
    }

    public void setProMinAmount(String proMinAmount) {
        this.proMinAmount = proMinAmount;
    }

    public String getProMaxAmount() {
        return proMaxAmount;
    }

    public void setProMaxAmount(String proMaxAmount) {
        this.proMaxAmount = proMaxAmount;
    }

    public String getRepaymentDay() {
        return repaymentDay;
    }

    public void setRepaymentDay(String repaymentDay) {
        this.repaymentDay = repaymentDay;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSurplusDate() {
        return surplusDate;
    }

    public void setSurplusDate(String surplusDate) {
        this.surplusDate = surplusDate;
    }
}
