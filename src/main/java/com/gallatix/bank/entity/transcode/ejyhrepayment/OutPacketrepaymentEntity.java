/*
 * Request body for a repayment, naming the login ID and the application number to repay under the
 * fixed function name repayment.
 */
package com.gallatix.bank.entity.transcode.ejyhrepayment;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 还款
 */
public class OutPacketrepaymentEntity extends Requestbody {
    private final String functionName="repayment";
    private String loginID;
    /**
     * Null until setApplyNo is called, and no format check is applied here.
     */
    private String applyNo;


    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }
}
