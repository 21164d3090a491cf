/*
 * Request body for quick-pay management initialization, sending only the current login ID
 * alongside the fixed function name quickPayManInit.
 */
package com.gallatix.bank.entity.transcode.ejyhquickpaymaninit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 快捷管理初始化
 */
public class OutPacketquickPayManInitEntity extends Requestbody {
    /**
     * Constant with no setter.
     */
    private final  String functionName="quickPayManInit";
    private String loginID;//当前登录id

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
