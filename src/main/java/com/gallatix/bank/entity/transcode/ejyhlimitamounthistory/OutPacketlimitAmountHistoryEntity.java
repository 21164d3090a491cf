/*
 * Request data for the limitAmountHistory call, with a login ID, a limit type string and the
 * constant function name.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamounthistory;

public class OutPacketlimitAmountHistoryEntity {
    private final String functionName="limitAmountHistory";
    private String loginID;//登录账号
    /**
     * Stored exactly as given; nothing here limits it to the two listed codes, so any other value
     * passes through unchanged.
     */
    private String limitType;//1 出金  2 入金

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public String getFunctionName() {
        return functionName;
    }
}
