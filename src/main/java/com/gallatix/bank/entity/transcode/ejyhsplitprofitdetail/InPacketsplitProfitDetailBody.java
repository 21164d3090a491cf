/*
 * Body of a split-profit detail reply. It holds a date range, a provider code, totals, and a list
 * of per-transaction entries, each set through plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail;

import java.util.List;

public class InPacketsplitProfitDetailBody {
    /**
     * Dates are kept as strings, so parsing and range checks fall to the code that reads them.
     */
    private String startDate;
    private String endDate;
    private String providerCode;
    /**
     * The amounts and the count are strings rather than numbers, so any arithmetic or comparison
     * needs explicit parsing, and a malformed value fails only at that point.
     */
    private String transAmount;
    private String splitProfitAmount;
    private String splitAmountCount;
    /**
     * The list is stored by reference and is null until set, so readers should expect null as well
     * as an empty list.
     */
    private List<SplitProfitTransListBody> splitProfitTransList;


    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getSplitProfitAmount() {
        return splitProfitAmount;
    }

    public void setSplitProfitAmount(String splitProfitAmount) {
        this.splitProfitAmount = splitProfitAmount;
    }

    public String getSplitAmountCount() {
        return splitAmountCount;
    }

    public void setSplitAmountCount(String splitAmountCount) {
        this.splitAmountCount = splitAmountCount;
    }

    public List<SplitProfitTransListBody> getSplitProfitTransList() {
        return splitProfitTransList;
    }

    public void setSplitProfitTransList(List<SplitProfitTransListBody> splitProfitTransList) {
        this.splitProfitTransList = splitProfitTransList;
    }
}
