/*
 * Request body for the limitApplyHistory call, carrying a login ID and an amount type next to the
 * constant function name read through getFunctionName.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketlimitApplyHistoryEntity extends Requestbody {
    private final String functionName="limitApplyHistory";
    private String loginID;//登录账号
    /**
     * Kept as a String and stored without any check that it is one of the two codes.
     */
    private String amountType;//1 出金 2 入金
    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getAmountType() {
        return amountType;
    }

    public void setAmountType(String amountType) {
        this.amountType = amountType;
    }
}
