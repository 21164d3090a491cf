/*
 * Request body for the limitAmountInit call, carrying only the login ID; the function name is a
 * constant with no setter, read through getFunctionName.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamountinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketlimitAmountInitEntity extends Requestbody {
    private final String functionName="limitAmountInit";
    private String loginID;//登录账号

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
