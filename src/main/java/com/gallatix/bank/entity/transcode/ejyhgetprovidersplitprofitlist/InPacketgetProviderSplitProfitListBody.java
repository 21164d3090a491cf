/*
 * Holds a split-profit summary: a date range, statisDay, totals for transaction amount, split
 * profit amount and count, and a list of ProfitListBody rows. All values are Strings, and nothing
 * here ties the totals to the rows. To check a total against the rows, a caller must parse and add
 * them: rows of "10.50" and "4.50" sum to 15.00 only once parsed as numbers.
 */
package com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist;

import java.util.List;

public class InPacketgetProviderSplitProfitListBody {

    /**
     * startDate and endDate are stored as text, and no order between them is checked.
     */
    private String startDate;
    private String endDate;
    private String statisDay;
    private String transAmount;
    private String splitProfitAmount;
    private String splitProfitCount;
    /**
     * The list reference is stored exactly as passed in, and stays null if setSplitProfitList is
     * never called.
     */
    private List<ProfitListBody> splitProfitList;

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

    public String getStatisDay() {
        return statisDay;
    }

    public void setStatisDay(String statisDay) {
        this.statisDay = statisDay;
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

    public String getSplitProfitCount() {
        return splitProfitCount;
    }

    public void setSplitProfitCount(String splitProfitCount) {
        this.splitProfitCount = splitProfitCount;
    }

    public List<ProfitListBody> getSplitProfitList() {
        return splitProfitList;
    }

    public void setSplitProfitList(List<ProfitListBody> splitProfitList) {
        this.splitProfitList = splitProfitList;
    }
}
