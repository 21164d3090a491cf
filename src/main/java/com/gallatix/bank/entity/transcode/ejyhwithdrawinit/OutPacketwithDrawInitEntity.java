/*
 * Request parameters for withdrawal initialisation: only the operator login ID can be set, and the
 * function name is fixed at withDrawInit with no setter.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawinit;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * @ClassName: OutPacketwithDrawInitEntity 
 * @Description: 提现初始化入参
 */
public class OutPacketwithDrawInitEntity extends Requestbody{
    private final String functionName = "withDrawInit";
    public String getFunctionName() {
        return functionName;
    }
    private String loginID;//操作人id

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
    
}
