/*
 * Request for acct naming the login, a balanceFlag, a statisTime and a start and end date, all
 * strings.
 */
package com.gallatix.bank.entity.transcode.ejyhacct;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of acct: the wallet account entries of a period.
 */
public class OutPacketacctEntity extends Requestbody {

    private String loginID;
    private String balanceFlag;
    private String statisTime;
    private String startDate;
    private String endDate;
    /**
     * Fixed transaction name returned by getFunctionName; final and the same for every instance.
     */
    private final String functionName = "acct";

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    /**
     * Setters store values unchecked; the date strings are not validated here, so matching their
     * format is up to the caller.
     */
    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getBalanceFlag() {
        return balanceFlag;
    }

    public void setBalanceFlag(String balanceFlag) {
        this.balanceFlag = balanceFlag;
    }

    public String getStatisTime() {
        return statisTime;
    }

    public void setStatisTime(String statisTime) {
        this.statisTime = statisTime;
    }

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
}
