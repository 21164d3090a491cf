/*
 * Main content of the productAppInit body. It holds fourteen string fields on amounts, dates,
 * terms, profit, interest and product identity, plus one nested ApplyLimit, all with plain getters
 * and setters. Every value, including amounts and dates, is held as text, so any arithmetic or
 * comparison needs parsing by the caller.
 */
package com.gallatix.bank.entity.transcode.ejyhproductappinit;

public class LoanContent {

    /**
     * Amounts are strings, and comparing them as text misorders values; for example "900" compares
     * greater than "1000".
     */
    private String productAmount;
    private String surplusDay;
    private String repaymentDate;
    private String deadline;
    private String loanProfit;
    private String specification;
    private String productNo;
    private String productName;
    private String addAmount;
    /**
     * No check ties proMinAmount to proMaxAmount, so a minimum above the maximum is stored as
     * given.
     */
    private String proMinAmount;
    private String proMaxAmount;
    /**
     * surplusDate and surplusDay are separate fields set independently; the class does not derive
     * one from the other.
     */
    private String surplusDate;
    /**
     * Its accessors getSurplusValidty and setSurplusValidty carry the same name, so the bean
     * property is surplusValidty.
     */
    private String surplusValidty;
    /**
     * Held as text, with no scale or unit enforced by this class.
     */
    private String dayInterest;
    /**
     * Nested ApplyLimit, null until set, which carries the level, card and MedalList conditions.
     */
    private ApplyLimit applyLimit;


    public String getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    public String getSurplusDay() {
        return surplusDay;
    }

    public void setSurplusDay(String surplusDay) {
        this.surplusDay = surplusDay;
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public void setRepaymentDate(String repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getLoanProfit() {
        return loanProfit;
    }

    public void setLoanProfit(String loanProfit) {
        this.loanProfit = loanProfit;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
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

    public String getAddAmount() {
        return addAmount;
    }

    public void setAddAmount(String addAmount) {
        this.addAmount = addAmount;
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

    public String getSurplusDate() {
        return surplusDate;
    }

    public void setSurplusDate(String surplusDate) {
        this.surplusDate = surplusDate;
    }

    public String getSurplusValidty() {
        return surplusValidty;
    }

    public void setSurplusValidty(String surplusValidty) {
        this.surplusValidty = surplusValidty;
    }

    public String getDayInterest() {
        return dayInterest;
    }

    public void setDayInterest(String dayInterest) {
        this.dayInterest = dayInterest;
    }

    public ApplyLimit getApplyLimit() {
        return applyLimit;
    }

    public void setApplyLimit(ApplyLimit applyLimit) {
        this.applyLimit = applyLimit;
    }
}
